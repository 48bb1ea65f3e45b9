/*
 * Holds product data that Gson fills from JSON and that can be passed between Android components
 * as a Parcelable. The parcel constructor reads the fields in the same order writeToParcel writes
 * them: image URL, a presence byte with an optional int for id, then name and description.
 */
package com.zalranex.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductItem implements Parcelable {
    protected ProductItem(Parcel in) {
        imageUrl = in.readString();
        // A 0 byte marks a null id, so the int is read only after a 1 byte.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        description = in.readString();
    }

    public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel in) {
            return new ProductItem(in);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };

    @Expose
    @SerializedName("Id")
    private Integer id;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Description")
    private String description;

    public String getImageUrl() {
        return imageUrl;
    }

    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor's read order, or fields will be read
        // into the wrong members.
        dest.writeString(imageUrl);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(description);
    }
}
