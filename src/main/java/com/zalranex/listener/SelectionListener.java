/*
 * Single-method callback reporting a TicketInfo together with a boolean selection status.
 */
package com.zalranex.listener;

import com.zalranex.model.TicketInfo;

public interface SelectionListener {

    public void onTicketSelected(TicketInfo ticketInfo, boolean status);

}
