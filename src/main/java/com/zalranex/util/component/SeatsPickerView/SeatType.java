/*
 * Decides how a slot is drawn and tapped: the halves of a double seat are drawn touching, and
 * Disabled places count as wheelchair places.
 */
package com.zalranex.util.component.SeatsPickerView;

/** Kind of seat in a grid slot. */
public enum SeatType {
    Normal,
    /** Left half of a double seat; it is bought together with the seat of the same pair code. */
    DoubleLeft,
    /** Right half of a double seat. */
    DoubleRight,
    /** Wheelchair place. */
    Disabled
}
