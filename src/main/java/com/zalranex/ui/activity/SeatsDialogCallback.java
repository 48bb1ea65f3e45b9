/*
 * Info popup listener with empty OK and dismiss callbacks, so the popup simply closes; the
 * SeatsActivity argument is not kept.
 */
package com.zalranex.ui.activity;

import com.zalranex.util.PopupDialogs;

/** Info popup listener that ignores both callbacks. */
class SeatsDialogCallback extends PopupDialogs.InfoListener {
    SeatsDialogCallback(SeatsActivity seatsActivity) {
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
