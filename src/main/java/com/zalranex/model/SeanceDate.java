/*
 * Describes one seance date as a display string plus year, month, day and weekday parts, filled by
 * Gson from PascalCase JSON keys and carried between Android components in a Parcel. Reading and
 * writing both follow the order seanceDate, year, month, day, weekDay. Only the date string has a
 * getter.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeanceDate implements Parcelable{
    @Expose
    @SerializedName("SeanceDate")
    private  String seanceDate;
    @Expose
    @SerializedName("Year")
    private Integer year;
    @Expose
    @SerializedName("Month")
    private Integer month;
    @Expose
    @SerializedName("Day")
    private Integer day;
    @Expose
    @SerializedName("WeekDay")
    private String weekDay;

    /**
     * A presence byte comes before each of year, month and day: 0 leaves the field null and
     * consumes no int, and 1 means an int follows.
     */
    protected SeanceDate(Parcel in) {
        seanceDate = in.readString();
        if (in.readByte() == 0) {
            year = null;
        } else {
            year = in.readInt();
        }
        if (in.readByte() == 0) {
            month = null;
        } else {
            month = in.readInt();
        }
        if (in.readByte() == 0) {
            day = null;
        } else {
            day = in.readInt();
        }
        weekDay = in.readString();
    }

    /**
     * The Android framework looks up this CREATOR by name to rebuild a SeanceDate from a Parcel;
     * it does not need to be declared before the constructor it calls.
     */
    public static final Creator<SeanceDate> CREATOR = new Creator<SeanceDate>() {
        @Override
        public SeanceDate createFromParcel(Parcel in) {
            return new SeanceDate(in);
        }

        @Override
        public SeanceDate[] newArray(int size) {
            return new SeanceDate[size];
        }
    };

    public String getSeanceDate() {
        return seanceDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seanceDate);
        if (year == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(year);
        }
        // Example: a month of 3 writes 1 then 3, while a null month writes only 0, so the
        // constructor must not read an int for it.
        if (month == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(month);
        }
        if (day == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(day);
        }
        dest.writeString(weekDay);
    }
}
