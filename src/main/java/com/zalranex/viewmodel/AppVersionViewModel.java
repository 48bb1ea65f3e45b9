/*
 * Fetches the released app's version code and publishes it through one LiveData. Along the way it
 * stores the server's "Rate" flag in AppPreferences. The same LiveData is returned from every
 * call, and its value arrives later on the main thread, or is null on failure.
 */
package com.zalranex.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionViewModel extends ViewModel {

    /**
     * One instance per ViewModel, so observers also receive the results of later fetches.
     */
    private MutableLiveData<Integer> versionResult = new MutableLiveData<>();

    public LiveData<Integer> fetchVersion(Context context) {

        ApiClient.getAuthorizedClient(context).create(ApiService.class).getReleaseMobileAppVersion()
                .enqueue(new ApiCallback<JsonObject>(context, new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A network failure publishes null.
                        versionResult.setValue(null);
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The context must be an Activity. A response that arrives while it is
                        // finishing is dropped without setting a value.
                        if (((Activity) context).isFinishing()) return;
                        try {
                            // A non-2xx response sets nothing, so observers keep their previous
                            // value.
                            if (response.isSuccessful()) {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                int versionCode = jsonObject.getInt("VersionCode");
                                // A missing or null "Rate" stores false.
                                if (!jsonObject.isNull("Rate")) {
                                    Boolean rate = jsonObject.getBoolean("Rate");
                                    AppPreferences.getInstance(context).setRateOn(rate);
                                } else {
                                    AppPreferences.getInstance(context).setRateOn(false);
                                }
                                // The version is published after the preference is written, so
                                // observers can read the new rate flag.
                                versionResult.setValue(versionCode);
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                            // Every JSON error can occur only before setRateOn runs, so the stored
                            // flag keeps its previous value when null is published.
                            versionResult.setValue(null);
                        }
                    }
                }));
        return versionResult;
    }

}
