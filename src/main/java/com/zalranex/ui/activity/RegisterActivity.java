/*
 * Collects registration details, loads the list of cities from the server and sends a registration
 * request. onCreate uses the stored access token, or when none is stored first logs in through
 * LoginViewModel with saved or default credentials and then calls loadCities with the returned
 * token. loadCities fills the city spinner, whose selection sets selectedCity. The register button
 * validates the fields in a fixed order and, if all pass, submitRegistration builds a
 * UserRegisterRequest from the views and sends it. selectedCity is the state shared between
 * loading and submitting, and registration is blocked while it is null.
 */
package com.zalranex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.RegisterBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.request.UserRegisterRequest;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppUtils;
import com.zalranex.util.PopupDialogs;
import com.zalranex.viewmodel.LoginViewModel;
import com.zalranex.adapter.OptionSpinnerAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<RegisterBinding> {

    /**
     * Used only to perform the login when no access token is stored.
     */
    private LoginViewModel viewModel;
    /**
     * Set by the spinner listener or by the non-200 fallback in loadCities; it stays null after
     * onFailure or before any selection, which the register handler rejects.
     */
    private CityPlate selectedCity;

    /**
     * The progress HUD shown here is dismissed first thing in both callbacks, before any parsing,
     * so a parse error cannot leave it on screen. The request itself gets its authorisation only
     * from getAuthorizedClient.
     */
    private void loadCities(String userToken) {
        progressHud.show();
        ApiService service = ApiClient.getAuthorizedClient(RegisterActivity.this).create(ApiService.class);
        // The header map is built but never passed to the request
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + userToken);
        service.getCities().enqueue(new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(RegisterActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    // Once the activity is finishing, the response is dropped and no views are
                    // touched.
                    if (isFinishing()) {
                        return;
                    }
                    if (response.code() == 200) {
                        // The body goes through JSONArray and then Gson into a List<CityPlate>;
                        // malformed JSON raises JSONException, which is only logged below.
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        List<CityPlate> cities = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CityPlate>>() {
                        }.getType());
                        if (cities != null) {
                            // The adapter gets a copy in the same order, so spinner position i
                            // matches cities.get(i) in the listener, e.g. position 2 selects the
                            // third city.
                            ArrayList<CityPlate> spinnerArray = new ArrayList<>(cities);

                            ArrayAdapter<CityPlate> spinnerArrayAdapter = new OptionSpinnerAdapter(RegisterActivity.this, R.layout.spinner_item, spinnerArray);
                            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);


                            binding.spinnerCity.setAdapter(spinnerArrayAdapter);
                            binding.spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Spinner reports its initial selection through this callback
                                    // once the adapter is set, so selectedCity usually becomes the
                                    // first city without user action.
                                    selectedCity = cities.get(i);
                                    Log.i("xx", "onItemSelected: " + selectedCity);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }
                    } else {
                        // Fall back to a default city when the list cannot be loaded
                        CityPlate plate = new CityPlate();
                        // Only a non-200 response reaches this fallback; a transport failure goes
                        // to onFailure and leaves selectedCity null.
                        plate.setCityId(77);
                        plate.setCityName("İstanbul Anadolu");
                        selectedCity = plate;
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Reads every value straight from the views plus selectedCity.getCityId(), so it relies on the
     * register handler having already rejected a null city. The phone number is stripped of
     * spaces, matching the 10-digit check, and subscribe and terms are always sent as true, with
     * the site ID taken from an integer resource.
     */
    private void submitRegistration(String userToken) {
        ApiService service = ApiClient.getAuthorizedClient(RegisterActivity.this).create(ApiService.class);
        // The header map is built but never passed to the request
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + userToken);
        UserRegisterRequest userRegisterRequest = new UserRegisterRequest();
        userRegisterRequest.setEmail(binding.editEposta.getText().toString());
        userRegisterRequest.setPassword(binding.editPassword.getText().toString());
        userRegisterRequest.setPasswordApprove(binding.editPasswordAgain.getText().toString());
        userRegisterRequest.setFirstName(binding.editName.getText().toString());
        userRegisterRequest.setLastName(binding.editLastName.getText().toString());
        userRegisterRequest.setGsmNumber(AppUtils.stripSpaces(binding.editPhoneNo.getText().toString()));
        userRegisterRequest.setCityId(selectedCity.getCityId());
        userRegisterRequest.setSubscribe(true);
        userRegisterRequest.setTermsAccepted(true);
        userRegisterRequest.setSiteId(getResources().getInteger(R.integer.siteId));
        service.register(userRegisterRequest).enqueue(new ApiCallback<>(RegisterActivity.this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(RegisterActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {

                    // A null body shows nothing. Success is compared as the string "true", which
                    // getString also yields for a JSON boolean true. A missing "Success" or
                    // "Message" key throws JSONException, which is only logged.
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        if (jsonObject.getString("Success").equals("true")) {
                            // Disabling the button stops a second submission while the popup is
                            // up; both dismissing and confirming it close the screen.
                            binding.btnRegister.setEnabled(false);
                            PopupDialogs.showInfoPopup(RegisterActivity.this, jsonObject.getString("Message"), new PopupDialogs.InfoListener() {
                                @Override
                                public void onDismiss() {
                                    finish();
                                }

                                @Override
                                public void onOk() {
                                    finish();
                                }
                            });
                        } else {
                            Toast.makeText(RegisterActivity.this, "" + jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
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
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding = RegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        if (getActivityHelper().getAccessToken().equals("")) {
            // No stored token: log in first, then load the cities with the new token
            String user_eposta;
            String user_password;
            String encodedPasswordValue;

            // Saved username and password are used only when a password is stored; otherwise the
            // helper's default credentials are used. Either password is Base64-encoded before the
            // login call.
            if (preferences.getString("password") == null) {
                user_eposta = getActivityHelper().getDefaultUser();
                user_password = getActivityHelper().getDefaultPw();
            } else {
                user_eposta = preferences.getString("username");
                user_password = preferences.getString("password");
            }
            encodedPasswordValue = AppUtils.base64Encode(user_password);


            // Every emission of the login result triggers a city load; a result without an access
            // token shows the generic error toast and leaves the spinner empty.
            viewModel.login(this, user_eposta, encodedPasswordValue).observe(this, authtoken -> {
                if (authtoken.getAccessToken() != null) {
                    loadCities(authtoken.getAccessToken());
                } else {
                    Toast.makeText(RegisterActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            loadCities(getActivityHelper().getAccessToken());
        }

        binding.back.setOnClickListener(v -> {
            finish();
        });

        // Checks run in a fixed order and the first failure shows its toast and returns, so only
        // one message appears per tap.
        binding.btnRegister.setOnClickListener(v -> {


            if (TextUtils.isEmpty(binding.editName.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "Lütfen Adınızı giriniz.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(binding.editLastName.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "Lütfen Soyadınızı giriniz.", Toast.LENGTH_SHORT).show();
                return;
            }


            if (!AppUtils.isValidEmail(binding.editEposta.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "Lütfen geçerli E-Mail adresinizi giriniz.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The number must be non-empty and exactly 10 characters after removing spaces, e.g.
            // "532 123 45 67" passes and "0532 123 45 67" (11) fails.
            if (TextUtils.isEmpty(binding.editPhoneNo.getText().toString()) || (!TextUtils.isEmpty(binding.editPhoneNo.getText().toString()) && AppUtils.stripSpaces(binding.editPhoneNo.getText().toString()).length() != 10)) {
                Toast.makeText(RegisterActivity.this, "Lütfen 10 haneli Cep Telefonunu giriniz.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (selectedCity == null) {
                Toast.makeText(RegisterActivity.this, "Lütfen Şehrinizi seçiniz.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(binding.editPassword.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "Lütfen Parolanızı giriniz.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(binding.editPasswordAgain.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "Lütfen Parolanızı tekrar giriniz.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Case-sensitive exact comparison of the two password fields.
            if (!binding.editPassword.getText().toString().equals(binding.editPasswordAgain.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "Parolanız eşleşmiyor.", Toast.LENGTH_SHORT).show();
                return;
            }

            submitRegistration(getActivityHelper().getAccessToken());

        });

    }
}
