/*
 * Holds showtime and film data for one listing, which Gson fills from JSON and which can be passed
 * between Android components as a Parcelable. Besides single values, it carries a list of seance
 * date strings and an int array of city ids. The Parcel layout follows the declaration order of
 * the fields. Integer fields carry a leading marker byte, while the list and the array use the
 * Parcel's own length-prefixed encoding. The class has only getters, so values set by Gson or read
 * from a Parcel cannot be changed through it.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowtimeInfo
        implements Parcelable {

  /** Associated film identifier */
  @SerializedName(value = "Id")
  @Expose
  private Integer id;
  /** Film name */
  @SerializedName(value = "Name")
  @Expose
  private String name;
  /** Poster URL */
  @SerializedName(value = "ImageUrl")
  @Expose
  private String imageUrl;
  /** SEO value for the film */
  @SerializedName(value = "SeoUrl")
  @Expose
  private String seoUrl;
  /** Trailer value */
  @SerializedName(value = "Fragman")
  @Expose
  private String trailerUrl;
  /** Associated seance date string value */
  @SerializedName(value = "SeanceDate")
  @Expose
  private String seanceDate;
  /** Associated seance identifier */
  @SerializedName(value = "SeanceId")
  @Expose
  private Integer seanceId;
  /** City name */
  @SerializedName(value = "CityName")
  @Expose
  private String cityName;
  /** Identifier of the related cinema branch */
  @SerializedName(value = "cinemaBranchId")
  @Expose
  private Integer cinemaBranchId;
  /** Cinema name */
  @SerializedName(value = "CinemaName")
  @Expose
  private String cinemaName;
  /** Film types */
  @SerializedName(value = "FilmTypes")
  @Expose
  private String filmTypes;
  /** Organizer type */
  @SerializedName(value = "OrganizerType")
  @Expose
  private Integer organizerType;
  /** Vision date */
  @SerializedName(value = "VisionDate")
  @Expose
  private String visionDate;
  /** Saloon name */
  @SerializedName(value = "SaloonName")
  @Expose
  private String saloonName;
  /** List of seance dates */
  @SerializedName(value = "SeanceDateList")
  @Expose
  private List<String> seanceDates;
  /** List of city identifiers */
  @SerializedName(value = "CityIdList")
  @Expose
  private int[] cityIds;
  /** Description of the seance dates */
  @SerializedName(value = "SeanceDatesDescription")
  @Expose
  private String seanceDatesDescription;
  /** Associated city identifier number */
  @SerializedName(value = "CityId")
  @Expose
  private Integer cityId;
  /** Seat plan image URL */
  @SerializedName(value = "SeatPlanImageUrl")
  @Expose
  private String seatPlanImageUrl;
  /**
   * seances is kept as a single string and has no getter. seanceId, cinemaBranchId, seanceDates,
   * cityId and organizationListType also have no getter, but all of these still round-trip through
   * the Parcel.
   */
  @SerializedName(value = "Seances")
  @Expose
  private String seances;
  /** Organization list type. */
  @SerializedName(value = "OrganizationListType")
  @Expose
  private Integer organizationListType;
  /** The URL to the broadcast of a live event (if available) */
  @SerializedName(value = "LiveBroadcastUrl")
  @Expose
  private String liveBroadcastUrl;

  public String getCinemaName() {
    return cinemaName;
  }

  /**
   * Returns the array held by this object, not a copy. A caller that changes its elements changes
   * this object's state.
   */
  public int[] getCityIds() {
    return cityIds;
  }

  public String getCityName() {
    return cityName;
  }

  public String getFilmTypes() {
    return filmTypes;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getTrailerUrl() {
    return trailerUrl;
  }

  /**
   * Returns associated film identifier.
   *
   * @return The id value.
   */
  public Integer getId() {
    return id;
  }

  /**
   * Returns Poster URL.
   *
   * @return The imageUrl value.
   */
  public String getImageUrl() {
    return imageUrl;
  }

  public String getLiveBroadcastUrl() {
    return liveBroadcastUrl;
  }

  /**
   * Returns Film name.
   *
   * @return The name value.
   */
  public String getName() {
    return name;
  }

  public Integer getOrganizerType() {
    return organizerType;
  }

  public String getSaloonName() {
    return saloonName;
  }

  public String getSeanceDate() {
    return seanceDate;
  }

  public String getSeanceDatesDescription() {
    return seanceDatesDescription;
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
   * Reads the fields in exactly the order writeToParcel writes them. For each Integer it reads a
   * marker byte first, where 0 means null and no int follows.
   */
  protected ShowtimeInfo(Parcel in) {

    if (in.readByte() == 0) {
      id = null;
    } else {
      id = in.readInt();
    }
    name = in.readString();
    imageUrl = in.readString();
    seoUrl = in.readString();
    trailerUrl = in.readString();
    seanceDate = in.readString();
    if (in.readByte() == 0) {
      seanceId = null;
    } else {
      seanceId = in.readInt();
    }
    cityName = in.readString();
    // The JSON key for cinemaBranchId starts with a lowercase letter, unlike the others. Gson
    // matches keys case-sensitively, so a capitalized key would leave this field null.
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
    // No marker byte is used here. The list carries its own length, and a list written as null is
    // read back as null. The int array that follows is handled the same way.
    seanceDates = in.createStringArrayList();
    cityIds = in.createIntArray();
    seanceDatesDescription = in.readString();
    if (in.readByte() == 0) {
      cityId = null;
    } else {
      cityId = in.readInt();
    }
    seatPlanImageUrl = in.readString();
    seances = in.readString();
    if (in.readByte() == 0) {
      organizationListType = null;
    } else {
      organizationListType = in.readInt();
    }
    liveBroadcastUrl = in.readString();
  }

  /**
   * Writes every field in the same order the constructor reads it. Inserting a field in only one
   * of the two methods would shift every value that follows it.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (id == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(id);
    }
    dest.writeString(name);
    dest.writeString(imageUrl);
    dest.writeString(seoUrl);
    dest.writeString(trailerUrl);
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
    // The list and the array are written with their own length prefixes and no marker byte. This
    // must match the createStringArrayList and createIntArray calls in the constructor.
    dest.writeStringList(seanceDates);
    dest.writeIntArray(cityIds);
    dest.writeString(seanceDatesDescription);
    if (cityId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(cityId);
    }
    dest.writeString(seatPlanImageUrl);
    dest.writeString(seances);
    if (organizationListType == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(organizationListType);
    }
    // liveBroadcastUrl is the last value in the Parcel layout, so a new field belongs after it in
    // both methods.
    dest.writeString(liveBroadcastUrl);
  }

  /**
   * Android finds this CREATOR field by name to rebuild ShowtimeInfo objects from a Parcel.
   */
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ShowtimeInfo> CREATOR =
          new Parcelable.Creator<ShowtimeInfo>() {
            @Override
            public ShowtimeInfo createFromParcel(Parcel in) {
              return new ShowtimeInfo(in);
            }

            @Override
            public ShowtimeInfo[] newArray(int size) {
              return new ShowtimeInfo[size];
            }
          };
}
