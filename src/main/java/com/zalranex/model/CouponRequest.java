/*
 * Carries the ten string fields of a coupon request, mapped to snake_case JSON keys for Gson and
 * passed between Android components inside a Parcel. The Parcel constructor reads the ten strings
 * in exactly the order writeToParcel writes them, with seoUrl first and couponValue last. Because
 * a Parcel stores values by position, adding or moving a field means changing both methods
 * together. Only five fields have getters; the others travel only through Gson or the Parcel.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponRequest implements Parcelable {

    @Expose
    @SerializedName("seo_url")
    private String seoUrl;
    @Expose
    @SerializedName("film_id")
    private String filmId;
    @Expose
    @SerializedName("seance_id")
    private String seanceId;
    @Expose
    @SerializedName("city_id")
    private String cityId;
    @Expose
    @SerializedName("coupon_code")
    private String couponCode;
    @Expose
    @SerializedName("copy_item")
    private String copyItem;
    @SerializedName("coupon_validation_date")
    @Expose
    private String couponValidationDate;

    @SerializedName("is_comment_on")
    @Expose
    private String isCommentOn;
    @Expose
    @SerializedName("coupon_type")
    private String couponType;
    @Expose
    @SerializedName("coupon_value")
    private String couponValue;

    /**
     * Gives Gson a no-argument constructor to create the object before it sets fields from JSON;
     * every field starts as null.
     */
    public CouponRequest() {

    }

    /**
     * readString returns null wherever writeString was given null, so missing values survive the
     * round trip as null, not as empty strings.
     */
    public CouponRequest(Parcel in) {
        seoUrl = in.readString();
        filmId = in.readString();
        seanceId = in.readString();
        cityId = in.readString();
        couponCode = in.readString();
        copyItem = in.readString();
        couponValidationDate = in.readString();

        isCommentOn = in.readString();
        couponType = in.readString();
        couponValue = in.readString();
    }


    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getCouponValidationDate() {
        return couponValidationDate;
    }

    public String getFilmId() {
        return filmId;
    }

    public static final Creator<CouponRequest> CREATOR = new Creator<CouponRequest>() {
        @Override
        public CouponRequest createFromParcel(Parcel in) {
            return new CouponRequest(in);
        }

        @Override
        public CouponRequest[] newArray(int size) {
            return new CouponRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(seoUrl);
        dest.writeString(filmId);
        dest.writeString(seanceId);
        dest.writeString(cityId);
        dest.writeString(couponCode);
        dest.writeString(copyItem);
        dest.writeString(couponValidationDate);
        // isCommentOn is a String rather than a boolean, so it goes through writeString like the
        // others; its eighth position must match the eighth read in the constructor.
        dest.writeString(isCommentOn);
        dest.writeString(couponType);
        dest.writeString(couponValue);
    }
}
