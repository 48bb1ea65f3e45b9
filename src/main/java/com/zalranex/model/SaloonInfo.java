/*
 * Carries one saloon's JSON fields, mapped by Gson, and lets them pass between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor form a pair that must read exactly
 * what the other writes, in the same order. That order is the id, then six strings, then the photo
 * list last, which differs from the field declaration order. The class offers getters only, so
 * values change only by parsing or unparceling.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaloonInfo implements Parcelable {
    @Expose
    @SerializedName("SaloonId")
    private Integer saloonId;
    @Expose
    @SerializedName("SaloonName")
    private String saloonName;
    @Expose
    @SerializedName("SaloonAddress")
    private String saloonAddress;
    @Expose
    @SerializedName("SaloonPhone")
    private String saloonPhone;
    @Expose
    @SerializedName("CinemaSaloonFotos")
    private List<String> cinemaSaloonFotos = null;
    @Expose
    @SerializedName("Lat")
    private String lat;
    @Expose
    @SerializedName("Long")
    private String longitude;
    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * The flag byte says whether an int follows: 0 means saloonId was null and nothing more was
     * written for it, and any other value makes the next read an int.
     */
    protected SaloonInfo(Parcel in) {
        if (in.readByte() == 0) {
            saloonId = null;
        } else {
            saloonId = in.readInt();
        }
        saloonName = in.readString();
        saloonAddress = in.readString();
        saloonPhone = in.readString();
        lat = in.readString();
        longitude = in.readString();
        description = in.readString();
        // A list written as null comes back as null, so getCinemaSaloonFotos() can return null as
        // well as an empty list.
        cinemaSaloonFotos = in.createStringArrayList();
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<SaloonInfo> CREATOR = new Creator<SaloonInfo>() {
        @Override
        public SaloonInfo createFromParcel(Parcel in) {
            return new SaloonInfo(in);
        }

        @Override
        public SaloonInfo[] newArray(int size) {
            return new SaloonInfo[size];
        }
    };

    public List<String> getCinemaSaloonFotos() {
        return cinemaSaloonFotos;
    }

    public String getDescription() {
        return description;
    }

    public String getLat() {
        return lat;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returning 0 declares that the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getSaloonAddress() {
        return saloonAddress;
    }

    public String getSaloonName() {
        return saloonName;
    }

    public String getSaloonPhone() {
        return saloonPhone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: saloonId 7 writes byte 1 and then int 7, while null writes byte 0 alone, which
        // is exactly what the constructor's zero check expects.
        if (saloonId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(saloonId);
        }
        dest.writeString(saloonName);
        dest.writeString(saloonAddress);
        dest.writeString(saloonPhone);
        dest.writeString(lat);
        dest.writeString(longitude);
        dest.writeString(description);
        // The list goes last because the constructor reads it last; writeStringList records null
        // so the reader can return null.
        dest.writeStringList(cinemaSaloonFotos);
    }
}
