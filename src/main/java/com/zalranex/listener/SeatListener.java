/*
 * Single-method callback reporting which TicketType was chosen and at what position.
 */
package com.zalranex.listener;

import com.zalranex.model.TicketType;

public interface SeatListener {
    public void onSeatSelected(TicketType ticketType, int position);
}
