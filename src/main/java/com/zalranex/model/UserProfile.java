/*
 * Carries a user's JSON profile plus a list of city options, mapped by Gson, and moves it between
 * Android components as a Parcelable. The outer constructor and writeToParcel follow one order, in
 * which email comes before firstName. The nested CityOption does the same for its own four fields.
 * The outer pair hands the city list to CityOption through writeTypedList on the way out and
 * CityOption.CREATOR on the way back. setCityId is the only setter, so cityId is the only value
 * that can change after construction.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile implements Parcelable {
    @Expose
    @SerializedName("Id")
    private String userId;
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("GsmNumber")
    private String gsmNumber;
    @Expose
    @SerializedName("CityId")
    private Integer cityId;
    @Expose
    @SerializedName("AboneOl")
    private Boolean aboneOl;
    @Expose
    @SerializedName("Cities")
    private List<CityOption> cities = null;

    /**
     * userId is a String here, so it is parceled with readString and needs no null flag.
     */
    protected UserProfile(Parcel in) {
        userId = in.readString();
        // email is read second, before the names, because writeToParcel writes it second; the
        // order follows the write method, not the field declarations.
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        gsmNumber = in.readString();
        if (in.readByte() == 0) {
            cityId = null;
        } else {
            cityId = in.readInt();
        }
        // aboneOl uses one byte: 0 for null, 1 for true, 2 for false. Any non-zero byte other than
        // 1 is read as false.
        byte tmpAboneOl = in.readByte();
        aboneOl = tmpAboneOl == 0 ? null : tmpAboneOl == 1;
        // Rebuilds each city through CityOption.CREATOR; a null list, written as -1, comes back
        // null rather than empty.
        cities = in.createTypedArrayList(CityOption.CREATOR);
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    /**
     * Null when the JSON omitted CityId or setCityId(null) was called; the parcel keeps that null
     * through its flag byte.
     */
    public Integer getCityId() {
        return cityId;
    }

    /**
     * Changes only this instance; a copy rebuilt from a parcel written earlier keeps the old
     * value.
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGsmNumber() {
        return gsmNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(gsmNumber);
        // Example: cityId 34 writes byte 1 and then int 34; null writes byte 0 alone.
        if (cityId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cityId);
        }
        dest.writeByte((byte) (aboneOl == null ? 0 : aboneOl ? 1 : 2));
        // Each CityOption writes its own fields through its writeToParcel; a null list is written
        // as -1.
        dest.writeTypedList(cities);
    }

    /**
     * One entry of the Cities array. It is Parcelable so the outer writeTypedList and
     * createTypedArrayList can carry it inside the UserProfile parcel.
     */
    public static class CityOption implements Parcelable {
        @Expose
        @SerializedName("Disabled")
        private Boolean disabled;
        @Expose
        @SerializedName("Selected")
        private Boolean selected;
        @Expose
        @SerializedName("Text")
        private String text;
        @Expose
        @SerializedName("Value")
        private String value;

        /**
         * disabled is read before selected, the same order writeToParcel uses. Both use the 0/1/2
         * byte, so null survives the round trip.
         */
        protected CityOption(Parcel in) {
            byte tmpDisabled = in.readByte();
            disabled = tmpDisabled == 0 ? null : tmpDisabled == 1;
            byte tmpSelected = in.readByte();
            selected = tmpSelected == 0 ? null : tmpSelected == 1;
            text = in.readString();
            value = in.readString();
        }

        public static final Creator<CityOption> CREATOR = new Creator<CityOption>() {
            @Override
            public CityOption createFromParcel(Parcel in) {
                return new CityOption(in);
            }

            @Override
            public CityOption[] newArray(int size) {
                return new CityOption[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: disabled false writes 2 and selected null writes 0; the constructor reads
            // them back as false and null.
            dest.writeByte((byte) (disabled == null ? 0 : disabled ? 1 : 2));
            dest.writeByte((byte) (selected == null ? 0 : selected ? 1 : 2));
            dest.writeString(text);
            dest.writeString(value);
        }
    }
}
