/*
 * Holds one session record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. Gson sets the private fields by the key in each @SerializedName, and the
 * getters return some of those fields for reading. writeToParcel flattens every field into a
 * Parcel, and the protected constructor, reached through CREATOR, reads them back. The two must
 * visit the fields in exactly the same order and with the same encoding, and that order is not the
 * declaration order. Each Boolean is stored as one tri-state byte and each Integer as a presence
 * byte plus the int, so null survives the round trip.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalranex.util.ReviewHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed type or a String, so a key missing from the JSON leaves the field null
 * rather than false or zero. No setters are declared; the fields are filled by Gson or by the
 * Parcel constructor.
 */
public class FilmSession implements Parcelable {

    @Expose
    @SerializedName("FilmName")
    private String filmName;
    @Expose
    @SerializedName("FilmId")
    private Integer filmId;
    @Expose
    @SerializedName("SeanceDate")
    private String seanceDate;
    @Expose
    @SerializedName("SeanceDate2")
    private String seanceDate2;
    @Expose
    @SerializedName("PremierDate")
    private String premierDate;
    @Expose
    @SerializedName("IsPremier")
    private Boolean isPremier;
    @Expose
    @SerializedName("CityName")
    private String cityName;
    @Expose
    @SerializedName("CinemaId")
    private Integer cinemaId;
    @Expose
    @SerializedName("SaloonName")
    private String saloonName;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("ImageUrlCdn")
    private String imageUrlCdn;
    @Expose
    @SerializedName("SeanceId")
    private Integer seanceId;
    @Expose
    @SerializedName("FilmTypeName")
    private String filmTypeName;
    /**
     * Renaming a Java field does not affect JSON mapping, because the key comes from the
     * annotation. Changing the key string changes which JSON property fills the field.
     */
    @Expose
    @SerializedName("SatisAdeti")
    private Integer salesCount;
    @Expose
    @SerializedName("KoltukSayisi")
    private Integer seatCount;
    @Expose
    @SerializedName("MaxSaleCount")
    private Integer maxSaleCount;
    @Expose
    @SerializedName("SeoUrl")
    private String seoUrl;
    @Expose
    @SerializedName("Gun")
    private Integer day;
    @Expose
    @SerializedName("TakvimSira")
    private Integer calendarOrder;
    @Expose
    @SerializedName("SeansTarihi")
    private String seansDate;
    @Expose
    @SerializedName("AcilisGunu")
    private String openingDay;
    @Expose
    @SerializedName("AcilisTarihi")
    private String openingDate;
    @Expose
    @SerializedName("MadeCityName")
    private String madeCityName;
    @Expose
    @SerializedName("IsAlwaysOpen")
    private Boolean isAlwaysOpen;
    @Expose
    @SerializedName("ShowWeb")
    private Boolean showWeb;
    @Expose
    @SerializedName("EtkinlikTakvimindeGoster")
    private Boolean showInEventCalendar;
    @Expose
    @SerializedName("ShowPremierText")
    private Boolean showPremierText;
    @Expose
    @SerializedName("AcilisHaftaSonu")
    private Boolean openingWeekend;
    @Expose
    @SerializedName("AcilisHaftaSonuOperaBale")
    private Boolean openingWeekendOpera;
    @Expose
    @SerializedName("AcilisSaatiWeb")
    private String openingTimeWeb;
    @Expose
    @SerializedName("SatisVeRezAdedi")
    private Integer salesAndReservationCount;

