/*
 * Same no-op InfoListener: both callbacks are empty and the SessionListAdapter argument is not
 * kept.
 */
package com.zalranex.biletinial.adapter;

import com.zalranex.util.PopupDialogs;

class EmptyCallbackSecondary extends PopupDialogs.InfoListener {
    EmptyCallbackSecondary(SessionListAdapter adapter) {
    }

    @Override
    public void onOk() {

    }
    @Override
    public void onDismiss() {

    }
}
