/*
 * Holds the price figures for an order as Gson reads them. Numeric amounts are nullable Doubles,
 * several of them also come as preformatted Strings, and there is a film id and a fixed service
 * fee. Instances travel between Android components as Parcelables. The Parcel layout follows the
 * declaration order, and each nullable number is preceded by a marker byte. Setters can change the
 * ticket amount, service fee and total after parsing, but nothing here recomputes the total from
 * its parts or keeps the text forms in step.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price amounts and related info.
 */
public class PriceBreakdown implements Parcelable {

  /** Ticket amount. */
  @SerializedName(value = "TicketAmount")
  @Expose
  private Double ticketAmount;
  /**
   * This text comes straight from the JSON and is not derived from ticketAmount. Calling
   * setTicketAmount leaves it unchanged. The other String amount fields work the same way.
   */
  @SerializedName(value = "TicketAmountFixed")
  @Expose
  private String ticketAmountFixed;
  /** Service fee. */
  @SerializedName(value = "ServiceFee")
  @Expose
  private Double serviceFee;
  @SerializedName(value = "ServiceFeeFixed")
  @Expose
  private String serviceFeeFixed;
  /** Total amount */
  @SerializedName(value = "TotalAmount")
  @Expose
  private Double totalAmount;
  @SerializedName(value = "TotalAmountGaranti")
  @Expose
  private String totalAmountGaranti;
  @SerializedName(value = "TotalAmountFixed")
  @Expose
  private String totalAmountFixed;
  @SerializedName(value = "TotalAmountFixedDotted")
  @Expose
  private String totalAmountFixedDotted;
  @SerializedName(value = "TotalAmountDenizbankFixed")
  @Expose
  private String totalAmountDenizbankFixed;
  /** Product amount */
  @SerializedName(value = "ProductAmount")
  @Expose
  private Double productAmount;
  /**
   * The JSON key differs from the field name. Because SerializedName fixes the key, renaming the
   * field does not affect parsing.
   */
  @SerializedName(value = "KargoTutari")
  @Expose
  private Double cargoAmount;
  @SerializedName(value = "FilmId")
  @Expose
  private Integer filmId;
  @SerializedName(value = "FixServiceFee")
  @Expose
  private Double fixServiceFee;

  /**
   * Each Double or Integer is preceded by a marker byte, where 0 means null and skips the value.
   * Strings are read directly. For example, if serviceFee was null, only a 0 byte was written for
   * it, and the next read is serviceFeeFixed.
   */
  protected PriceBreakdown(Parcel in) {

    if (in.readByte() == 0) {
      ticketAmount = null;
    } else {
      ticketAmount = in.readDouble();
    }
    ticketAmountFixed = in.readString();
    if (in.readByte() == 0) {
      serviceFee = null;
    } else {
      serviceFee = in.readDouble();
    }
    serviceFeeFixed = in.readString();
    if (in.readByte() == 0) {
      totalAmount = null;
    } else {
      totalAmount = in.readDouble();
    }
    // Four strings follow one another with no marker bytes. Their order must match the four
    // writeString calls in writeToParcel.
    totalAmountGaranti = in.readString();
    totalAmountFixed = in.readString();
    totalAmountFixedDotted = in.readString();
    totalAmountDenizbankFixed = in.readString();
    if (in.readByte() == 0) {
      productAmount = null;
    } else {
      productAmount = in.readDouble();
    }
    if (in.readByte() == 0) {
      cargoAmount = null;
    } else {
      cargoAmount = in.readDouble();
    }
    if (in.readByte() == 0) {
      filmId = null;
    } else {
      // filmId is read with readInt, not readDouble. Using the wrong reader would misalign
      // everything that follows.
      filmId = in.readInt();
    }
    if (in.readByte() == 0) {
      fixServiceFee = null;
    } else {
      fixServiceFee = in.readDouble();
    }
  }

  /** Returns Product amount */
  public Double getProductAmount() {
    return productAmount;
  }

  public void setServiceFee(Double serviceFee) {
    this.serviceFee = serviceFee;
  }

  /** Returns Service fee */
  public Double getServiceFee() {
    return serviceFee;
  }

  public void setTicketAmount(Double ticketAmount) {
    this.ticketAmount = ticketAmount;
  }

  /** Returns Ticket amount. */
  public Double getTicketAmount() {
    return ticketAmount;
  }

  /**
   * Replaces only the numeric total. The preformatted total strings keep their parsed values.
   */
  public void setTotalAmount(Double totalAmount) {
    this.totalAmount = totalAmount;
  }

  /** Returns Total amount */
  public Double getTotalAmount() {
    return totalAmount;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the fields in the same order the constructor reads them: a marker byte and value for
   * each nullable number, and a plain string for each text field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (ticketAmount == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(ticketAmount);
    }
    dest.writeString(ticketAmountFixed);
    if (serviceFee == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(serviceFee);
    }
    dest.writeString(serviceFeeFixed);
    if (totalAmount == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(totalAmount);
    }
    dest.writeString(totalAmountGaranti);
    dest.writeString(totalAmountFixed);
    dest.writeString(totalAmountFixedDotted);
    dest.writeString(totalAmountDenizbankFixed);
    if (productAmount == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(productAmount);
    }
    if (cargoAmount == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(cargoAmount);
    }
    if (filmId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(filmId);
    }
    // fixServiceFee is the last field, so adding a field means appending it after this block here
    // and after the matching read in the constructor.
    if (fixServiceFee == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(fixServiceFee);
    }
  }

  /**
   * Android finds this CREATOR field by name to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<PriceBreakdown> CREATOR =
          new Parcelable.Creator<PriceBreakdown>() {
            @Override
            public PriceBreakdown createFromParcel(Parcel in) {
              return new PriceBreakdown(in);
            }

            @Override
            public PriceBreakdown[] newArray(int size) {
              return new PriceBreakdown[size];
            }
          };
}
