/*
 * Carries an id, title and description that Gson maps from JSON, and passes them between Android
 * components as a Parcelable. The id is stored as a presence byte plus an int, so a null id
 * survives the round trip.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notice implements Parcelable {

    @Expose
    @SerializedName("Id")
    private Integer id;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Description")
    private String description;

    protected Notice(Parcel in) {
        // The ternary calls readInt only when the flag byte is non-zero. A null id therefore
        // consumes one byte, and the stream is left at title.
        id = in.readByte() == 0 ? null : in.readInt();
        title = in.readString();
        description = in.readString();
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same order as the constructor: flag byte and optional int, then title, then
        // description.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(title);
        dest.writeString(description);
    }

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
