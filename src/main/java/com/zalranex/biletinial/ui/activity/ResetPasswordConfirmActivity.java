/*
 * Completes a password reset using a token taken from the launch extras. Tapping the update
 * control checks the two password fields, then posts the token and both entries to the
 * reset-confirm endpoint. On success the new password is saved to preferences, RESULT_OK is set
 * and a dialog shows the server message before the screen closes. Otherwise the server message
 * appears in a toast.
 */
package com.zalranex.biletinial.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityResetPasswordConfirmBinding;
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

public class ResetPasswordConfirmActivity extends BaseActivity<ActivityResetPasswordConfirmBinding> {

    /**
     * Taken from the "resetPwToken" launch extra in onCreate and sent as the "Token" field.
     */
    private String resetToken;

    /**
     * Both fields are read at call time, so the request carries their contents at the moment
     * validation passed. The indicator shown here is dismissed at the start of both callbacks.
     */
    private void resetPassword(String resetToken){
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("Token",resetToken);
        params.put("Password",binding.editPassword.getText().toString());
        params.put("PasswordApprove",binding.editPasswordAgain.getText().toString());
        apiService.resetPasswordConfirm(params).enqueue(new ApiCallback<>(this,new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud!=null){
                    if (progressHud.isShowing()){
                        progressHud.dismiss();
                    }
                }
                Toast.makeText(ResetPasswordConfirmActivity.this, ""+t, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud!=null){
                    if (progressHud.isShowing()){
                        progressHud.dismiss();
                    }
                }
                try {
                    // The reply can arrive after the user has left. Returning here avoids touching
                    // views or dialogs of a closing activity.
                    if (isFinishing()){
                        return;
                    }
                    // A null body, as with a non-2xx reply, falls through with no message once the
                    // indicator is gone.
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // getString coerces non-string values, so both a JSON boolean true and the
                        // string "true" match.
                        if (jsonObject.getString("Success").equals("true")) {
                            preferences.putString("password",binding.editPasswordAgain.getText().toString());
                            Intent intent = new Intent();
                            // The result is set before the dialog, so the caller gets RESULT_OK
                            // whether the user taps the button or cancels, since both paths call
                            // finish().
                            setResult(Activity.RESULT_OK,intent);
                            new AlertDialog.Builder(ResetPasswordConfirmActivity.this)
                                    .setMessage(jsonObject.getString("Message"))
                                    .setPositiveButton(R.string.tamam, (dialogInterface, i) -> {
                                        finish();
                                    })
                                    .setOnCancelListener(dialog -> {
                                        finish();
                                    })
                                    .show();
                        }
                        else{
                            Toast.makeText(ResetPasswordConfirmActivity.this, ""+jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                        }


                    }
                } catch (JSONException e) {
                    // A missing "Success" or "Message" key ends here. The error is recorded and
                    // the screen stays open with no message.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = ActivityResetPasswordConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Requires launch extras, because a null Bundle throws here. A missing key leaves the
        // token null.
        resetToken = extras.getString("resetPwToken");

        binding.back.setOnClickListener(view -> finish());

        binding.tvUpdate.setOnClickListener(view -> {
            // Checks stop at the first failure: empty first field, empty second field, then a
            // minimum length of 6 on the second field only. For example, "abc12" in the second
            // field shows the length toast and sends nothing.
            if (TextUtils.isEmpty(binding.editPassword.getText().toString())){
                Toast.makeText(this, "Lütfen Yeni Parolanızı giriniz.", Toast.LENGTH_SHORT).show();
            }
            else if (TextUtils.isEmpty(binding.editPasswordAgain.getText().toString())){
                Toast.makeText(this, "Lütfen Yeni Parolanızı Tekrar giriniz.", Toast.LENGTH_SHORT).show();
            }
            else if (binding.editPasswordAgain.getText().length() < 6){
                Toast.makeText(this, "Parolanız minimum 6 karakterden oluşmalıdır.", Toast.LENGTH_SHORT).show();
            }
            else{
                resetPassword(resetToken);
            }
        });
    }

}
