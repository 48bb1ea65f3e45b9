/*
 * Holds a page entry with an id, a title and an SEO URL, which Gson fills from JSON and a Parcel
 * can carry. The Parcel stores a marker byte with the id, then title, then seoUrl. Both directions
 * must use this order.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageItem implements Parcelable {

  @SerializedName(value = "Id")
  @Expose
  private Integer id;
  @SerializedName(value = "Title")
  @Expose
  private String title;
  /** SEO URL value. */
  @SerializedName(value = "SeoUrl")
  @Expose
  private String seoUrl;

  protected PageItem(Parcel in) {
    // A marker byte of 0 means the id was null. Otherwise the int that follows is read.
    if (in.readByte() == 0) {
      id = null;
    } else {
      id = in.readInt();
    }
    title = in.readString();
    seoUrl = in.readString();
  }

  /**
   * Returns seoUrl - SEO URL value.
   *
   * @return The seoUrl value.
   */
  public String getSeoUrl() {
    return seoUrl;
  }

  /**
   * Returns title.
   *
   * @return The title value.
   */
  public String getTitle() {
    return title;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * id has no getter but is still written, so a rebuilt copy keeps it.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (id == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(id);
    }
    dest.writeString(title);
    dest.writeString(seoUrl);
  }

  /**
   * Android rebuilds PageItem objects through this CREATOR field, found by its name.
   */
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<PageItem> CREATOR =
          new Parcelable.Creator<PageItem>() {
            @Override
            public PageItem createFromParcel(Parcel in) {
              return new PageItem(in);
            }

            @Override
            public PageItem[] newArray(int size) {
              return new PageItem[size];
            }
          };
}
