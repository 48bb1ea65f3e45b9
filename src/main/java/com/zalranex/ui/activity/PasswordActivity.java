/*
 * Changes the user's password. The update button checks the three fields in order, stops at the
 * first failure with a toast, and requires the repeated password to be at least 6 characters
 * before calling submitPasswordChange. That method posts the old, new and repeated passwords with
 * the siteId resource to changePassword. On Success "true" it stores the repeated password in
 * preferences, shows the server message and closes; otherwise it shows the message and stays open.
 */
package com.zalranex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityPasswordBinding;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordActivity extends BaseActivity<ActivityPasswordBinding> {


    /**
     * Reads all three fields at call time and sends them as the body, with the integer siteId
     * resource as the second argument.
     */
    private void submitPasswordChange() {
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        // Built but not passed to the request
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + getActivityHelper().getAccessToken());
        Map<String, String> body = new HashMap<>();
        body.put("OldPassword", binding.oldPasswordInput.getText().toString());
        body.put("Password", binding.passwordInput.getText().toString());
        body.put("PasswordApprove", binding.passwordAgainInput.getText().toString());
        apiService.changePassword(body, getResources().getInteger(R.integer.siteId)).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                // Shows the throwable's toString, so the toast carries its class name as well as
                // its message.
                Toast.makeText(PasswordActivity.this, t + "", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {

                    if (isFinishing()) {
                        return;
                    }

                    // Only a null body is checked, not the status code. Retrofit leaves body()
                    // null for non-2xx responses, so those only dismiss the HUD.
                    if (response.body() != null) {
                        JSONObject jso1 = new JSONObject(response.body().toString());
                        String success = jso1.getString("Success");
                        if (success.equals("true")) {
                            // Stores the repeat field's text under the "password" key, read again
                            // when the response arrives.
                            preferences.putString("password", binding.passwordAgainInput.getText().toString());
                            Toast.makeText(PasswordActivity.this, jso1.getString("Message") + "", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(PasswordActivity.this, jso1.getString("Message") + "", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backImage.setOnClickListener(v -> {
            finish();
        });

        binding.updateText.setOnClickListener(v -> {

            // Checks stop at the first failure. The length rule applies only to the repeat field,
            // so "abc12" at 5 characters is rejected and "abc123" passes.
            if (TextUtils.isEmpty(binding.oldPasswordInput.getText().toString())) {
                Toast.makeText(this, "Lütfen Eski Parolanızı giriniz.", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
                Toast.makeText(this, "Lütfen Yeni Parolanızı giriniz.", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(binding.passwordAgainInput.getText().toString())) {
                Toast.makeText(this, "Lütfen Yeni Parolanızı Tekrar giriniz.", Toast.LENGTH_SHORT).show();
                return;
            } else if (binding.passwordAgainInput.getText().length() < 6) {
                Toast.makeText(this, "Parolanız minimum 6 karakterden oluşmalıdır.", Toast.LENGTH_SHORT).show();
                return;
            }
            submitPasswordChange();
        });
    }
}
