/*
 * Holds a server reply that Gson fills from the JSON keys Object, Success, StatusCode and Message.
 * It can be passed between Android components as a Parcelable. The reply nests a Notice, which has
 * its own Parcel format. In each class, writeToParcel and the Parcel constructor must read and
 * write the fields in the same order, because a Parcel stores no field names. Nullable wrapper
 * fields carry an extra byte so that null survives the round trip.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse implements Parcelable {

  /** Notice object of the response. */
  @SerializedName(value = "Object")
  @Expose
  private Notice notice;
  /** Success flag of the response. */
  @SerializedName(value = "Success")
  @Expose
  private Boolean success;
  @SerializedName(value = "StatusCode")
  @Expose
  private String statusCode;
  /** Message of the response. */
  @SerializedName(value = "Message")
  @Expose
  private String message;

  protected ApiResponse(Parcel in) {
    // The notice is read first because writeToParcel writes it first. Its class loader lets the
    // nested Parcelable be found, and a notice written as null comes back as null.
    notice = in.readParcelable(Notice.class.getClassLoader());
    byte tmpSuccess = in.readByte();
    // Decodes a three-state flag: 0 gives null, 1 gives true, and any other value gives false. For
    // example, a stored false was written as 2, and 2 == 1 is false.
    success = tmpSuccess == 0 ? null : tmpSuccess == 1;
    statusCode = in.readString();
    message = in.readString();
  }

  /** Returns notice. */
  public Notice getNotice() {
    return notice;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(notice, flags);
    // Encodes null as 0, true as 1 and false as 2, which the constructor decodes. Changing these
    // codes means changing both places.
    dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
    dest.writeString(statusCode);
    dest.writeString(message);
  }

  /**
   * Notice content inside the reply. Its Parcel layout is a marker byte and the id, then title,
   * then content.
   */
  public static class Notice implements Parcelable {

    @SerializedName(value = "Id")
    @Expose
    private Integer id;
    @SerializedName(value = "Title")
    @Expose
    private String title;
    @SerializedName(value = "Content")
    @Expose
    private String content;

    protected Notice(Parcel in) {

      // A marker byte of 0 means the id was null when written, and no int follows. Any other value
      // means an int comes next.
      if (in.readByte() == 0) {
        id = null;
      } else {
        id = in.readInt();
      }
      title = in.readString();
      content = in.readString();
    }

    public String getContent() {
      return content;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      if (id == null) {
        dest.writeByte((byte) (0));
      } else {
        dest.writeByte((byte) (1));
        dest.writeInt(id);
      }
      dest.writeString(title);
      dest.writeString(content);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Notice> CREATOR =
            new Parcelable.Creator<Notice>() {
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

  /**
   * Android finds this public static field named CREATOR by reflection when unparceling, so its
   * name and modifiers must stay as they are.
   */
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ApiResponse> CREATOR =
          new Parcelable.Creator<ApiResponse>() {
            @Override
            public ApiResponse createFromParcel(Parcel in) {
              return new ApiResponse(in);
            }

            @Override
            public ApiResponse[] newArray(int size) {
              return new ApiResponse[size];
            }
          };
}
