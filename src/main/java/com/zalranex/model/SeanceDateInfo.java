/*
 * Carries the dates and film versions of a schedule response, which Gson maps from the JSON keys
 * in the annotations and which pass between Android components as Parcelables. The outer object
 * parcels its two lists in order, dates first, and each element is written through its own nested
 * class. FilmVersion and SeanceDate encode each nullable Integer as a marker byte, 0 for null and
 * 1 for present, followed by the int only when it is present.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeanceDateInfo implements Parcelable
{
	@SerializedName("DateList")
	@Expose
	private List<SeanceDate> dateList = null;
	@SerializedName("FilmVersionNameList")
	@Expose
	private List<FilmVersion> filmVersionNameList = null;

	/**
	 * Reads the date list before the version list, matching writeToParcel; a list written as null
	 * comes back null rather than empty.
	 */
	protected SeanceDateInfo(Parcel in)
	{
		dateList = in.createTypedArrayList(SeanceDate.CREATOR);
		filmVersionNameList = in.createTypedArrayList(FilmVersion.CREATOR);
	}

	public List<SeanceDate> getDateList()
	{
		return dateList;
	}

	public List<FilmVersion> getFilmVersionNameList()
	{
		return filmVersionNameList;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeTypedList(dateList);
		dest.writeTypedList(filmVersionNameList);
	}

	public static final Creator<SeanceDateInfo> CREATOR = new Creator<SeanceDateInfo>()
	{
		@Override
		public SeanceDateInfo createFromParcel(Parcel in)
		{
			return new SeanceDateInfo(in);
		}

		@Override
		public SeanceDateInfo[] newArray(int size)
		{
			return new SeanceDateInfo[size];
		}
	};

	/**
	 * Pairs a version id with its display name; the public no-argument constructor and setters let
	 * callers build one without JSON.
	 */
	public static class FilmVersion implements Parcelable
	{
		@SerializedName("Id")
		@Expose
		private Integer filmVersionId;
		@SerializedName("Name")
		@Expose
		private String name;

		public FilmVersion()
		{

		}

		public FilmVersion(Parcel parcel)
		{
			// A marker byte of 0 means the id was null and no int follows; any other value is
			// followed by the int.
			filmVersionId = parcel.readByte() == 0 ? null : parcel.readInt();
			name = parcel.readString();
		}

		public Integer getFilmVersionId()
		{
			return filmVersionId;
		}

		public void setFilmVersionId(Integer filmVersionId)
		{
			this.filmVersionId = filmVersionId;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			// The marker byte lets a null Integer survive the parcel; unboxing null into writeInt
			// would throw a NullPointerException.
			if (filmVersionId == null)
			{
				dest.writeByte((byte) 0);
			}
			else
			{
				dest.writeByte((byte) 1);
				dest.writeInt(filmVersionId);
			}
			dest.writeString(name);
		}

		public static final Creator<FilmVersion> CREATOR = new Creator<FilmVersion>()
		{
			@Override
			public FilmVersion createFromParcel(Parcel in)
			{
				return new FilmVersion(in);
			}

			@Override
			public FilmVersion[] newArray(int size)
			{
				return new FilmVersion[size];
			}
		};
	}

	public static class SeanceDate implements Parcelable
	{
		@SerializedName("SeanceDate")
		@Expose
		private String seanceDate;
		@SerializedName("Month")
		@Expose
		private Integer month;
		@SerializedName("Day")
		@Expose
		private Integer day;
		@SerializedName("WeekDay")
		@Expose
		private String weekDay;

		/**
		 * Reads the date string, the month marker and value, the day marker and value, then the
		 * week day, mirroring writeToParcel exactly. For example, a month of 5 with a null day
		 * arrives as byte 1, int 5, then byte 0 with no int for the day.
		 */
		protected SeanceDate(Parcel in)
		{
			seanceDate = in.readString();
			if (in.readByte() == 0)
			{
				month = null;
			}
			else
			{
				month = in.readInt();
			}
			if (in.readByte() == 0)
			{
				day = null;
			}
			else
			{
				day = in.readInt();
			}
			weekDay = in.readString();
		}

		public String getSeanceDate()
		{
			return seanceDate;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(seanceDate);
			if (month == null)
			{
				dest.writeByte((byte) 0);
			}
			else
			{
				dest.writeByte((byte) 1);
				dest.writeInt(month);
			}
			if (day == null)
			{
				dest.writeByte((byte) 0);
			}
			else
			{
				dest.writeByte((byte) 1);
				dest.writeInt(day);
			}
			dest.writeString(weekDay);
		}

		public static final Creator<SeanceDate> CREATOR = new Creator<SeanceDate>()
		{
			@Override
			public SeanceDate createFromParcel(Parcel in)
			{
				return new SeanceDate(in);
			}

			@Override
			public SeanceDate[] newArray(int size)
			{
				return new SeanceDate[size];
			}
		};
	}
}
