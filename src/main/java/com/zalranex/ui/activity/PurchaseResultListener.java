/*
 * FastPay account-change callback for PurchaseActivity that acts only on success, when it re-runs
 * the activity's checkFastpayAccount. Cancel and error do nothing, so the screen keeps its current
 * FastPay state.
 */
package com.zalranex.ui.activity;

import tr.com.lanmevia.mobilesdk.BaseResult;
import tr.com.lanmevia.mobilesdk.FastPay;

/** Checks the FastPay account again when the call succeeds. */
class PurchaseResultListener implements FastPay.ChangeAccountCallback {
    final PurchaseActivity purchaseActivity;

    PurchaseResultListener(PurchaseActivity purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override
    public void onSuccess(BaseResult result) {
        // Sonuç başarılı
        purchaseActivity.checkFastpayAccount();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable cause) {
    }
}
