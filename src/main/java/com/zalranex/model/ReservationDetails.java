/*
 * Carries the details of one reservation: venue, film, session, seats, customer contact data, fees
 * and two flags. Gson maps it from JSON keys, and it passes between Android components as a
 * Parcelable. Only some fields have a getter, but every field travels through the parcel. The
 * constructor and writeToParcel keep one strict shared order. Nullable Integer and Double fields
 * are a presence byte followed by the value when present. Strings go through writeString and
 * readString, which carry null themselves, and the two Boolean flags close the record as one byte
 * each.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed type or a String, so any of them can be null, and callers that unbox a
 * getter result must check for null first.
 */
public class ReservationDetails implements Parcelable {

    /**
     * SerializedName ties each field to its JSON key; Expose marks it for a Gson instance set to
     * honor that annotation.
     */
    @SerializedName("CinemaBranchId")
    @Expose
    private Integer cinemaBranchId;
    @SerializedName("SaloonId")
    @Expose
    private Integer saloonId;
    @SerializedName("SeanceId")
    @Expose
    private Integer seanceId;
    @SerializedName("CinemaName")
    @Expose
    private String cinemaName;
    @SerializedName("CinemaBranchName")
    @Expose
    private String cinemaBranchName;
    @SerializedName("FilmName")
    @Expose
    private String filmName;
    @SerializedName("FilmId")
    @Expose
    private Integer filmId;
    @SerializedName("FilmVersionName")
    @Expose
    private String filmVersionName;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("ImageUrlCdn")
    @Expose
    private String imageUrlCdn;
    @SerializedName("SaloonName")
    @Expose
    private String saloonName;
    @SerializedName("CountyName")
    @Expose
    private String countyName;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    /**
     * The session date is kept as the raw string from JSON; this class does no parsing of it.
     */
    @SerializedName("SeanceDate")
    @Expose
    private String seanceDate;
    @SerializedName("ReservationNumber")
    @Expose
    private String reservationNumber;
    /**
     * Seats arrive as one string rather than a list, so any splitting is left to the caller.
     */
    @SerializedName("Seats")
    @Expose
    private String seats;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("EmailAddress")
    @Expose
    private String emailAddress;
    /**
     * Fee and amount are Doubles, carried at full double precision through the parcel, and may be
     * null.
     */
    @SerializedName("ServiceFee")
    @Expose
    private Double serviceFee;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("ActiveSalesTicketCancel")
    @Expose
    private Boolean activeSalesTicketCancel;
    @SerializedName("IsOpenTicket")
    @Expose
    private Boolean isOpenTicket;

    /**
     * Reads fields in the exact sequence writeToParcel wrote them. An Integer or Double consumes a
     * presence byte first and its value only when that byte is nonzero. Example: with
     * cinemaBranchId null and saloonId 5, the reads are byte 0, then byte 1 and int 5.
     */
    protected ReservationDetails(Parcel in) {
        if (in.readByte() == 0) {
            cinemaBranchId = null;
        } else {
            cinemaBranchId = in.readInt();
        }
        if (in.readByte() == 0) {
            saloonId = null;
        } else {
            saloonId = in.readInt();
        }
        if (in.readByte() == 0) {
            seanceId = null;
        } else {
            seanceId = in.readInt();
        }
        // Strings need no presence byte, because readString gives back null for a null that
        // writeString wrote.
        cinemaName = in.readString();
        cinemaBranchName = in.readString();
        filmName = in.readString();
        if (in.readByte() == 0) {
            filmId = null;
        } else {
            filmId = in.readInt();
        }
        filmVersionName = in.readString();
        imageUrl = in.readString();
        imageUrlCdn = in.readString();
        saloonName = in.readString();
        countyName = in.readString();
        cityName = in.readString();
        seanceDate = in.readString();
        reservationNumber = in.readString();
        seats = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
        emailAddress = in.readString();
        if (in.readByte() == 0) {
            serviceFee = null;
        } else {
            serviceFee = in.readDouble();
        }
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readDouble();
        }
        // 0 is null, 1 is true, and 2 (written for false) reads back as false.
        byte tmpActiveSalesTicketCancel = in.readByte();
        activeSalesTicketCancel = tmpActiveSalesTicketCancel == 0 ? null : tmpActiveSalesTicketCancel == 1;
        byte tmpIsOpenTicket = in.readByte();
        isOpenTicket = tmpIsOpenTicket == 0 ? null : tmpIsOpenTicket == 1;
    }

    /**
     * Used by Parcel to rebuild instances and to allocate typed arrays.
     */
    public static final Creator<ReservationDetails> CREATOR = new Creator<ReservationDetails>() {
        @Override
        public ReservationDetails createFromParcel(Parcel in) {
            return new ReservationDetails(in);
        }

        @Override
        public ReservationDetails[] newArray(int size) {
            return new ReservationDetails[size];
        }
    };

    public Boolean getActiveSalesTicketCancel() {
        return activeSalesTicketCancel;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCinemaBranchName() {
        return cinemaBranchName;
    }

    public Integer getFilmId() {
        return filmId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImageUrlCdn() {
        return imageUrlCdn;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the boxed flag, which is null when the JSON or the parcel carried none; using the
     * result directly in a condition unboxes it and throws a NullPointerException in that case.
     */
    public Boolean isOpenTicket() {
        return isOpenTicket;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public String getSaloonName() {
        return saloonName;
    }

    public String getSeanceDate() {
        return seanceDate;
    }

    public String getSeats() {
        return seats;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    /**
     * Writes in the order the constructor reads: three Integer ids, three strings, filmId,
     * thirteen strings, serviceFee and amount, then the two flags. A new field must go at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Presence byte: 0 alone for null, or 1 followed by the int.
        if (cinemaBranchId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(cinemaBranchId);
        }
        if (saloonId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(saloonId);
        }
        if (seanceId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(seanceId);
        }
        parcel.writeString(cinemaName);
        parcel.writeString(cinemaBranchName);
        parcel.writeString(filmName);
        if (filmId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(filmId);
        }
        parcel.writeString(filmVersionName);
        parcel.writeString(imageUrl);
        parcel.writeString(imageUrlCdn);
        parcel.writeString(saloonName);
        parcel.writeString(countyName);
        parcel.writeString(cityName);
        parcel.writeString(seanceDate);
        parcel.writeString(reservationNumber);
        parcel.writeString(seats);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(phone);
        parcel.writeString(emailAddress);
        if (serviceFee == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(serviceFee);
        }
        if (amount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(amount);
        }
        // This byte must stay in place, because the constructor reads the cancel flag here before
        // reading isOpenTicket.
        parcel.writeByte((byte) (activeSalesTicketCancel == null ? 0 : activeSalesTicketCancel ? 1 : 2));
        // isOpenTicket is the final byte of the record, so anything written after it must also be
        // read after isOpenTicket in the constructor.
        parcel.writeByte((byte) (isOpenTicket == null ? 0 : isOpenTicket ? 1 : 2));
    }
}
