/*
 * One named row of the seat grid, with each seat as one encoded string.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of SeatMapResponse. Each seat is a string of six '*'-separated fields:
 * category*label*seatId*availability*pairCode*covidCode (e.g. "1*NULL*10001*0*NULL*0").
 */
public class SeatModel {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Seats")
    @Expose
    private String[] seats;

    public String getName() {
        return name;
    }

    public String[] getSeats() {
        return seats;
    }
}
