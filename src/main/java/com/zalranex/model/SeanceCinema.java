/*
 * Maps one cinema and session entry from JSON through Gson and carries it between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and the
 * protected constructor, called by CREATOR, reads them back in that same order. Each Integer
 * travels as a presence byte and, when non-null, an int. Strings are written directly, since
 * Parcel accepts null. The getters return the stored values unchanged, including null.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeanceCinema implements Parcelable {

    @Expose
    @SerializedName("Id")
    private Integer id;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("SeoUrl")
    private String seoUrl;
    @Expose
    @SerializedName("Fragman")
    private String trailer;
    @Expose
    @SerializedName("SeanceDate")
    private String seanceDate;
    @Expose
    @SerializedName("SeanceId")
    private Integer seanceId;
    @Expose
    @SerializedName("CityName")
    private String cityName;
    /**
     * Unlike the other keys, this one starts with a lower-case letter. Gson matches keys
     * case-sensitively, so a JSON property spelled CinemaBranchId would leave this field null.
     */
    @Expose
    @SerializedName("cinemaBranchId")
    private Integer cinemaBranchId;
    @Expose
    @SerializedName("CinemaName")
    private String cinemaName;
    @Expose
    @SerializedName("FilmTypes")
    private String filmTypes;
    @Expose
    @SerializedName("OrganizerType")
    private Integer organizerType;
    @Expose
    @SerializedName("VisionDate")
    private String visionDate;
    @Expose
    @SerializedName("SaloonName")
    private String saloonName;
    @Expose
    @SerializedName("SeanceDatesDescription")
    private String seanceDatesDescription;
    @Expose
    @SerializedName("CityId")
    private Integer cityId;
    @Expose
    @SerializedName("SeatPlanImageUrl")
    private String seatPlanImageUrl;
    @Expose
    @SerializedName("OrganizationListType")
    private Integer organizationListType;
    @Expose
    @SerializedName("LiveBroadcastUrl")
    private String liveBroadcastUrl;

    /**
     * Reads the fields in the exact order writeToParcel wrote them. An extra or missing read
     * shifts every later value onto the wrong field.
     */
    protected SeanceCinema(Parcel in) {
        // Flag 0 means id was null and no int follows, while a non-zero flag is followed by the
        // int. For example, id 42 arrives as 1 and then 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        imageUrl = in.readString();
        seoUrl = in.readString();
        trailer = in.readString();
        // A null String needs no flag here, because readString returns null for a null that
        // writeString stored.
        seanceDate = in.readString();
        if (in.readByte() == 0) {
            seanceId = null;
        } else {
            seanceId = in.readInt();
        }
        cityName = in.readString();
        if (in.readByte() == 0) {
            cinemaBranchId = null;
        } else {
            cinemaBranchId = in.readInt();
        }
        cinemaName = in.readString();
        filmTypes = in.readString();
        if (in.readByte() == 0) {
            organizerType = null;
        } else {
            organizerType = in.readInt();
        }
        visionDate = in.readString();
        saloonName = in.readString();
        seanceDatesDescription = in.readString();
        if (in.readByte() == 0) {
            cityId = null;
        } else {
            cityId = in.readInt();
        }
        seatPlanImageUrl = in.readString();
        if (in.readByte() == 0) {
            organizationListType = null;
        } else {
            organizationListType = in.readInt();
        }
        // liveBroadcastUrl ends the stream on both sides. A new field placed after it must be
        // added after it in both methods.
        liveBroadcastUrl = in.readString();
    }

    public Integer getCinemaBranchId() {
        return cinemaBranchId;
    }

    public String getFilmTypes() {
        return filmTypes;
    }

    public String getTrailer() {
        return trailer;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLiveBroadcastUrl() {
        return liveBroadcastUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getOrganizationListType() {
        return organizationListType;
    }

    public Integer getOrganizerType() {
        return organizerType;
    }

    public String getSeatPlanImageUrl() {
        return seatPlanImageUrl;
    }

    public String getSeoUrl() {
        return seoUrl;
    }

    public String getVisionDate() {
        return visionDate;
    }

    /**
     * Mirrors the constructor. Any field added, removed or moved here needs the same change at the
     * same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null writes only byte 0; a value writes 1 and then the int, which matches the checks
        // in the constructor.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(seoUrl);
        dest.writeString(trailer);
        dest.writeString(seanceDate);
        if (seanceId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(seanceId);
        }
        dest.writeString(cityName);
        if (cinemaBranchId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(cinemaBranchId);
        }
        dest.writeString(cinemaName);
        dest.writeString(filmTypes);
        if (organizerType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(organizerType);
        }
        dest.writeString(visionDate);
        dest.writeString(saloonName);
        dest.writeString(seanceDatesDescription);
        if (cityId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(cityId);
        }
        // seatPlanImageUrl sits between cityId and organizationListType, and the constructor reads
        // it at that same spot.
        dest.writeString(seatPlanImageUrl);
        if (organizationListType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(organizationListType);
        }
        dest.writeString(liveBroadcastUrl);
    }

    /**
     * Android locates this public static field by the name CREATOR when unparceling, so it must
     * keep that name and type.
     */
    public static final Creator<SeanceCinema> CREATOR = new Creator<SeanceCinema>() {
        @Override
        public SeanceCinema createFromParcel(Parcel in) {
            return new SeanceCinema(in);
        }

        @Override
        public SeanceCinema[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SeanceCinema[size];
        }
    };
}
