/*
 * A PopupDialogs.InfoListener whose onOk and onDismiss do nothing; the adapter passed in is
 * ignored.
 */
package com.zalranex.biletinial.adapter;

import com.zalranex.util.PopupDialogs;

class EmptyCallbackPrimary extends PopupDialogs.InfoListener {
    EmptyCallbackPrimary(SessionListAdapter adapter) {
    }

    @Override
    public void onOk() {

    }
    @Override
    public void onDismiss() {

    }
}