    @Expose
    @SerializedName("OrganizerType")
    private Integer organizerType;
    @Expose
    @SerializedName("IsSale")
    private Boolean isSale;
    @Expose
    @SerializedName("IsNoneSeat")
    private Boolean isNoneSeat;
    @Expose
    @SerializedName("KoltukKontrol")
    private Integer seatCheck;
    @Expose
    @SerializedName("SalesTime")
    private String salesTime;
    @Expose
    @SerializedName("SalesTimeStr")
    private String salesTimeStr;
    @Expose
    @SerializedName("SeatDisplayType")
    private Integer seatDisplayType;
    @Expose
    @SerializedName("EventCalendarOrganizationType")
    private Integer eventCalendarOrganizationType;
    @Expose
    @SerializedName("Fragman")
    private String trailer;
    @Expose
    @SerializedName("CinemaBranchId")
    private Integer cinemaBranchId;
    @Expose
    @SerializedName("CinemaBranchName")
    private String cinemaBranchName;
    @Expose
    @SerializedName("CinemaName")
    private String cinemaName;
    @Expose
    @SerializedName("UyelikZorunlu")
    private Boolean membershipRequired;
    @Expose
    @SerializedName("UcretsizEtkinlik")
    private Boolean freeEvent;
    @Expose
    @SerializedName("BasketCount")
    private Integer basketCount;
    @Expose
    @SerializedName("SeatPlanImageUrl")
    private String seatPlanImageUrl;
    @Expose
    @SerializedName("LiveBroadcastUrl")
    private String liveBroadcastUrl;
    @Expose
    @SerializedName("SaloonWarningMessage")
    private String saloonWarningMessage;
    @Expose
    @SerializedName("CheckIdentityNumber")
    private Boolean checkIdentityNumber;
    @Expose
    @SerializedName("PaymentMessage")
    private String paymentMessage;

    /**
     * Rebuilds the object from a Parcel written by writeToParcel, reading values in the same
     * sequence they were written. freeEvent, checkIdentityNumber, membershipRequired and
     * basketCount come first, then the rest roughly in declaration order. Skipping or reordering
     * one read shifts every later value and misreads the stream.
     */
    protected FilmSession(Parcel in) {
        // Tri-state decode: byte 0 gives null, 1 gives true, and any other value gives false. A
        // stored false is written as 2, which is neither 0 nor 1, so it reads back as false.
        byte tmpFreeEvent = in.readByte();
        freeEvent = tmpFreeEvent == 0 ? null : tmpFreeEvent == 1;
        byte tmpCheckIdentityNumber = in.readByte();
        checkIdentityNumber = tmpCheckIdentityNumber == 0 ? null : tmpCheckIdentityNumber == 1;
        byte tmpMembershipRequired = in.readByte();
        membershipRequired = tmpMembershipRequired == 0 ? null : tmpMembershipRequired == 1;
        // A presence byte guards each Integer, and 0 means null with no int following. The readInt
        // must therefore stay inside the else branch; reading an int for a null would consume the
        // bytes of the next field.
        if (in.readByte() == 0) {
            basketCount = null;
        } else {
            basketCount = in.readInt();
        }
        // Strings need no flag, because Parcel.writeString accepts null and readString returns it.
        filmName = in.readString();
        if (in.readByte() == 0) {
            filmId = null;
        } else {
            filmId = in.readInt();
        }
        seanceDate = in.readString();
        seanceDate2 = in.readString();
        premierDate = in.readString();
        byte tmpIsPremier = in.readByte();
        isPremier = tmpIsPremier == 0 ? null : tmpIsPremier == 1;
        cityName = in.readString();
        if (in.readByte() == 0) {
            cinemaId = null;
        } else {
            cinemaId = in.readInt();
        }
        saloonName = in.readString();
        imageUrl = in.readString();
        imageUrlCdn = in.readString();
        if (in.readByte() == 0) {
            seanceId = null;
        } else {
            seanceId = in.readInt();
        }
        filmTypeName = in.readString();
        if (in.readByte() == 0) {
            salesCount = null;
        } else {
            salesCount = in.readInt();
        }
        if (in.readByte() == 0) {
            seatCount = null;
        } else {
            seatCount = in.readInt();
        }
        if (in.readByte() == 0) {
            maxSaleCount = null;
        } else {
            maxSaleCount = in.readInt();
        }
        seoUrl = in.readString();
        if (in.readByte() == 0) {
            day = null;
        } else {
            day = in.readInt();
        }
        if (in.readByte() == 0) {
            calendarOrder = null;
        } else {
            calendarOrder = in.readInt();
        }
        seansDate = in.readString();
        openingDay = in.readString();
        openingDate = in.readString();
        madeCityName = in.readString();
        // These six tri-state flags are read in the same order writeToParcel writes them. Swapping
        // two of these lines silently swaps their values.
        byte tmpIsAlwaysOpen = in.readByte();
        isAlwaysOpen = tmpIsAlwaysOpen == 0 ? null : tmpIsAlwaysOpen == 1;
        byte tmpShowWeb = in.readByte();
        showWeb = tmpShowWeb == 0 ? null : tmpShowWeb == 1;
        byte tmpShowInEventCalendar = in.readByte();
        showInEventCalendar = tmpShowInEventCalendar == 0 ? null : tmpShowInEventCalendar == 1;
        byte tmpShowPremierText = in.readByte();
        showPremierText = tmpShowPremierText == 0 ? null : tmpShowPremierText == 1;
        byte tmpOpeningWeekend = in.readByte();
        openingWeekend = tmpOpeningWeekend == 0 ? null : tmpOpeningWeekend == 1;
        byte tmpOpeningWeekendOpera = in.readByte();
        openingWeekendOpera = tmpOpeningWeekendOpera == 0 ? null : tmpOpeningWeekendOpera == 1;
        openingTimeWeb = in.readString();
        if (in.readByte() == 0) {
            salesAndReservationCount = null;
        } else {
            salesAndReservationCount = in.readInt();
        }
        if (in.readByte() == 0) {
            organizerType = null;
        } else {
            organizerType = in.readInt();
        }
        byte tmpIsSale = in.readByte();
        isSale = tmpIsSale == 0 ? null : tmpIsSale == 1;
        byte tmpIsNoneSeat = in.readByte();
        isNoneSeat = tmpIsNoneSeat == 0 ? null : tmpIsNoneSeat == 1;
        if (in.readByte() == 0) {
            seatCheck = null;
        } else {
            seatCheck = in.readInt();
        }
        salesTime = in.readString();
        salesTimeStr = in.readString();
        if (in.readByte() == 0) {
            seatDisplayType = null;
        } else {
            seatDisplayType = in.readInt();
        }
        if (in.readByte() == 0) {
            eventCalendarOrganizationType = null;
        } else {
            eventCalendarOrganizationType = in.readInt();
        }
        trailer = in.readString();
        if (in.readByte() == 0) {
            cinemaBranchId = null;
        } else {
            cinemaBranchId = in.readInt();
        }
        cinemaBranchName = in.readString();
        cinemaName = in.readString();
        seatPlanImageUrl = in.readString();
        liveBroadcastUrl = in.readString();
        saloonWarningMessage = in.readString();
        // paymentMessage is the last value written, so it must stay the last value read.
        paymentMessage = in.readString();
    }

