/*
 * Info popup listener whose OK and dismiss callbacks both do nothing, so the popup simply closes;
 * the SeatDynamicActivity argument is not kept.
 */
package com.zalranex.ui.activity;

import com.zalranex.util.PopupDialogs;

/** Info popup listener that ignores both callbacks. */
class SeatDynamicDialogCallbackSecond extends PopupDialogs.InfoListener {
    SeatDynamicDialogCallbackSecond(SeatDynamicActivity seatDynamicActivity) {
    }

    @Override
    public void onOk() {
        // Do nothing.
    }

    @Override
    public void onDismiss() {
        // Do nothing.
    }
}
