/*
 * Holds a showing date in three text forms taken from JSON, plus a sessionDate that callers set
 * themselves. The three JSON-mapped strings travel through an Android Parcel, with writeToParcel
 * and the Parcel constructor both using the order seanceDate, seanceDateStr, seanceDateDesc.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeanceDate2 implements Parcelable {

    @SerializedName("SeanceDate")
    @Expose
    private String seanceDate;

    @SerializedName("SeanceDateStr")
    @Expose
    private String seanceDateStr;

    @SerializedName("SeanceDateDesc")
    @Expose
    private String seanceDateDesc;

    /**
     * Has no JSON annotations and is neither written to nor read from the Parcel, so a copy
     * rebuilt through CREATOR has it null.
     */
    private String sessionDate;

    public SeanceDate2() {
    }

    /**
     * Reads the three strings in the written order; any string written as null comes back null.
     */
    public SeanceDate2(Parcel in) {
        seanceDate = in.readString();
        seanceDateStr = in.readString();
        seanceDateDesc = in.readString();
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getSeanceDateDesc() {
        return seanceDateDesc;
    }

    public void setSeanceDateDesc(String seanceDateDesc) {
        this.seanceDateDesc = seanceDateDesc;
    }

    public String getSeanceDateStr() {
        return seanceDateStr;
    }

    public void setSeanceDateStr(String seanceDateStr) {
        this.seanceDateStr = seanceDateStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.seanceDate);
        dest.writeString(this.seanceDateStr);
        dest.writeString(this.seanceDateDesc);
    }

    /**
     * Android uses this to rebuild single instances and arrays of SeanceDate2 from a Parcel.
     */
    public static final Creator<SeanceDate2> CREATOR = new Creator<SeanceDate2>() {
        @Override
        public SeanceDate2 createFromParcel(Parcel source) {
            return new SeanceDate2(source);
        }

        @Override
        public SeanceDate2[] newArray(int size) {
            return new SeanceDate2[size];
        }
    };
}
