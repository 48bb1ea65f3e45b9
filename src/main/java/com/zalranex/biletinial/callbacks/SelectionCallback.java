/*
 * Lets the cinema list report branch, saloon and seance ids upward; every id is a boxed Integer,
 * so an implementation must allow for null.
 */
package com.zalranex.biletinial.callbacks;

/**
 * Reports the ids picked in the cinema list: setSelection only records them (a cinema row was
 * expanded or collapsed), onSelectionChanged records them and applies the pick (a seance was
 * chosen).
 */
public interface SelectionCallback {
    void setSelection(Integer branchId, Integer saloonId, Integer seanceId);
    void onSelectionChanged(Integer branchId, Integer saloonId, Integer seanceId);
}
