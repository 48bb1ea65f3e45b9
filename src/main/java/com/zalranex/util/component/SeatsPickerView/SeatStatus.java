package com.zalranex.util.component.SeatsPickerView;

/** Sale state of a grid slot. */
public enum SeatStatus {
    /** Free to buy. */
    Available,
    /** Sold or otherwise not for sale. */
    Unavailable,
    /** Kept back (wheelchair places); a tap only shows a message. */
    Locked,
    /** Closed by the distancing rules; a tap only shows a message. */
    Covid,
    /** No seat in this slot (gap or padding); nothing is drawn. */
    Empty
}
