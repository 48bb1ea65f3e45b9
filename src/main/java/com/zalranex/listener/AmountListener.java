/*
 * Single-method callback reporting an item position, a double amount and its TicketType.
 */
package com.zalranex.listener;

import com.zalranex.model.TicketType;

public interface AmountListener {

    public void onAmountChanged(int position, double amount, TicketType ticketType);

}
