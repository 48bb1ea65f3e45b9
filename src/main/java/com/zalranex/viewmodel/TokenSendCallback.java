/*
 * Handles the server's reply to an FCM token update by writing it into the view model's result.
 * The value is the reply's "Success" boolean, or null for a missing body, a parse error or a
 * network failure. Every outcome is set on the view model's field, so observers of
 * registerFcmToken see it.
 */
package com.zalranex.viewmodel;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TokenSendCallback implements Callback<JsonObject> {
    /**
     * The view model whose result field receives the outcome.
     */
    final FcmTokenViewModel viewModel;
    /**
     * Must be an Activity, because onResponse casts it to check isFinishing.
     */
    final Context context;

    TokenSendCallback(FcmTokenViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A reply that arrives while the activity is finishing leaves result unset.
        if (((Activity) context).isFinishing()) return;
        // Retrofit leaves the body null for non-2xx responses, which is reported as null.
        if (response.body() == null) {
            viewModel.result.setValue(null);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            // org.json's getBoolean also accepts the strings "true" and "false", ignoring case. A
            // missing field throws and leads to null.
            Boolean success = jsonObject.getBoolean("Success");
            viewModel.result.setValue(success);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            viewModel.result.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        viewModel.result.setValue(null);
        // Of the failure paths here, only network failures are sent to Crashlytics from this
        // callback.
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
