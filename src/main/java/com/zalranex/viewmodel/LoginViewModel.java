/*
 * Requests an access token with the password grant, maps the JSON reply onto AuthToken with Gson,
 * and publishes it through one shared LiveData. Both overloads reset the value to null first, so
 * observers see null and then the outcome. The second overload also passes showMsgType to
 * ApiCallback. When that value is 1, it marks a rejected login with the token "failed" instead of
 * leaving null.
 */
package com.zalranex.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalranex.model.AuthToken;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends ViewModel {

    /**
     * Shared by both overloads and returned from every call, so an observer sees results from any
     * later login on this ViewModel.
     */
    private MutableLiveData<AuthToken> loginResult = new MutableLiveData<>();

    public LiveData<AuthToken> login(Context context, String username, String password) {

        ApiService service = ApiClient.getClient().create(ApiService.class);
        Map<String, String> nameValuePairs = new HashMap<>();
        // These form fields make up an OAuth-style password grant.
        nameValuePairs.put("grant_type", "password");
        nameValuePairs.put("username", username);
        nameValuePairs.put("password", password);

        // setValue must run on the main thread. This reset keeps an earlier token from being
        // replayed to a new observer.
        loginResult.setValue(null);

        service.getToken(nameValuePairs).enqueue(new ApiCallback<JsonObject>(context, new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loginResult.setValue(null);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The context must be an Activity. A response that arrives while it is finishing
                // leaves the null set at the start.
                if (((Activity) context).isFinishing()) return;
                try {
                    // When response.isSuccessful() is false nothing is set, and loginResult stays null.
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // Gson fills AuthToken from the reply's field names.
                        AuthToken authData = new Gson().fromJson(jsonObject.toString(), new TypeToken<AuthToken>() {
                        }.getType());

                        loginResult.setValue(authData);
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    loginResult.setValue(null);
                }
            }
        }));
        return loginResult;

    }

    /**
     * Same request as the overload above. showMsgType is handed to ApiCallback and decides whether
     * a rejection is reported.
     */
    public LiveData<AuthToken> login(Context context, String username, String password, Integer showMsgType) {

        ApiService service = ApiClient.getClient().create(ApiService.class);
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("grant_type", "password");
        nameValuePairs.put("username", username);
        nameValuePairs.put("password", password);

        loginResult.setValue(null);

        service.getToken(nameValuePairs).enqueue(new ApiCallback<JsonObject>(context, showMsgType, new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loginResult.setValue(null);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (((Activity) context).isFinishing()) return;
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        AuthToken authData = new Gson().fromJson(jsonObject.toString(), new TypeToken<AuthToken>() {
                        }.getType());

                        loginResult.setValue(authData);
                    } else {
                        // Worked example: a rejected login with showMsgType 1 publishes the
                        // "failed" token. With 0 it returns here and the value stays null.
                        if (showMsgType != 1)
                            return;
                        // marks a rejected login for the caller
                        AuthToken authData = new AuthToken();
                        authData.setAccessToken("failed");
                        loginResult.setValue(authData);
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    loginResult.setValue(null);
                }
            }
        }));
        return loginResult;

    }
}
