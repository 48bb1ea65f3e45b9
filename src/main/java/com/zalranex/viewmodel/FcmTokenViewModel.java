/*
 * Gets the Firebase instance token, stores it in AppState.fcmToken, and sends it with the site id
 * to the server over the unauthorized client. TokenSendCallback writes the outcome into result,
 * which is returned at once and filled in later.
 */
package com.zalranex.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

public class FcmTokenViewModel extends ViewModel {

    /**
     * Package-private so TokenSendCallback can set it directly.
     */
    MutableLiveData<Boolean> result = new MutableLiveData<>();

    public LiveData<Boolean> registerFcmToken(Context context, Integer siteId) {
        // The context must be an Activity, because the listener is tied to it. A failed token
        // fetch sets nothing, so result stays unset.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((Activity) context, instanceIdResult -> {
            AppState.fcmToken = instanceIdResult.getToken();
            Log.i("newFcmToken --------> ", AppState.fcmToken);

            ApiService service = ApiClient.getClient().create(ApiService.class);
            service.updateFcmToken(AppState.fcmToken, siteId).enqueue(new ApiCallback<JsonObject>(context, new TokenSendCallback(this, context)));

        });
        return result;
    }
}
