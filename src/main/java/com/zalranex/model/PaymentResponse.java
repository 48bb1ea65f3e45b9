/*
 * Holds a payment result: ticket amount, service fee, total, a success flag, a status code and a
 * message. Gson maps each field from a JSON key, and each one may be null. The object moves
 * between Android components as a Parcelable, so the constructor must read fields in exactly the
 * order writeToParcel writes them. A nullable number travels as a presence byte followed by its
 * value only when present, while the Boolean travels as a single byte.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Yanit
public class PaymentResponse implements Parcelable {
    /**
     * SerializedName ties the field to its JSON key; Expose marks it for a Gson instance set to
     * honor that annotation.
     */
    @SerializedName("TicketAmount")
    @Expose
    private Double ticketAmount;
    @SerializedName("ServiceFee")
    @Expose
    private Double serviceFee;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * Reached through CREATOR and mirrors writeToParcel. A presence byte of 0 means null and no
     * value follows, so a null serviceFee costs one byte and the next read is the presence byte of
     * totalAmount.
     */
    protected PaymentResponse(Parcel in) {
        if (in.readByte() == 0) {
            ticketAmount = null;
        } else {
            ticketAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            serviceFee = null;
        } else {
            serviceFee = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalAmount = null;
        } else {
            totalAmount = in.readDouble();
        }
        byte tmpSuccess = in.readByte();
        // One byte carries three states: 0 gives null and 1 gives true. The value 2, which
        // writeToParcel uses for false, gives false because it is not 1.
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        if (in.readByte() == 0) {
            statusCode = null;
        } else {
            statusCode = in.readInt();
        }
        message = in.readString();
    }

    /**
     * Parcel machinery calls createFromParcel to rebuild an instance and newArray to allocate
     * typed arrays.
     */
    public static final Creator<PaymentResponse> CREATOR = new Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel in) {
            return new PaymentResponse(in);
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Double getTicketAmount() {
        return ticketAmount;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Write order is ticketAmount, serviceFee, totalAmount, success, statusCode, message.
     * Reordering any step here without doing the same in the constructor misreads every later
     * field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (ticketAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(ticketAmount);
        }
        if (serviceFee == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(serviceFee);
        }
        if (totalAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(totalAmount);
        }
        // Example: success false writes 2, true writes 1 and null writes 0.
        parcel.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        if (statusCode == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(statusCode);
        }
        parcel.writeString(message);
    }
}
