/*
 * Represents a ticket type with an id, a name and a Double amount. It is filled by Gson from the
 * annotated JSON keys, by the setters after the empty constructor, or from a parcel. The parcel
 * format is the id marker byte and int, then the name, then the amount marker byte and double.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketType implements Parcelable
{
	@SerializedName("TicketTypeId")
	@Expose
	private Integer ticketTypeId;
	@SerializedName("TicketTypeName")
	@Expose
	private String ticketTypeName;
	@SerializedName("Amount")
	@Expose
	private Double amount;

	public TicketType()
	{
	}

	/**
	 * Reads id, name and amount in the order writeToParcel writes them; a 0 marker restores null
	 * instead of a default 0 or 0.0.
	 */
	public TicketType(Parcel parcel)
	{
		if (parcel.readByte() == 0)
		{
			ticketTypeId = null;
		}
		else
		{
			ticketTypeId = parcel.readInt();
		}
		ticketTypeName = parcel.readString();
		if (parcel.readByte() == 0)
		{
			amount = null;
		}
		else
		{
			amount = parcel.readDouble();
		}
	}

	public static final Creator<TicketType> CREATOR = new Creator<TicketType>()
	{
		@Override
		public TicketType createFromParcel(Parcel in)
		{
			return new TicketType(in);
		}

		@Override
		public TicketType[] newArray(int size)
		{
			return new TicketType[size];
		}
	};

	public Double getAmount()
	{
		return amount;
	}

	public void setAmount(Double amount)
	{
		this.amount = amount;
	}

	public void setTicketTypeId(Integer ticketTypeId)
	{
		this.ticketTypeId = ticketTypeId;
	}

	public void setTicketTypeName(String ticketTypeName)
	{
		this.ticketTypeName = ticketTypeName;
	}

	public Integer getTicketTypeId()
	{
		return ticketTypeId;
	}

	public String getTicketTypeName()
	{
		return ticketTypeName;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		if (ticketTypeId == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(ticketTypeId);
		}
		dest.writeString(ticketTypeName);
		// A null amount writes only the 0 marker, so no double follows and the reader must skip
		// readDouble in that case.
		if (amount == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeDouble(amount);
		}
	}
}
