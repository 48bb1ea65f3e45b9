/*
 * Holds a booking's seat count, code, confirmation flag and ticket-type list, and moves them
 * between Android components inside a Parcel. The Parcel constructor must read the fields in the
 * same order writeToParcel writes them: nullable seat count, code, confirmation byte, then the
 * typed ticket list. A Parcel stores values by position only, so a mismatch shifts every later
 * read. A new instance starts with confirmed set to false, and the setters fill in the rest.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalranex.util.ReviewHelper;

import java.util.List;

public class BookingInfo implements Parcelable {
    /**
     * The Android framework looks up this static CREATOR to rebuild a BookingInfo from a Parcel,
     * and it passes the Parcel to the protected constructor.
     */
    public static final Creator<BookingInfo> CREATOR = new Creator<BookingInfo>() {
        @Override
        public BookingInfo createFromParcel(Parcel in) {
            return new BookingInfo(in);
        }

        @Override
        public BookingInfo[] newArray(int size) {
            return new BookingInfo[size];
        }
    };
    private Integer seatCount;
    private String code;
    private Boolean confirmed;
    private List<TicketType> items;

    /**
     * A new booking starts unconfirmed rather than null, so getConfirmed on it returns false;
     * seatCount, code and items stay null until they are set.
     */
    public BookingInfo() {

        this.confirmed = false;
    }

    protected BookingInfo(Parcel in) {
        if (in.readByte() == 0) {
            seatCount = null;
        } else {
            seatCount = in.readInt();
        }
        code = in.readString();
        // The confirmation byte written by writeToParcel is decoded through
        // ReviewHelper.readBoolean, and this read has to stay third.
        confirmed = ReviewHelper.readBoolean(in);
        items = in.createTypedArrayList(TicketType.CREATOR);
    }

    public Boolean getConfirmed() {

        return confirmed;
    }

    public void setConfirmed(Boolean confirmed) {

        this.confirmed = confirmed;
    }

    public void setSeatCount(Integer seatCount) {

        this.seatCount = seatCount;
    }

    public void setCode(String code) {

        this.code = code;
    }

    public void setItems(List<TicketType> items) {

        this.items = items;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public String getCode() {
        return code;
    }

    public List<TicketType> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Integer can be null, so a marker byte comes first: a seatCount of 3 writes 1 then 3, and
        // null writes only 0.
        if (seatCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(seatCount);
        }
        dest.writeString(code);
        // Nullable boolean as a byte: 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (confirmed == null ? 0 : confirmed ? 1 : 2));
        // For a null list, writeTypedList writes a length of -1, which createTypedArrayList turns
        // back into null rather than an empty list.
        dest.writeTypedList(items);
    }
}
