/*
 * Holds a city record with id, name, plate number and order id, which Gson fills from JSON, plus a
 * selected flag. The Parcel order is cityId, cityName, plateNo, orderId, and each of the two
 * Integers is preceded by a marker byte. The selected flag is not written to the Parcel, so a copy
 * rebuilt from a Parcel always starts unselected.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityPlate implements Parcelable {

  /**
   * Gson accepts either key for this field. If both keys appear, the one read last wins. The same
   * applies to Name and CityName.
   */
  @SerializedName(value = "Id", alternate = "CityId")
  @Expose
  private Integer cityId;
  @SerializedName(value = "Name", alternate = "CityName")
  @Expose
  private String cityName;
  @SerializedName(value = "PlakaNo")
  @Expose
  private String plateNo;
  @SerializedName(value = "OrderId")
  @Expose
  private Integer orderId;
  /**
   * The selected flag is changed only through setSelected and is lost when the object is parceled.
   */
  private boolean selected;

  public CityPlate() {}

  public CityPlate(Parcel in) {

    // A marker byte of 0 means the value was null. Otherwise an int follows. The orderId read
    // below uses the same rule.
    if (in.readByte() == 0) {
      cityId = null;
    } else {
      cityId = in.readInt();
    }
    cityName = in.readString();
    plateNo = in.readString();
    if (in.readByte() == 0) {
      orderId = null;
    } else {
      orderId = in.readInt();
    }
  }

  /** Returns cityId - number id value of a city. */
  public Integer getCityId() {
    return cityId;
  }

  public void setCityId(Integer cityId) {
    this.cityId = cityId;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  /** Returns cityName - name of a city. */
  public String getCityName() {
    return cityName;
  }

  public void setPlateNo(String plateNo) {
    this.plateNo = plateNo;
  }

  /** Returns plateNo - plate number of a city. */
  public String getPlateNo() {
    return plateNo;
  }

  public boolean isSelected() {
    return selected;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /**
   * The write order here must match the constructor exactly: a marker and cityId, then the two
   * strings, then a marker and orderId.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (cityId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(cityId);
    }
    dest.writeString(cityName);
    dest.writeString(plateNo);
    if (orderId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(orderId);
    }
  }

  /**
   * Android uses this CREATOR field by reflection to rebuild CityPlate objects from a Parcel.
   */
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<CityPlate> CREATOR =
          new Parcelable.Creator<CityPlate>() {
            @Override
            public CityPlate createFromParcel(Parcel in) {
              return new CityPlate(in);
            }

            @Override
            public CityPlate[] newArray(int size) {
              return new CityPlate[size];
            }
          };
}
