package com.zalranex.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r;

import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionViewModel extends ViewModel {

    private r<Integer> versionResult = new r<>();

    /**
     * Returns the server's VersionCode and also stores the Rate flag in AppPreferences.
     */
    public LiveData<Integer> fetchVersion(Context context) {

        ApiClient.getAuthorizedClient(context).a(ApiService.class).getAppVersion()
                .a(new ApiCallback<JsonObject>(context, new l.d_2<JsonObject>() {
                    @Override
                    public void a(l.b_2<JsonObject> call, Throwable t) {
                        versionResult.b(null);
                    }

                    @Override
                    public void a(l.b_2<JsonObject> call, l.r<JsonObject> response) {
                        if (((Activity) context).isFinishing()) return;
                        try {
                            if (response.d()) {
                                JSONObject jsonObject = new JSONObject(response.a().toString());
                                // VersionCode is read first, so when it is missing the
                                // JSONException leaves the stored rate flag unchanged and sets the
                                // result to null.
                                int versionCode = jsonObject.getInt("VersionCode");
                                // isNull is true both for a missing "Rate" key and for an explicit
                                // JSON null. Either way, rating is turned off.
                                if (!jsonObject.isNull("Rate")) {
                                    Boolean rate = jsonObject.getBoolean("Rate");
                                    AppPreferences.getInstance(context).setRateOn(rate);
                                } else {
                                    AppPreferences.getInstance(context).setRateOn(false);
                                }
                                versionResult.b(versionCode);
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                            versionResult.b(null);
                        }
                    }
                }));
        return versionResult;
    }

}
