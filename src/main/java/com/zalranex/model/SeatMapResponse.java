/*
 * Describes one seance's seat grid. Rows carries the seats row by row as encoded strings;
 * SeatTicketOptions lists, per seat, which ticket types may be sold for it. ScreenOnTop tells the
 * drawing code which edge of the grid the screen is on.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Grid seat map of a seance, mapped by Gson from GET /api/process/GetSeatsNew. An empty "Rows"
 * means the seance is over. "SeatTicketOptions" lists, per seat, the ticket types allowed for it.
 */
public class SeatMapResponse {
    /**
     * Primitive, so a reply without ScreenOnTop reads as false.
     */
    @SerializedName("ScreenOnTop")
    @Expose
    private boolean screenOnTop;
    /**
     * Callers must tell an empty list, which ends the seance, from a missing one, which stays
     * null.
     */
    @SerializedName("Rows")
    @Expose
    private List<SeatModel> rows;
    @SerializedName("SeatTicketOptions")
    @Expose
    private List<SeatTicketOptions> seatTicketOptions;

    public boolean isScreenOnTop() {
        return screenOnTop;
    }

    public List<SeatModel> getRows() {
        return rows;
    }

    public List<SeatTicketOptions> getSeatTicketOptions() {
        return seatTicketOptions;
    }

    /**
     * The ticket types allowed for one seat; only "TicketTypeId" of each type is needed.
     */
    public static class SeatTicketOptions {
        /**
         * Boxed; callers look up a seat's allowed types by this id.
         */
        @SerializedName("SeatId")
        @Expose
        private Integer seatId;
        /**
         * Each TicketType here is used only for its TicketTypeId, which tells whether that type
         * may be sold for the seat.
         */
        @SerializedName("TicketTypes")
        @Expose
        private List<TicketType> ticketTypes;

        public Integer getSeatId() {
            return seatId;
        }

        public List<TicketType> getTicketTypes() {
            return ticketTypes;
        }
    }
}