    /**
     * Returns the raw string from JSON; no date parsing happens in this class.
     */
    public String getSeanceDate() {
        return seanceDate;
    }

    public Integer getSeanceId() {
        return seanceId;
    }

    public Integer getSeatDisplayType() {
        return seatDisplayType;
    }

    public String getSeatPlanImageUrl() {
        return seatPlanImageUrl;
    }

    public String getSeoUrl() {
        return seoUrl;
    }

    /**
     * Getters return the boxed value unchanged, so a field absent from the JSON comes back null.
     * Unboxing it directly, as in if (getFreeEvent()), throws NullPointerException.
     */
    public Boolean getFreeEvent() {
        return freeEvent;
    }

    public Boolean getMembershipRequired() {
        return membershipRequired;
    }

    /**
     * null here means the JSON had no BasketCount value, which is different from a count of 0. The
     * Parcel round trip keeps that difference through its presence byte.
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

    /**
     * Returns 0 because the object holds only boxed primitives and Strings, and no file
     * descriptors.
     */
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

    public String getPaymentMessage() {
        return paymentMessage;
    }

    public Integer getEventCalendarOrganizationType() {
        return eventCalendarOrganizationType;
    }

    public Integer getFilmId() {
        return filmId;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getFilmTypeName() {
        return filmTypeName;
    }

    public String getTrailer() {
        return trailer;
    }

    public String getImageUrlCdn() {
        return imageUrlCdn;
    }

    public Boolean getIsNoneSeat() {
        return isNoneSeat;
    }

    public Boolean getIsSale() {
        return isSale;
    }

    public Integer getSeatCheck() {
        return seatCheck;
    }

    public String getLiveBroadcastUrl() {
        return liveBroadcastUrl;
    }

    public Integer getOrganizerType() {
        return organizerType;
    }

    public String getSalesTime() {
        return salesTime;
    }

    /**
     * Writes every field into dest in the fixed order the Parcel constructor reads them. flags is
     * not consulted because no field is itself a Parcelable. Any field added to the class needs a
     * write here and a matching read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Tri-state encode: null becomes 0, true becomes 1, false becomes 2. Writing false as 0
        // would make it read back as null.
        dest.writeByte((byte) (freeEvent == null ? 0 : freeEvent ? 1 : 2));
        dest.writeByte((byte) (checkIdentityNumber == null ? 0 : checkIdentityNumber ? 1 : 2));
        dest.writeByte((byte) (membershipRequired == null ? 0 : membershipRequired ? 1 : 2));
        // A value is written as presence byte 1 followed by the int, and null as byte 0 alone. For
        // example, basketCount 3 writes 1 then 3, while null writes just 0.
        if (basketCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(basketCount);
        }
        dest.writeString(filmName);
        if (filmId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(filmId);
        }
        dest.writeString(seanceDate);
        dest.writeString(seanceDate2);
        dest.writeString(premierDate);
        dest.writeByte((byte) (isPremier == null ? 0 : isPremier ? 1 : 2));
        dest.writeString(cityName);
        if (cinemaId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(cinemaId);
        }
        dest.writeString(saloonName);
        dest.writeString(imageUrl);
        dest.writeString(imageUrlCdn);
        if (seanceId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(seanceId);
        }
        dest.writeString(filmTypeName);
        if (salesCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(salesCount);
        }
        if (seatCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(seatCount);
        }
        if (maxSaleCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(maxSaleCount);
        }
        dest.writeString(seoUrl);
        if (day == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(day);
        }
        if (calendarOrder == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(calendarOrder);
        }
        dest.writeString(seansDate);
        dest.writeString(openingDay);
        dest.writeString(openingDate);
        dest.writeString(madeCityName);
        // This order matches the constructor's reads of isAlwaysOpen through openingWeekendOpera.
        dest.writeByte((byte) (isAlwaysOpen == null ? 0 : isAlwaysOpen ? 1 : 2));
        dest.writeByte((byte) (showWeb == null ? 0 : showWeb ? 1 : 2));
        dest.writeByte((byte) (showInEventCalendar == null ? 0 : showInEventCalendar ? 1 : 2));
        dest.writeByte((byte) (showPremierText == null ? 0 : showPremierText ? 1 : 2));
        dest.writeByte((byte) (openingWeekend == null ? 0 : openingWeekend ? 1 : 2));
        dest.writeByte((byte) (openingWeekendOpera == null ? 0 : openingWeekendOpera ? 1 : 2));
        dest.writeString(openingTimeWeb);
        if (salesAndReservationCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(salesAndReservationCount);
        }
        if (organizerType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(organizerType);
        }
        dest.writeByte((byte) (isSale == null ? 0 : isSale ? 1 : 2));
        dest.writeByte((byte) (isNoneSeat == null ? 0 : isNoneSeat ? 1 : 2));
        if (seatCheck == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(seatCheck);
        }
        dest.writeString(salesTime);
        dest.writeString(salesTimeStr);
        if (seatDisplayType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(seatDisplayType);
        }
        if (eventCalendarOrganizationType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(eventCalendarOrganizationType);
        }
        dest.writeString(trailer);
        if (cinemaBranchId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(cinemaBranchId);
        }
        dest.writeString(cinemaBranchName);
        dest.writeString(cinemaName);
        dest.writeString(seatPlanImageUrl);
        dest.writeString(liveBroadcastUrl);
        dest.writeString(saloonWarningMessage);
        // This is the last write; the constructor ends with the matching readString.
        dest.writeString(paymentMessage);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild FilmSession objects
     * from a Parcel, so its name and type must stay as they are.
     */
    public static final Creator<FilmSession> CREATOR = new Creator<FilmSession>() {
        @Override
        public FilmSession createFromParcel(Parcel in) {
            return new FilmSession(in);
        }

        @Override
        public FilmSession[] newArray(int size) {
            // Every slot of the returned array starts null; it is used when an array of
            // FilmSession is read from a Parcel.
            return new FilmSession[size];
        }
    };

    /**
     * salesTimeStr and salesTime are separate String fields filled from separate JSON keys.
     * Neither is derived from the other in this class.
     */
    public String getSalesTimeStr() {
        return salesTimeStr;
    }

    public String getSaloonName() {
        return saloonName;
    }

    public String getSaloonWarningMessage() {
        return saloonWarningMessage;
    }
}
