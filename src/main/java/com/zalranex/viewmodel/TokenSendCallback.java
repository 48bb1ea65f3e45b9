package com.zalranex.viewmodel;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import l.r;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the outcome of sending the token into viewModel.result: the "Success" flag, or null on a
 * parse or transport failure.
 */
class TokenSendCallback implements l.d_2<JsonObject> {
    final FcmTokenViewModel viewModel;
    final Context context;

    TokenSendCallback(FcmTokenViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void a(l.b_2<JsonObject> call, r<JsonObject> response) {
        if (((Activity) context).isFinishing()) return;
        try {
            JSONObject jsonObject = new JSONObject(response.a().toString());
            // getBoolean also accepts the strings "true" and "false". A missing key or any other
            // value throws, and result becomes null.
            Boolean success = jsonObject.getBoolean("Success");
            viewModel.result.b(success);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            viewModel.result.b(null);
        }
    }

    @Override
    public void a(l.b_2<JsonObject> call, Throwable t) {
        viewModel.result.b(null);
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
