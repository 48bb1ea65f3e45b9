/*
 * Holds a calendar record that Gson fills from the JSON keys named in each @SerializedName, and
 * lets it pass between Android components as a Parcelable. The parcel constructor and
 * writeToParcel share one format: four strings, then a typed list of CityPlate entries, so both
 * must read and write in the same order.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventCalendar implements Parcelable
{
	@SerializedName("Name")
	@Expose
	private String name;

	@SerializedName("EtkinlikTakvimBilgi")
	@Expose
	private String calendarInfo;
	@SerializedName("TakvimHeaderImageUrl")
	@Expose
	private String headerImageUrl;
	@SerializedName("TakvimWarningImageUrl")
	@Expose
	private String warningImageUrl;
	@SerializedName("Cities")
	@Expose
	private List<CityPlate> cities;

	/**
	 * Rebuilds the object by reading fields in exactly the order writeToParcel wrote them;
	 * reordering either side shifts every later field.
	 */
	protected EventCalendar(Parcel in)
	{
		name = in.readString();
		calendarInfo = in.readString();
		headerImageUrl = in.readString();
		warningImageUrl = in.readString();
		// Yields null when a null list was written, because writeTypedList records a null list
		// separately from an empty one.
		cities = in.createTypedArrayList(CityPlate.CREATOR);
	}

	public static final Creator<EventCalendar> CREATOR = new Creator<EventCalendar>()
	{
		@Override
		public EventCalendar createFromParcel(Parcel in)
		{
			return new EventCalendar(in);
		}

		@Override
		public EventCalendar[] newArray(int size)
		{
			return new EventCalendar[size];
		}
	};

	public List<CityPlate> getCities()
	{
		return cities;
	}

	public String getName()
	{
		return name;
	}

	public String getHeaderImageUrl()
	{
		return headerImageUrl;
	}

	public String getWarningImageUrl()
	{
		return warningImageUrl;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(name);
		dest.writeString(calendarInfo);
		dest.writeString(headerImageUrl);
		dest.writeString(warningImageUrl);
		dest.writeTypedList(cities);
	}
}
