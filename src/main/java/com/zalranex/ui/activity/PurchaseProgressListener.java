package com.zalranex.ui.activity;

import android.view.View;

import tr.com.lanmevia.mobilesdk.o;
import tr.com.lanmevia.mobilesdk.v;

/** Hides the FastPay area when the call succeeds. */
class PurchaseProgressListener implements o.f_2 {
    final PurchaseActivity purchaseActivity;

    PurchaseProgressListener(PurchaseActivity purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override
    public void a(int errCode, String errMsg, Throwable cause) {
    }

    @Override
    public void a(v result) {
        purchaseActivity.binding.fastPayArea.setVisibility(View.GONE);
    }
}
