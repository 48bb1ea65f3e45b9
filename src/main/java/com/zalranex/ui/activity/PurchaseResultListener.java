package com.zalranex.ui.activity;

import tr.com.lanmevia.mobilesdk.o;
import tr.com.lanmevia.mobilesdk.v;

/** Checks the FastPay account again when the call succeeds. */
class PurchaseResultListener implements o.a {
    final PurchaseActivity purchaseActivity;

    PurchaseResultListener(PurchaseActivity purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override
    public void a(v result) {
        // Sonuç başarılı
        purchaseActivity.checkFastpayAccount();
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errCode, String errMsg, Throwable cause) {
    }
}
