/*
 * One ticket row of a reservation's details: seat, ticket type name and the two amounts.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ticket of a reservation, mapped by Gson from the "Items" of
 * GET /api/account/GetTicketDetails. Amount and ServiceFee are always sent.
 */
public class TicketInfo {
    /**
     * Boxed, so a ticket without Id stays null.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("SeatName")
    @Expose
    private String seatName;
    @SerializedName("TicketTypeName")
    @Expose
    private String ticketTypeName;
    /**
     * Primitive doubles; a missing value would read as 0.
     */
    @SerializedName("Amount")
    @Expose
    private double amount;
    @SerializedName("ServiceFee")
    @Expose
    private double serviceFee;

    public Integer getId() {
        return id;
    }

    public String getSeatName() {
        return seatName;
    }

    public String getTicketTypeName() {
        return ticketTypeName;
    }

    public double getAmount() {
        return amount;
    }

    public double getServiceFee() {
        return serviceFee;
    }
}
