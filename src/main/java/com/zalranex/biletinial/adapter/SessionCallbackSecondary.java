/*
 * Info-popup listener with empty onDismiss and onOk; the constructor ignores the adapter it
 * receives.
 */
package com.zalranex.biletinial.adapter;

import com.zalranex.util.PopupDialogs;

class SessionCallbackSecondary extends PopupDialogs.InfoListener {
    SessionCallbackSecondary(SessionAdapter adapter) {
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onOk() {

    }
}
