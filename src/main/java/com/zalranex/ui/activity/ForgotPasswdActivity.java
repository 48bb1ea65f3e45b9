/*
 * Sends a password-reset request for the typed email address and shows the server's answer. The
 * click handler first checks the email format. It then either sends straight away when an access
 * token is already held, or logs in through LoginViewModel with stored or default credentials and
 * sends once a token arrives. The result dialog closes the screen whatever the outcome.
 */
package com.zalranex.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityForgotPasswdBinding;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppUtils;
import com.zalranex.viewmodel.LoginViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswdActivity extends BaseActivity<ActivityForgotPasswdBinding> {

    /**
     * Used only for the login that runs when no access token is held.
     */
    private LoginViewModel viewModel;

    /**
     * Posts the email currently in the field together with the siteId integer resource over the
     * authorized client.
     */
    private void sendPasswordReset(String accessToken) {
        progressHud.show();

        ApiService service = ApiClient.getAuthorizedClient(this).create(ApiService.class);


        service.forgotPassword(binding.editEmail.getText().toString(), getResources().getInteger(R.integer.siteId)).enqueue(new ApiCallback<JsonObject>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    if (isFinishing() ) return;
                    // Retrofit gives a null body for non-2xx responses, so in that case only the
                    // hud is dismissed and no message appears.
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        AlertDialog.Builder alertDialog;
                        // Both dialogs call finish on OK and on cancel, such as a back press or an
                        // outside touch.
                        if (jsonObject.getString("Success").equals("true"))
                            alertDialog = new AlertDialog.Builder(ForgotPasswdActivity.this)
                                .setTitle("Şifre Sıfırlama Başarılı")
                                .setMessage(jsonObject.getString("Message"))
                                .setPositiveButton(R.string.tamam, (dialog,which)->{
                                    finish();
                                })
                                .setOnCancelListener(dialog -> finish());
                        else
                            alertDialog = new AlertDialog.Builder(ForgotPasswdActivity.this)
                                .setTitle("Şifre Sıfırlama Başarısız")
                                .setMessage(jsonObject.getString("Message"))
                                .setPositiveButton(R.string.tamam, (dialog,which)->{
                                    finish();
                                })
                                .setOnCancelListener(dialog -> finish());

                        alertDialog.show();

                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only dismisses the hud. The user stays on the screen with no
                // message.
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
            }
        }));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        binding = ActivityForgotPasswdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(view -> finish());
        binding.tvUpdate.setOnClickListener(v -> {

            if (!AppUtils.isValidEmail(binding.editEmail.getText().toString())) {
                Toast.makeText(this, "Lütfen geçerli email adresinizi giriniz.", Toast.LENGTH_SHORT).show();

            } else {

                // An empty string is taken to mean no access token is held.
                if (!getActivityHelper().getAccessToken().equals("")) {
                    sendPasswordReset(getActivityHelper().getAccessToken());
                } else {
                    String username;
                    String pwd;

                    // A null stored password selects the default username and password together,
                    // even if a username is stored.
                    if (preferences.getString("password") == null) {
                        username = getActivityHelper().getDefaultUser();
                        pwd = getActivityHelper().getDefaultPw();
                    } else {
                        username = preferences.getString("username");
                        pwd = preferences.getString("password");
                    }

                    // The password is Base64-encoded before it is sent as the login password
                    // field.
                    final String finalPwd = AppUtils.base64Encode(pwd);

                    viewModel.login(this, username, finalPwd).observe(this, authStr -> {
                        // the cleared initial value and failed requests arrive as null
                        if (authStr == null) return;
                        // A token object without an access token counts as a failed login.
                        if (authStr.getAccessToken() != null) {
                            sendPasswordReset(authStr.getAccessToken());
                        } else {
                            Toast.makeText(this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });
    }

}
