package com.zalranex.ui.activity;

import tr.com.lanmevia.mobilesdk.o;
import tr.com.lanmevia.mobilesdk.v;

/** Checks the FastPay account again when the call succeeds. */
class PurchaseIdResultListener implements o.a {
    final PurchaseActivityID purchaseActivityId;

    PurchaseIdResultListener(PurchaseActivityID purchaseActivityId) {
        this.purchaseActivityId = purchaseActivityId;
    }

    @Override
    public void a(v result) {
        // Sonuç başarılı
        purchaseActivityId.checkFastPayAccount();
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errCode, String errMsg, Throwable cause) {
    }
}
