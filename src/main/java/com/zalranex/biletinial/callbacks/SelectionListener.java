/*
 * Callback that reports a change in selection as a single boolean.
 */
package com.zalranex.biletinial.callbacks;

public interface SelectionListener {
    void onSelectionChanged(boolean isSelected);
}
