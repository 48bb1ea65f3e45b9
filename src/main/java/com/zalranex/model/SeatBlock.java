/*
 * Describes one block of a seating layout: its label, rotation, size, position, ticket type,
 * category and seat counts, as Gson reads them from the annotated JSON keys. It is also a
 * Parcelable with a fixed sequence. Each nullable number is written as a marker byte, 0 for null
 * and 1 for present, followed by its value, strings are written directly, and the full flag closes
 * the record as a single byte. getDisplayText builds the label shown for the block from text and
 * the full flag.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatBlock implements Parcelable
{
	@SerializedName("Id")
	@Expose
	private Integer seatId;
	@SerializedName("Text")
	@Expose
	private String text;
	@SerializedName("RotateAngle")
	@Expose
	private Double rotateAngle;
	@SerializedName("Width")
	@Expose
	private Integer width;
	@SerializedName("Height")
	@Expose
	private Integer height;
	@SerializedName("Left")
	@Expose
	private Integer left;
	@SerializedName("Top")
	@Expose
	private Integer top;
	@SerializedName("TicketTypeId")
	@Expose
	private Integer ticketTypeId;
	@SerializedName("Kategori")
	@Expose
	private String category;
	@SerializedName("TotalSeat")
	@Expose
	private Integer totalSeat;
	@SerializedName("AvailableSeat")
	@Expose
	private Integer availableSeat;
	@SerializedName("Full")
	@Expose
	private Boolean full;

	public Integer getAvailableSeat()
	{
		return availableSeat;
	}

	public void setFull(Boolean full)
	{
		this.full = full;
	}

	public void setSeatId(Integer seatId)
	{
		this.seatId = seatId;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public Boolean getFull()
	{
		return this.full;
	}

	public Integer getHeight()
	{
		return height;
	}

	public Integer getSeatId()
	{
		return seatId;
	}

	/**
	 * Empty constructor for building a block in code through the setters, without JSON or parcel
	 * input.
	 */
	public SeatBlock ()
	{

	}

	/**
	 * Reads twelve fields in the exact order writeToParcel emits them; a new field needs its read
	 * and write inserted at the same position in both methods.
	 */
	public SeatBlock(Parcel in)
	{
		if (in.readByte() == 0)
		{
			seatId = null;
		}
		else
		{
			seatId = in.readInt();
		}
		text = in.readString();
		if (in.readByte() == 0)
		{
			rotateAngle = null;
		}
		else
		{
			// rotateAngle is a Double, so its payload is read with readDouble, not readInt; a type
			// mismatch would misalign every later field.
			rotateAngle = in.readDouble();
		}
		if (in.readByte() == 0)
		{
			width = null;
		}
		else
		{
			width = in.readInt();
		}
		if (in.readByte() == 0)
		{
			height = null;
		}
		else
		{
			height = in.readInt();
		}
		if (in.readByte() == 0)
		{
			left = null;
		}
		else
		{
			left = in.readInt();
		}
		if (in.readByte() == 0)
		{
			top = null;
		}
		else
		{
			top = in.readInt();
		}
		if (in.readByte() == 0)
		{
			ticketTypeId = null;
		}
		else
		{
			ticketTypeId = in.readInt();
		}
		category = in.readString();
		if (in.readByte() == 0)
		{
			totalSeat = null;
		}
		else
		{
			totalSeat = in.readInt();
		}
		if (in.readByte() == 0)
		{
			availableSeat = null;
		}
		else
		{
			availableSeat = in.readInt();
		}
		// 0 = null, 1 = true, anything else = false
		byte tmpFull = in.readByte();
		full = tmpFull == 0 ? null : tmpFull == 1;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		if (seatId == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(seatId);
		}
		dest.writeString(text);
		if (rotateAngle == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeDouble(rotateAngle);
		}
		if (width == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(width);
		}
		if (height == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(height);
		}
		if (left == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(left);
		}
		if (top == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(top);
		}
		if (ticketTypeId == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(ticketTypeId);
		}
		dest.writeString(category);
		if (totalSeat == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(totalSeat);
		}
		if (availableSeat == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(availableSeat);
		}
		// Packs the three-state Boolean into one byte: null gives 0, true gives 1 and false gives
		// 2, which the parcel constructor maps back.
		dest.writeByte((byte) (full == null ? 0 : full ? 1 : 2));
	}

	public static final Creator<SeatBlock> CREATOR = new Creator<SeatBlock>()
	{
		@Override
		public SeatBlock createFromParcel(Parcel in)
		{
			return new SeatBlock(in);
		}

		@Override
		public SeatBlock[] newArray(int size)
		{
			return new SeatBlock[size];
		}
	};

	public Double getRotateAngle()
	{
		return rotateAngle;
	}

	/**
	 * Appends the literal suffix only when full is non-null and true; a null or false flag returns
	 * text unchanged, so text A1 with full true yields "A1 (DOLU)".
	 */
	public String getDisplayText()
	{
		if(full != null && full)
		{
			return text + " (DOLU)";
		}
		else
		{
			return text;
		}
	}

	public Integer getTicketTypeId()
	{
		return ticketTypeId;
	}

	public Integer getWidth()
	{
		return width;
	}
}
