/*
 * Carries one seance's JSON fields, mapped by Gson, and moves them between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must agree field for field and in the same
 * order. That order differs from the declaration order: the three Boolean flags and basketCount
 * come first, and paymentMessage comes last. A nullable Integer is written as a flag byte followed
 * by an int, and a nullable Boolean as a single byte holding 0, 1 or 2. Values are exposed through
 * getters only.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalranex.model.parcel.ProductItem;
import com.zalranex.util.ReviewHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeanceDetails implements Parcelable {
    @Expose
    @SerializedName("Id")
    private Integer seanceId;
    @Expose
    @SerializedName("SeanceDate")
    private String seanceDate;
    @Expose
    @SerializedName("SaloonSvgContent")
    private String saloonSvgContent;
    @Expose
    @SerializedName("SeanceTime")
    private String seanceTime;
    @Expose
    @SerializedName("Fragman")
    private String fragman;
    @Expose
    @SerializedName("FilmId")
    private Integer filmId;
    @Expose
    @SerializedName("FilmName")
    private String filmName;
    @Expose
    @SerializedName("FilmVersionName")
    private String filmVersionName;
    @Expose
    @SerializedName("CinemaId")
    private Integer cinemaId;
    @Expose
    @SerializedName("CinemaName")
    private String cinemaName;
    @Expose
    @SerializedName("CinemaBranchId")
    private Integer cinemaBranchId;
    @Expose
    @SerializedName("CinemaBranchName")
    private String cinemaBranchName;
    @Expose
    @SerializedName("SaloonId")
    private Integer saloonId;
    @Expose
    @SerializedName("SaloonName")
    private String saloonName;
    @Expose
    @SerializedName("CityName")
    private String cityName;
    @Expose
    @SerializedName("CityId")
    private Integer cityId;
    @Expose
    @SerializedName("Campaign")
    private String campaign;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("SeatPlanImageUrl")
    private String seatPlanImageUrl;
    @Expose
    @SerializedName("IsNoneSeat")
    private Boolean isNoneSeat;
    @Expose
    @SerializedName("KoltukKontrol")
    private Integer koltukKontrol;
    @Expose
    @SerializedName("FilmTypes")
    private String filmTypes;
    @Expose
    @SerializedName("SGMVersion")
    private String sgmVersion;
    @Expose
    @SerializedName("OrganizerType")
    private Integer organizerType;
    @Expose
    @SerializedName("IsSale")
    private Boolean isSale;
    @Expose
    @SerializedName("SalesTime")
    private String salesTime;
    @Expose
    @SerializedName("SeatDisplayType")
    private Integer seatDisplayType;
    @Expose
    @SerializedName("TotalSeatCount")
    private Integer totalSeatCount;
    @Expose
    @SerializedName("FilledSeatCount")
    private Integer filledSeatCount;
    @Expose
    @SerializedName("FreeSeatCount")
    private Integer freeSeatCount;
    /**
     * Each ProductItem is parceled through its own CREATOR and writeToParcel, so that class must
     * keep its reads and writes in step for this list to survive a round trip.
     */
    @Expose
    @SerializedName("SmartMarkers")
    private List<ProductItem> smartMarkers = null;
    @Expose
    @SerializedName("UcretsizEtkinlik")
    private Boolean ucretsizEtkinlik;
    @Expose
    @SerializedName("CheckIdentityNumber")
    private Boolean checkIdentityNumber;
    @Expose
    @SerializedName("UyelikZorunlu")
    private Boolean uyelikZorunlu;
    @Expose
    @SerializedName("PaymentMessage")
    private String paymentMessage;
    @Expose
    @SerializedName("BasketCount")
    private Integer basketCount;
    @Expose
    @SerializedName("SeoFullUrl")
    private String seoFullUrl;
    @Expose
    @SerializedName("LiveBroadcastUrl")
    private String liveBroadcastUrl;
    @Expose
    @SerializedName("SaloonWarningMessage")
    private String saloonWarningMessage;

    /**
     * Each Boolean uses one byte: 0 for null, 1 for true, 2 for false. The read compares with 0
     * first and then with 1, so a 2, or any other non-zero byte, becomes false. Example:
     * ucretsizEtkinlik false was written as 2; 2 is not 0 and 2 == 1 is false, so false comes
     * back.
     */
    protected SeanceDetails(Parcel in) {
        byte tmpUcretsizEtkinlik = in.readByte();
        ucretsizEtkinlik = tmpUcretsizEtkinlik == 0 ? null : tmpUcretsizEtkinlik == 1;
        byte tmpCheckIdentityNumber = in.readByte();
        checkIdentityNumber = tmpCheckIdentityNumber == 0 ? null : tmpCheckIdentityNumber == 1;
        byte tmpUyelikZorunlu = in.readByte();
        uyelikZorunlu = tmpUyelikZorunlu == 0 ? null : tmpUyelikZorunlu == 1;
        // basketCount is read fourth, before seanceId, because writeToParcel writes it right after
        // the three Boolean bytes; reading it anywhere else would take its flag byte from another
        // field.
        if (in.readByte() == 0) {
            basketCount = null;
        } else {
            basketCount = in.readInt();
        }
        // Same scheme for every nullable Integer here: a flag of 0 leaves the field null and reads
        // no int; any other flag is followed by the int itself.
        if (in.readByte() == 0) {
            seanceId = null;
        } else {
            seanceId = in.readInt();
        }
        // Strings need no flag byte, since readString returns null wherever writeString wrote
        // null.
        seanceDate = in.readString();
        saloonSvgContent = in.readString();
        seanceTime = in.readString();
        fragman = in.readString();
        if (in.readByte() == 0) {
            filmId = null;
        } else {
            filmId = in.readInt();
        }
        filmName = in.readString();
        filmVersionName = in.readString();
        if (in.readByte() == 0) {
            cinemaId = null;
        } else {
            cinemaId = in.readInt();
        }
        cinemaName = in.readString();
        if (in.readByte() == 0) {
            cinemaBranchId = null;
        } else {
            cinemaBranchId = in.readInt();
        }
        cinemaBranchName = in.readString();
        if (in.readByte() == 0) {
            saloonId = null;
        } else {
            saloonId = in.readInt();
        }
        saloonName = in.readString();
        cityName = in.readString();
        if (in.readByte() == 0) {
            cityId = null;
        } else {
            cityId = in.readInt();
        }
        campaign = in.readString();
        imageUrl = in.readString();
        seatPlanImageUrl = in.readString();
        // isNoneSeat sits between seatPlanImageUrl and koltukKontrol in both methods and uses the
        // same 0/1/2 byte as the other Booleans.
        byte tmpIsNoneSeat = in.readByte();
        isNoneSeat = tmpIsNoneSeat == 0 ? null : tmpIsNoneSeat == 1;
        if (in.readByte() == 0) {
            koltukKontrol = null;
        } else {
            koltukKontrol = in.readInt();
        }
        filmTypes = in.readString();
        sgmVersion = in.readString();
        if (in.readByte() == 0) {
            organizerType = null;
        } else {
            organizerType = in.readInt();
        }
        // isSale is read right after organizerType and before salesTime, mirroring the write
        // order; it is the last Boolean in the stream.
        byte tmpIsSale = in.readByte();
        isSale = tmpIsSale == 0 ? null : tmpIsSale == 1;
        salesTime = in.readString();
        if (in.readByte() == 0) {
            seatDisplayType = null;
        } else {
            seatDisplayType = in.readInt();
        }
        // The three seat counts follow seatDisplayType in the order total, filled, free, matching
        // writeToParcel line for line.
        if (in.readByte() == 0) {
            totalSeatCount = null;
        } else {
            totalSeatCount = in.readInt();
        }
        if (in.readByte() == 0) {
            filledSeatCount = null;
        } else {
            filledSeatCount = in.readInt();
        }
        if (in.readByte() == 0) {
            freeSeatCount = null;
        } else {
            freeSeatCount = in.readInt();
        }
        // Reads a count and then that many items through ProductItem.CREATOR; a count of -1,
        // written for a null list, yields null rather than an empty list.
        smartMarkers = in.createTypedArrayList(ProductItem.CREATOR);
        seoFullUrl = in.readString();
        liveBroadcastUrl = in.readString();
        saloonWarningMessage = in.readString();
        // paymentMessage is read last, although it is declared earlier, because writeToParcel
        // writes it last.
        paymentMessage = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a SeanceDetails from the parcel and newArray to
     * size typed arrays, whose slots start as null.
     */
    public static final Creator<SeanceDetails> CREATOR = new Creator<SeanceDetails>() {
        @Override
        public SeanceDetails createFromParcel(Parcel in) {
            return new SeanceDetails(in);
        }

        @Override
        public SeanceDetails[] newArray(int size) {
            return new SeanceDetails[size];
        }
    };

    public String getSaloonSvgContent() {
        return saloonSvgContent;
    }

    public String getSaloonWarningMessage() {
        return saloonWarningMessage;
    }

    public String getSeanceDate() {
        return seanceDate;
    }

    public String getSeanceTime() {
        return seanceTime;
    }

    /**
     * Returns an Integer that is null when the JSON omitted the key or the parcel flag was 0;
     * unboxing it into an int then throws NullPointerException.
     */
    public Integer getSeatDisplayType() {
        return seatDisplayType;
    }

    public String getSeatPlanImageUrl() {
        return seatPlanImageUrl;
    }

    /**
     * Null when the JSON had no SmartMarkers key or a null list was parceled; an empty JSON array
     * gives an empty list instead.
     */
    public List<ProductItem> getSmartMarkers() {
        return smartMarkers;
    }

    /**
     * Null is possible here as well as true and false, so a test such as Boolean.TRUE.equals on
     * the result avoids a NullPointerException from unboxing.
     */
    public Boolean getUcretsizEtkinlik() {
        return ucretsizEtkinlik;
    }

    public Boolean getUyelikZorunlu() {
        return uyelikZorunlu;
    }

    /**
     * May be null; the parcel round trip keeps null distinct from 0 through the flag byte.
     */
    public Integer getBasketCount() {
        return basketCount;
    }

    public Boolean getCheckIdentityNumber() {
        return checkIdentityNumber;
    }

    public Integer getCinemaBranchId() {
        return cinemaBranchId;
    }

    public String getCinemaBranchName() {
        return cinemaBranchName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getCinemaId() {
        return cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }

    public Integer getFilmId() {
        return filmId;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getFilmTypes() {
        return filmTypes;
    }

    public String getFilmVersionName() {
        return filmVersionName;
    }

    public Integer getSeanceId() {
        return seanceId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The three-way byte keeps null distinct from false, so a value the JSON left out still reads
     * as null after unparceling.
     */
    public Boolean getIsNoneSeat() {
        return isNoneSeat;
    }

    /**
     * Null, true and false all survive a parcel round trip, with null written as byte 0.
     */
    public Boolean getIsSale() {
        return isSale;
    }

    public Integer getKoltukKontrol() {
        return koltukKontrol;
    }

    public String getLiveBroadcastUrl() {
        return liveBroadcastUrl;
    }

    public Integer getOrganizerType() {
        return organizerType;
    }

    /**
     * The write order here must mirror the constructor exactly; adding or moving a field on one
     * side only shifts every later read onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: ucretsizEtkinlik true writes 1, false writes 2 and null writes 0, so the reader
        // can tell all three apart.
        dest.writeByte((byte) (ucretsizEtkinlik == null ? 0 : ucretsizEtkinlik ? 1 : 2));
        dest.writeByte((byte) (checkIdentityNumber == null ? 0 : checkIdentityNumber ? 1 : 2));
        dest.writeByte((byte) (uyelikZorunlu == null ? 0 : uyelikZorunlu ? 1 : 2));
        // Example: basketCount 2 writes byte 1 and then int 2; null writes only byte 0, and the
        // constructor then skips the int read.
        if (basketCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(basketCount);
        }
        if (seanceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(seanceId);
        }
        // A null string passes straight to writeString, which records it so that readString
        // returns null.
        dest.writeString(seanceDate);
        dest.writeString(saloonSvgContent);
        dest.writeString(seanceTime);
        dest.writeString(fragman);
        if (filmId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(filmId);
        }
        dest.writeString(filmName);
        dest.writeString(filmVersionName);
        if (cinemaId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cinemaId);
        }
        dest.writeString(cinemaName);
        if (cinemaBranchId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cinemaBranchId);
        }
        dest.writeString(cinemaBranchName);
        if (saloonId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(saloonId);
        }
        dest.writeString(saloonName);
        dest.writeString(cityName);
        if (cityId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cityId);
        }
        dest.writeString(campaign);
        dest.writeString(imageUrl);
        dest.writeString(seatPlanImageUrl);
        // isNoneSeat is written between seatPlanImageUrl and koltukKontrol, the same place the
        // constructor reads it.
        dest.writeByte((byte) (isNoneSeat == null ? 0 : isNoneSeat ? 1 : 2));
        if (koltukKontrol == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(koltukKontrol);
        }
        dest.writeString(filmTypes);
        dest.writeString(sgmVersion);
        if (organizerType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(organizerType);
        }
        dest.writeByte((byte) (isSale == null ? 0 : isSale ? 1 : 2));
        dest.writeString(salesTime);
        if (seatDisplayType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(seatDisplayType);
        }
        if (totalSeatCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalSeatCount);
        }
        if (filledSeatCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(filledSeatCount);
        }
        if (freeSeatCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(freeSeatCount);
        }
        // writeTypedList writes -1 for a null list; otherwise it writes the size and then each
        // item through its own writeToParcel.
        dest.writeTypedList(smartMarkers);
        dest.writeString(seoFullUrl);
        dest.writeString(liveBroadcastUrl);
        dest.writeString(saloonWarningMessage);
        // Written last to match the constructor, which reads paymentMessage after every other
        // field.
        dest.writeString(paymentMessage);
    }

    public String getSalesTime() {
        return salesTime;
    }

    public Integer getSaloonId() {
        return saloonId;
    }

    public String getSaloonName() {
        return saloonName;
    }
}
