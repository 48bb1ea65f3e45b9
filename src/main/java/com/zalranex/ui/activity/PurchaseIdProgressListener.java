package com.zalranex.ui.activity;

import android.view.View;

import tr.com.lanmevia.mobilesdk.o;
import tr.com.lanmevia.mobilesdk.v;

/** Hides the FastPay area when the call succeeds. */
class PurchaseIdProgressListener implements o.f_2 {
    final PurchaseActivityID purchaseActivityId;

    PurchaseIdProgressListener(PurchaseActivityID purchaseActivityId) {
        this.purchaseActivityId = purchaseActivityId;
    }

    @Override
    public void a(int errCode, String errMsg, Throwable cause) {
    }

    @Override
    public void a(v result) {
        purchaseActivityId.binding.fastPayArea.setVisibility(View.GONE);
    }
}
