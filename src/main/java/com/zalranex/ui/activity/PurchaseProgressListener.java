/*
 * FastPay unlink callback for PurchaseActivity: on success it sets the activity's fastPayArea to
 * GONE, which removes it from the layout. Errors are ignored, so the area stays visible after a
 * failed unlink.
 */
package com.zalranex.ui.activity;

import android.view.View;

import tr.com.lanmevia.mobilesdk.BaseResult;
import tr.com.lanmevia.mobilesdk.FastPay;

/** Hides the FastPay area when the call succeeds. */
class PurchaseProgressListener implements FastPay.UnlinkCallback {
    final PurchaseActivity purchaseActivity;

    PurchaseProgressListener(PurchaseActivity purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable cause) {
    }

    @Override
    public void onSuccess(BaseResult result) {
        purchaseActivity.binding.fastPayArea.setVisibility(View.GONE);
    }
}
