/*
 * Describes one cinema location: id, name, coordinates kept as strings, an optional distance in
 * kilometres and city data. Gson fills it from JSON, or it is rebuilt from a Parcel. writeToParcel
 * and the Parcel constructor share one fixed order: id, name, latitude, longitude, km, cityId,
 * cityName. Both must change together. The empty constructor lets callers build a blank object and
 * set city data through the setters.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CinemaLocation implements Parcelable {
  @SerializedName(value = "Id")
  @Expose
  private int id;

  @SerializedName(value = "Name")
  @Expose
  private String name;

  @SerializedName(value = "Latitude")
  @Expose
  private String latitude;

  @SerializedName(value = "Longitude")
  @Expose
  private String longitude;

  @SerializedName(value = "Km")
  @Expose
  private Double km;

  @SerializedName(value = "CityId")
  @Expose
  private Integer cityId;

  @SerializedName(value = "CityName")
  @Expose
  private String cityName;

  public CinemaLocation() {}

  public CinemaLocation(Parcel in) {

    id = in.readInt();
    name = in.readString();
    latitude = in.readString();
    longitude = in.readString();
    // A marker byte of 0 means km was null. Otherwise a double follows. If this byte were not
    // read, every later field would be read from the wrong position.
    if (in.readByte() == 0) {
      km = null;
    } else {
      km = in.readDouble();
    }
    // The marker byte for cityId works the same way, but an int follows instead of a double.
    if (in.readByte() == 0) {
      cityId = null;
    } else {
      cityId = in.readInt();
    }
    cityName = in.readString();
  }

  /** Returns cinema location city id. */
  public Integer getCityId() {
    return cityId;
  }

  public void setCityId(Integer cityId) {
    this.cityId = cityId;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  /**
   * Returns cinema location city name.
   *
   * @return The cityName value.
   */
  public String getCityName() {
    return cityName;
  }

  /** Returns id of the cinema location. */
  public int getId() {
    return id;
  }

  /** Returns cinema location distance in kilometers. */
  public Double getKm() {
    return km;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** Returns cinema location name. */
  public String getName() {
    return name;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(name);
    dest.writeString(latitude);
    dest.writeString(longitude);
    // Writes 0 alone for null, or 1 followed by the value. The constructor expects exactly this
    // pattern.
    if (km == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(km);
    }
    if (cityId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(cityId);
    }
    dest.writeString(cityName);
  }

  /**
   * Android looks up this CREATOR field by reflection to rebuild instances, so its name must not
   * change.
   */
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<CinemaLocation> CREATOR =
          new Parcelable.Creator<CinemaLocation>() {
            @Override
            public CinemaLocation createFromParcel(Parcel in) {
              return new CinemaLocation(in);
            }

            @Override
            public CinemaLocation[] newArray(int size) {
              return new CinemaLocation[size];
            }
          };
}
