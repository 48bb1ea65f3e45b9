/*
 * Carries wallet status and balance from JSON, mapped by Gson, and moves them between Android
 * components as a Parcelable. The five values are parceled in the order isWalletActive, userId,
 * isUserPhoneApproved, paymentBalance, userWalletExist, which differs from the declaration order.
 * The constructor reads in that same order. Every value is nullable, so each getter can return
 * null.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletInfo implements Parcelable {

    @Expose
    @SerializedName("UserId")
    private Integer userId;
    @Expose
    @SerializedName("UserWalletExist")
    private Boolean userWalletExist;
    @Expose
    @SerializedName("IsUserPhoneApproved")
    private Boolean isUserPhoneApproved;
    @Expose
    @SerializedName("IsWalletActive")
    private Boolean isWalletActive;
    /**
     * Unlike the Integer fields, the balance is a Double, so it is parceled with writeDouble and
     * readDouble behind the same null flag byte.
     */
    @Expose
    @SerializedName("PaymentBalance")
    private Double paymentBalance;

    /**
     * All five reads must run. They move the parcel position past this object's bytes, and
     * skipping any would misalign whatever is read next from the same parcel.
     */
    protected WalletInfo(Parcel in) {
        byte tmpIsWalletActive = in.readByte();
        isWalletActive = tmpIsWalletActive == 0 ? null : tmpIsWalletActive == 1;
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readInt();
        }
        byte tmpIsUserPhoneApproved = in.readByte();
        isUserPhoneApproved = tmpIsUserPhoneApproved == 0 ? null : tmpIsUserPhoneApproved == 1;
        // A flag of 0 means no double was written; any other value makes the next read a double.
        if (in.readByte() == 0) {
            paymentBalance = null;
        } else {
            paymentBalance = in.readDouble();
        }
        byte tmpUserWalletExist = in.readByte();
        userWalletExist = tmpUserWalletExist == 0 ? null : tmpUserWalletExist == 1;
    }

    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

    public Double getPaymentBalance() {
        return paymentBalance;
    }

    /**
     * Returns the isUserPhoneApproved value; because it is a Boolean, using it directly in an if
     * throws NullPointerException when the value is null.
     */
    public Boolean isPhoneVerified() {
        return isUserPhoneApproved;
    }

    public Boolean getUserWalletExist() {
        return userWalletExist;
    }

    /**
     * Returns the isWalletActive value and can be null; the method names differ from the field
     * names, but both simply return the field.
     */
    public Boolean isWalletEnabled() {
        return isWalletActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: isWalletActive false writes 2, which the constructor reads back as false
        // because 2 is neither 0 nor 1.
        dest.writeByte((byte) (isWalletActive == null ? 0 : isWalletActive ? 1 : 2));
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userId);
        }
        dest.writeByte((byte) (isUserPhoneApproved == null ? 0 : isUserPhoneApproved ? 1 : 2));
        // Example: a balance of 12.5 writes byte 1 and then the double 12.5; null writes byte 0
        // alone.
        if (paymentBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(paymentBalance);
        }
        dest.writeByte((byte) (userWalletExist == null ? 0 : userWalletExist ? 1 : 2));
    }
}
