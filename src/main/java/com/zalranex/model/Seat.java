/*
 * Holds one seat from JSON: its ids, column, row name, seat name and description, its left, top,
 * width and height values, its status and type ids, its closed and restricted flags, and a list of
 * TicketType entries. writeToParcel and the Parcel constructor must walk the same fifteen fields
 * in the same order. Nullable Integers take a presence byte and then the int, nullable Booleans
 * take one byte of 0, 1 or 2, and Strings are written directly. The ticket type list is nested
 * through TicketType.CREATOR.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Seat implements Parcelable {

    @SerializedName("Column")
    @Expose
    private Integer column;

    @SerializedName("Height")
    @Expose
    private Integer height;

    @SerializedName("Left")
    @Expose
    private Integer left;

    @SerializedName("RowName")
    @Expose
    private String rowName;

    @SerializedName("Width")
    @Expose
    private Integer width;

    @SerializedName("Top")
    @Expose
    private Integer top;

    @SerializedName("Id")
    @Expose
    private Integer seatId;

    @SerializedName("SeatStatus")
    @Expose
    private Integer seatStatus;

    @SerializedName("TicketTypeId")
    @Expose
    private Integer ticketTypeId;

    @SerializedName("IsClosed")
    @Expose
    private Boolean closed;

    @SerializedName("Kisitli")
    @Expose
    private Boolean restricted;

    @SerializedName("SeatDescription")
    @Expose
    private String seatDescription;

    @SerializedName("SeatName")
    @Expose
    private String seatName;

    @SerializedName("SeatTypeId")
    @Expose
    private Integer seatTypeId;

    /**
     * Stays null when the JSON has no TicketTypeList key, and getTicketTypes returns that null.
     */
    @SerializedName("TicketTypeList")
    @Expose
    private List<TicketType> ticketTypes = null;

    public Seat() {
    }

    /**
     * The order follows writeToParcel, not the field declarations: seatId comes first, then
     * column, rowName, seatDescription and seatName. After that come width, height, left, top,
     * seatStatus, ticketTypeId, closed, seatTypeId and restricted, and the list comes last.
     */
    public Seat(Parcel in) {
        if (in.readByte() == 0) {
            this.seatId = null;
        } else {
            this.seatId = in.readInt();
        }
        if (in.readByte() == 0) {
            this.column = null;
        } else {
            this.column = in.readInt();
        }
        this.rowName = in.readString();
        this.seatDescription = in.readString();
        this.seatName = in.readString();
        if (in.readByte() == 0) {
            this.width = null;
        } else {
            this.width = in.readInt();
        }
        if (in.readByte() == 0) {
            this.height = null;
        } else {
            this.height = in.readInt();
        }
        if (in.readByte() == 0) {
            this.left = null;
        } else {
            this.left = in.readInt();
        }
        if (in.readByte() == 0) {
            this.top = null;
        } else {
            this.top = in.readInt();
        }
        if (in.readByte() == 0) {
            this.seatStatus = null;
        } else {
            this.seatStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            this.ticketTypeId = null;
        } else {
            this.ticketTypeId = in.readInt();
        }
        byte tmpClose = in.readByte();
        // 0 gives null, 1 gives true, and any other byte gives false. writeToParcel uses 2 for
        // false.
        this.closed = tmpClose == 0 ? null : tmpClose == 1;
        if (in.readByte() == 0) {
            this.seatTypeId = null;
        } else {
            this.seatTypeId = in.readInt();
        }
        byte tmpRestricted = in.readByte();
        this.restricted = tmpRestricted == 0 ? null : tmpRestricted == 1;
        // A list written as null comes back null, not empty. TicketType.CREATOR must consume
        // exactly what each element's writeToParcel produced.
        this.ticketTypes = in.createTypedArrayList(TicketType.CREATOR);
    }

    public Boolean getClosed() {
        return closed;
    }

    public void setSeatStatus(Integer seatStatus) {
        this.seatStatus = seatStatus;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    /**
     * A null seatTypeId counts as false. Otherwise the unboxed value is compared with 4, so 4
     * gives true and 3 gives false. The result is never null.
     */
    public Boolean isSeatTypeFour() {
        if (seatTypeId == null)
            return false;

        return seatTypeId == 4;
    }

    public void setTicketTypeId(Integer ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getSeatId() {
        return seatId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getRestricted() {
        return restricted;
    }

    public Integer getLeft() {
        return left;
    }

    public String getSeatDescription() {
        return seatDescription;
    }

    public String getSeatName() {
        return seatName;
    }

    public Integer getSeatStatus() {
        return seatStatus;
    }

    public Integer getTicketTypeId() {
        return ticketTypeId;
    }

    public List<TicketType> getTicketTypes() {
        return ticketTypes;
    }

    public Integer getTop() {
        return top;
    }

    public Integer getWidth() {
        return width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, seatId 57 with a null column writes 1, 57, 0 and then rowName. The reader
        // sees the 0 and skips the column int.
        if (seatId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.seatId);
        }
        if (column == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.column);
        }
        dest.writeString(this.rowName);
        dest.writeString(this.seatDescription);
        dest.writeString(this.seatName);
        if (width == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.width);
        }
        if (height == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.height);
        }
        if (left == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.left);
        }
        if (top == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.top);
        }
        if (seatStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.seatStatus);
        }
        if (ticketTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ticketTypeId);
        }
        // Tri-state byte: null is written as 0, true as 1 and false as 2. The constructor reads
        // this after ticketTypeId and before seatTypeId.
        dest.writeByte((byte) (this.closed == null ? 0 : this.closed ? 1 : 2));
        if (seatTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.seatTypeId);
        }
        dest.writeByte((byte) (this.restricted == null ? 0 : this.restricted ? 1 : 2));
        // Writes the element count and then each TicketType through its own writeToParcel. This is
        // the last item, so it must also be read last.
        dest.writeTypedList(this.ticketTypes);
    }

    /**
     * Android looks up this static field to rebuild a Seat or an array of seats; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<Seat> CREATOR = new Creator<Seat>() {
        @Override
        public Seat createFromParcel(Parcel source) {
            return new Seat(source);
        }

        @Override
        public Seat[] newArray(int size) {
            return new Seat[size];
        }
    };
}
