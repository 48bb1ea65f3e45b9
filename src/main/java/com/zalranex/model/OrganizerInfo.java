/*
 * Holds organizer data (a type, a name and an SEO URL) that Gson fills from JSON and that can be
 * carried in a Parcel. The Parcel layout is a marker byte with organizerType, then name, then
 * seoUrl. The constructor and writeToParcel must stay in step.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrganizerInfo implements Parcelable {

    @SerializedName(value = "OrganizerType")
    @Expose
    private Integer organizerType;

    @SerializedName(value = "Name")
    @Expose
    private String name;

    @SerializedName(value = "SeoUrl")
    @Expose
    private String seoUrl;

    protected OrganizerInfo(Parcel in) {
        // A marker byte of 0 means organizerType was null, so no int is read. Any other byte means
        // an int follows.
        if (in.readByte() == 0) {
            organizerType = null;
        } else {
            organizerType = in.readInt();
        }
        name = in.readString();
        seoUrl = in.readString();
    }

    public Integer getOrganizerType() {
        return organizerType;
    }

    public String getSeoUrl() {
        return seoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * name has no getter but is still written, so it survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (organizerType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(organizerType);
        }
        dest.writeString(name);
        dest.writeString(seoUrl);
    }

    /**
     * Android finds CREATOR by reflection to rebuild instances, so its name and static modifier
     * must stay.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<OrganizerInfo> CREATOR = new Parcelable.Creator<OrganizerInfo>() {
        @Override
        public OrganizerInfo createFromParcel(Parcel in) {
            return new OrganizerInfo(in);
        }

        @Override
        public OrganizerInfo[] newArray(int size) {
            return new OrganizerInfo[size];
        }
    };
}
