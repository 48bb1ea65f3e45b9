/*
 * Signs a user in with username and password, then loads their profile and decides where to go
 * next. The login button validates the fields and calls clearActivityReference, which requests a
 * password-grant token. On success it stores the token and the typed credentials, sets
 * AppState.loggedIn and hands off to completeLogin, which copies the profile into the static
 * AppState fields and either finishes with a result or starts a follow-up screen. Launch extras
 * read in onCreate set the mode fields that both the visible buttons and completeLogin's exit path
 * depend on. A 400 with user_not_approved offers to resend the activation mail through
 * resendActivationMail.
 */
package com.zalranex.biletinial.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityLoginBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.UserProfile;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.PopupDialogs;
import com.zalranex.util.ReviewHelper;
import com.zalranex.ui.activity.ForgotPasswdActivity;
import com.zalranex.ui.activity.RegisterActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Set from the "menu" extra. MenuActivity launches with it true and request code 1, so in this
     * mode every exit sets an explicit result that MenuActivity's onActivityResult reads.
     */
    boolean menuMode = false;
    /**
     * Set from the "comment" extra. After a verified login it ends the activity with RESULT_OK,
     * just as menuMode does.
     */
    boolean commentMode = false;
    /**
     * Activity class taken from the "goAfterLogin" extra. When it is null the skip button is
     * hidden, and a verified login just returns RESULT_OK.
     */
    private Class loginDestination;
    /**
     * Set from the "loginRequired" extra. When true, the skip button is hidden, so the user can
     * only continue by signing in.
     */
    private Boolean loginRequired = false;
    /**
     * Parcelable read from "selectedCity" and forwarded unchanged under the same key to
     * loginDestination.
     */
    private CityPlate city;

    /**
     * Runs only after a token has been stored. It requests the profile through the authorized
     * client, copies the profile fields into AppState, then picks how to leave. verified comes
     * from the token response, where it defaults to true when absent.
     */
    private void completeLogin(Boolean verified) {
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getMyProfile().enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(LoginActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Skips all work when the activity is already closing, for example when the
                    // user pressed back while the request was in flight.
                    if (isFinishing()) {
                        return;
                    }

                    // Any other status code falls through with no message and leaves the screen
                    // open, although the caller has already set AppState.loggedIn.
                    if (response.code() == 200) {
                        JSONObject array = new JSONObject(response.body().toString());
                        // The body is passed through JSONObject before Gson maps it to
                        // UserProfile; a body that is not valid JSON raises JSONException, which
                        // is only printed.
                        UserProfile userProfile = new Gson().fromJson(array.toString(), new TypeToken<UserProfile>() {
                        }.getType());

                        AppState.gsmNumber = userProfile.getGsmNumber();
                        AppState.firstName = userProfile.getFirstName();
                        AppState.lastName = userProfile.getLastName();
                        AppState.email = userProfile.getEmail();
                        AppState.userId = userProfile.getUserId();
                        // An unverified account ends with the custom result code 401, which
                        // MenuActivity answers by opening VerifyPhoneNumberActivity.
                        if (!verified) {
                            setResult(401, new Intent());
                            finish();
                        } else {
                            if (menuMode) {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            } else if (commentMode) {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            } else {
                                // Without menu or comment mode, the user is forwarded to
                                // loginDestination with the city. When there is no destination,
                                // the activity simply returns RESULT_OK. finish runs in both
                                // branches.
                                if (loginDestination != null) {
                                    startActivity(new Intent(LoginActivity.this, loginDestination)
                                            .putExtra("selectedCity", city));
                                } else {
                                    setResult(RESULT_OK, new Intent());
                                }
                                finish();

                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Asks the server to resend the activation mail for userName; it is reached only from the
     * yes/no popup for unapproved users. On 200 with a body, it shows the server's "Message" field
     * in an info popup whose callbacks do nothing. A missing field throws JSONException, which is
     * printed.
     */
    private void resendActivationMail(String userName) {

        ApiClient.getAuthorizedClient(this).create(ApiService.class).resendActivationMail(userName).enqueue(new ApiCallback<>(LoginActivity.this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(LoginActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {

                    if (isFinishing()) {
                        return;
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            JSONObject array = new JSONObject(response.body().toString());
                            PopupDialogs.showInfoPopup(LoginActivity.this, array.getString("Message"), new PopupDialogs.InfoListener() {
                                @Override
                                public void onDismiss() {

                                }

                                @Override
                                public void onOk() {

                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

    }

    /**
     * Performs the credential check. It posts a password grant with the typed username and the
     * Base64 form of the typed password to getToken, using the plain client because no user token
     * exists yet. It is called only from the login button, after both fields pass validation. The
     * progress HUD shown here is dismissed first in both callbacks.
     */
    private void clearActivityReference() {
        progressHud.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "password");
        map.put("username", binding.editUsername.getText().toString());
        map.put("password", AppUtils.base64Encode(binding.editPassword.getText().toString()));

        // The callback is passed directly rather than wrapped in ApiCallback, so the two methods
        // below do all of the failure and response handling.
        apiService.getToken(map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Log.i("errorApi", "error" + t);
                // Any transport failure is reported to the user as a connectivity problem.
                Toast.makeText(LoginActivity.this, R.string.kontrol_internet_baglantisi, Toast.LENGTH_SHORT).show();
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
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            JSONObject array = new JSONObject(response.body().toString());
                            // Both typed values are saved in preferences. onCreate later prefills
                            // the username field from the saved value.
                            preferences.putString("password", binding.editPassword.getText().toString());
                            preferences.putString("username", binding.editUsername.getText().toString());
                            Boolean verified = true;
                            String token = array.getString("access_token");
                            // verified stays true when the field is missing or JSON null. Only an
                            // explicit false can make completeLogin return 401.
                            if (!array.isNull("verified")) {
                                verified = array.getBoolean("verified");
                            }
                            // The token and the loggedIn flag are set before completeLogin, whose
                            // profile request goes through the authorized client.
                            getActivityHelper().setAccessToken(token);
                            AppState.loggedIn = true;
                            completeLogin(verified);

                        }
                    } else if (response.code() == 400) {
                        // Without an error body there is nothing to inspect, so the 400 ends
                        // silently with the HUD already dismissed.
                        if (response.errorBody() == null) {
                            return;
                        }

                        // string() on the error body can throw IOException, which is caught below
                        // and only printed. A body that is not JSON, or that lacks "error", throws
                        // JSONException, which is also sent to Crashlytics.
                        JSONObject errorObj = new JSONObject(response.errorBody().string());
                        // Only "user_not_approved" starts the activation flow: an info popup, then
                        // on OK a yes/no prompt, then on yes resendActivationMail with the current
                        // username field. Any other 400 error, and every status other than 200 and
                        // 400, shows the wrong-credentials toast.
                        if (Objects.equals(errorObj.getString("error"), "user_not_approved")) {
                            PopupDialogs.showInfoPopup(LoginActivity.this, "E-postanıza gönderilen üyelik mailini onaylamalısınız.", new PopupDialogs.InfoListener() {
                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public void onOk() {
                                    PopupDialogs.showYesNoPopup(LoginActivity.this, "Aktivasyon maili ulaşmadıysa yeniden göndermek ister misiniz?", new PopupDialogs.YesNoListener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onDismiss() {

                                        }

                                        @Override
                                        public void onOk() {
                                            resendActivationMail(binding.editUsername.getText().toString());
                                        }
                                    });
                                }
                            });
                        } else {
                            Toast.makeText(LoginActivity.this, "Kullanıcı adı veya parola yanlış.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "Kullanıcı adı veya parola yanlış.", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * In menu mode, back explicitly returns RESULT_CANCELED, which makes MenuActivity finish as
     * well; otherwise the default back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (menuMode) {
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ReviewHelper.consume(binding.titleLogin.getTextSize());
        // Extras are read only when present. Without them, all modes stay false, loginDestination
        // stays null and the skip button ends up hidden.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            menuMode = bundle.getBoolean("menu");
            // goAfterLogin is read from the intent as a Serializable and cast to Class; it is the
            // class started after login or from the skip button.
            loginDestination = (Class) getIntent().getSerializableExtra("goAfterLogin");
            city = bundle.getParcelable("selectedCity");
            commentMode = bundle.getBoolean("comment");
            loginRequired = bundle.getBoolean("loginRequired");
            if (menuMode) {
                binding.btnNonLoginBuy.setVisibility(View.GONE);
            }
        }
        // The skip button opens loginDestination without signing in and closes this screen. It
        // stays visible only when a destination exists, menu mode is off and loginRequired is
        // false.
        if (loginDestination != null) {
            binding.btnNonLoginBuy.setOnClickListener(v -> {
                startActivity(new Intent(this, loginDestination).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("selectedCity", city));
                finish();
            });
        } else {
            binding.btnNonLoginBuy.setVisibility(View.GONE);
        }

        if (loginRequired) {
            binding.btnNonLoginBuy.setVisibility(View.GONE);
        }

        String savedUsername = preferences.getString("username");

        // A null or empty saved username leaves the field as the layout defines it.
        if (savedUsername != null && !savedUsername.equals("")) {
            binding.editUsername.setText(savedUsername);
        }

        // The on-screen back button matches onBackPressed in menu mode, but outside it always just
        // finishes.
        binding.back.setOnClickListener(view -> {
            if (menuMode) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
            }
            finish();
        });

        // Validation runs in order: the username must pass AppUtils.isValidEmail before the
        // password is checked. The request is sent only when both pass, which is exactly the case
        // where errorMessage stays empty and no toast appears.
        binding.login.setOnClickListener(view -> {
            String errorMessage = "";
            if (!AppUtils.isValidEmail(binding.editUsername.getText().toString())) {
                errorMessage = "Lütfen geçerli bir kullanıcı adı giriniz.";
            } else if (TextUtils.isEmpty(binding.editPassword.getText().toString())) {
                errorMessage = "Lütfen parolanızı giriniz.";
            } else {
                clearActivityReference();
            }

            if (!TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

        // Register and forgot-password open on top without finishing this screen, so the user
        // comes back here afterwards.
        binding.register.setOnClickListener(view -> {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

        });

        binding.forgotPassword.setOnClickListener(view -> {
            Intent forgot = new Intent(this, ForgotPasswdActivity.class);
            forgot.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(forgot);
        });
    }
}
