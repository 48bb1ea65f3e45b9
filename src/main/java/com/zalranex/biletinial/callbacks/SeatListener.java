/*
 * Callback pair that passes a seat's id, row and column when the seat is selected or removed.
 */
package com.zalranex.biletinial.callbacks;

public interface SeatListener {
    void onSeatSelected(Integer seatId, Integer row, Integer col);
    void onSeatRemoved(Integer seatId, Integer row, Integer col);
}
