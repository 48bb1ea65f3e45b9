/*
 * FastPay account-change callback for PurchaseActivityID that acts only on success, when it
 * re-runs the activity's checkFastPayAccount. Cancel and error do nothing, so the screen keeps its
 * current FastPay state.
 */
package com.zalranex.ui.activity;

import tr.com.lanmevia.mobilesdk.BaseResult;
import tr.com.lanmevia.mobilesdk.FastPay;

/** Checks the FastPay account again when the call succeeds. */
class PurchaseIdResultListener implements FastPay.ChangeAccountCallback {
    final PurchaseActivityID purchaseActivityId;

    PurchaseIdResultListener(PurchaseActivityID purchaseActivityId) {
        this.purchaseActivityId = purchaseActivityId;
    }

    @Override
    public void onSuccess(BaseResult result) {
        // Sonuç başarılı
        purchaseActivityId.checkFastPayAccount();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable cause) {
    }
}
