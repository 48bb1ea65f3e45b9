package com.zalranex.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r;

import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.w;
import com.google.gson.JsonObject;

public class FcmTokenViewModel extends ViewModel {

    r<Boolean> result = new r<>();

    /**
     * result is returned at once and is set only later by TokenSendCallback, so observers see
     * nothing until the server answers. context must be an Activity.
     */
    public LiveData<Boolean> registerFcmToken(Context context, Integer siteId) {
        FirebaseInstanceId.m().f().a((Activity) context, (d.d.a.b.g.f_2<w>) instanceIdResult -> {
            // The token is stored in AppState before sending, so it is kept even if the send
            // fails.
            AppState.fcmToken = instanceIdResult.b();
            Log.i("newFcmToken --------> ", AppState.fcmToken);

            // This uses the plain client, unlike the authorized client used for the venue and
            // version calls.
            ApiService service = ApiClient.getClient().a(ApiService.class);
            service.sendFcmToken(AppState.fcmToken, siteId).a(new ApiCallback<JsonObject>(context, new TokenSendCallback(this, context)));

        });
        return result;
    }
}
