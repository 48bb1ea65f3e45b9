/*
 * Lets a signed-in user view and edit their profile, choose a city, crop a new avatar and delete
 * their account. onCreate covers the form with blackScreen and calls setConfigValue, which loads
 * the city list into the spinner and only then calls loadProfile, because loadProfile picks the
 * spinner position by index into that list. loadProfile copies the server profile into the static
 * fields of AppState and into the form, then lifts the overlay. The update button validates the
 * form before saveProfile sends it, and on success the AppState fields, the helper's city and the
 * avatar are updated. selectedCity and imageUri are shared between the spinner, the cropper result
 * and the save.
 */
package com.zalranex.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.adapter.OptionSpinnerAdapter;
import com.zalranex.binding.ProfileBinding;
import com.zalranex.model.BaseResponse;
import com.zalranex.model.CityPlate;
import com.zalranex.model.UserProfile;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.viewmodel.LoginViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity<ProfileBinding> {

    /**
     * Filled by setConfigValue. Its indexes match the spinner positions, which findCityIndex
     * relies on.
     */
    private List<CityPlate> cities;
    /**
     * Set by the spinner listener or by the fallback in setConfigValue. The update button refuses
     * to save while it is null.
     */
    private CityPlate selectedCity;
    /**
     * Set only by a successful crop result. It becomes the stored avatar only after a successful
     * profile save.
     */
    private Uri imageUri;

    /**
     * Linear search returning the first index whose city id equals id. It returns 0 when the list
     * is null, empty or has no match, so the spinner then falls back to the first entry. Example:
     * ids [34, 6, 77] with id 77 gives 2.
     */
    private int findCityIndex(int id) {
        if (cities != null && cities.size() > 0)
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getCityId().equals(id))
                    return i;
            }
        return 0;
    }

    /**
     * Opens the image cropper with guidelines, an oval crop at a fixed 1:1 ratio and flipping
     * disabled. It uses request code 1, which onActivityResult matches.
     */
    private void clearActivityReference() {
        CropImage.ActivityBuilder bB = CropImage.activity();

        bB.setGuidelines(CropImageView.Guidelines.ON);
        bB.setCropShape(CropImageView.CropShape.OVAL);
        bB.setAspectRatio(1, 1);
        bB.setFixAspectRatio(true);
        bB.setCropMenuCropButtonTitle("OK");
        bB.setAllowFlipping(false);

        startActivityForResult(bB.getIntent(this), 1);

    }

    /**
     * Fetches the city list, and every path that fills selectedCity then calls loadProfile. The
     * progress HUD shown here is dismissed in both callbacks.
     */
    private void setConfigValue() {
        progressHud.show();
        ApiService api = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + getActivityHelper().getAccessToken());

        api.getCities().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    // Once the activity is finishing, the response is dropped without touching any
                    // views. The HUD is still dismissed above so it cannot outlive the screen.
                    if (isFinishing()) return;
                    if (response.code() == 200) {
                        // The body goes through a JSONArray before Gson parses it. A body that is
                        // not a valid array throws JSONException, which is recorded, and in that
                        // case loadProfile is not called.
                        JSONArray obj = new JSONArray(response.body().toString());
                        cities = new Gson().fromJson(obj.toString(), new TypeToken<List<CityPlate>>() {}.getType());

                        if (cities == null) return;
                        // Setting the adapter lets the spinner report its initial position 0
                        // through the listener below, which gives selectedCity a value even when
                        // the user never touches the spinner.
                        ArrayAdapter<CityPlate> dataAdapter = new OptionSpinnerAdapter(ProfileActivity.this, R.layout.spinner_item, cities);
                        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        binding.spinnerCity.setAdapter(dataAdapter);

                        binding.spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedCity = cities.get(position);
                                Log.i("xx", "onItemSelected: "+ selectedCity);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // Called only after the adapter is set, so the setSelection inside
                        // loadProfile has positions to select.
                        loadProfile();

                    } else {
                        // Fallback city when the list could not be loaded
                        selectedCity = new CityPlate();
                        // The fallback uses the same id, plate and name that saveProfile
                        // substitutes for a city with no id. The spinner stays empty in this case.
                        selectedCity.setCityId(77);
                        selectedCity.setCityName("İstanbul Anadolu");
                        selectedCity.setPlateNo("34");
                        loadProfile();
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                // On a network failure the overlay is removed but no profile is loaded, so the
                // form stays blank.
                binding.blackScreen.setVisibility(View.GONE);
                Toast.makeText(ProfileActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadProfile() {
        progressHud.show();
        ApiService api = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        api.getMyProfile().enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                // The overlay is hidden for any response, before the isFinishing check, including
                // non-200 codes, which otherwise change nothing on screen.
                binding.blackScreen.setVisibility(View.GONE);

                try {
                    if (isFinishing()) return;

                    if (response.code() == 200) {
                        if (response.body() != null) {

                            JSONObject obj = new JSONObject(response.body().toString());
                            UserProfile loginModel = new Gson().fromJson(obj.toString(), new TypeToken<UserProfile>() {}.getType());

                            // These AppState statics are shared with other screens and are
                            // overwritten here with the server's values.
                            AppState.firstName = loginModel.getFirstName();
                            AppState.lastName = loginModel.getLastName();
                            AppState.email = loginModel.getEmail();
                            AppState.gsmNumber = loginModel.getGsmNumber();
                            AppState.userId = loginModel.getUserId();

                            binding.editName.setText(AppState.firstName);
                            binding.editLastName.setText(AppState.lastName);
                            binding.editEposta.setText(AppState.email);
                            binding.editPhoneNo.setText(AppState.gsmNumber);

                            // The spinner position below is taken from the city stored in the
                            // activity helper, looked up by id in cities. An id that is not found
                            // selects index 0.
                            if (loginModel.getCityId() == null) {
                                loginModel.setCityId(77);
                            }

                            binding.spinnerCity.setSelection(findCityIndex(getActivityHelper().getCityModel().getCityId()));

                            // The avatar is loaded only when a non-empty URI string is stored.
                            // Otherwise the view keeps its layout image.
                            if(getActivityHelper().getAvatar() != null && !getActivityHelper().getAvatar().equals(""))
                                Glide.with(ProfileActivity.this)
                                    .load(getActivityHelper().getAvatar())
                                    .apply(new RequestOptions().placeholder(R.drawable.avatar_img))
                                    .into(binding.icAvatar);

                        } else {
                            // A 200 response with no body is treated as an error and closes the
                            // screen.
                            Toast.makeText(ProfileActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                binding.blackScreen.setVisibility(View.GONE);
                Toast.makeText(ProfileActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Sends the account deletion request and reports the result in a dialog that cannot be
     * cancelled. After a successful deletion, pressing OK logs in again with the helper's default
     * user, stores the new access token, blanks the user fields in AppState, sets loggedIn to
     * false and finishes the screen. If that login yields no token, a toast is shown and the
     * screen stays open.
     */
    final void deleteAccount() {
        progressHud.show();
        Call<BaseResponse> req = ApiClient.getAuthorizedClient(this).create(ApiService.class).deleteAccount("");

        // Kept in locals because inside the anonymous callback this refers to the callback, while
        // login and observe need the activity as context and lifecycle owner.
        LoginViewModel loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        ProfileActivity profileActivity = this;
        req.enqueue(new ApiCallback<>(this, new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                AlertDialog.Builder builder;
                if (response.isSuccessful()) {
                    // The saved password is cleared as soon as the server confirms the deletion,
                    // before the user presses OK.
                    preferences.putString("password", null);
                    builder = new AlertDialog.Builder(ProfileActivity.this)
                            .setMessage("Hesabınız silindi.")
                            .setPositiveButton(R.string.tamam, (dialog, id) -> {


                                // The default password is base64-encoded before the login call.
                                // The result is observed with this activity as lifecycle owner, so
                                // the observer stops when the activity is destroyed.
                                loginViewModel.login(profileActivity, getActivityHelper().getDefaultUser(), AppUtils.base64Encode(getActivityHelper().getDefaultPw())).observe(profileActivity, authToken -> {
                                    if (authToken != null && authToken.getAccessToken() != null) {
                                        getActivityHelper().setAccessToken(authToken.getAccessToken());
                                        preferences.putString("password", null);
                                        AppState.gsmNumber = "";
                                        AppState.firstName = "";
                                        AppState.lastName = "";
                                        AppState.email = "";
                                        AppState.userId = "";
                                        AppState.loggedIn = false;
                                        finish();
                                    } else {
                                        Toast.makeText(profileActivity, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            });
                } else {
                    builder = new AlertDialog.Builder(ProfileActivity.this)
                            .setMessage("Hesabınız silinirken bir sorun oluştu.")
                            .setPositiveButton(R.string.tamam, (dialog, id) -> dialog.dismiss());
                }
                // Both outcome dialogs share this step, and without cancel the only way out is the
                // positive button.
                builder
                        .setCancelable(false)
                        .show();

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                new AlertDialog.Builder(ProfileActivity.this)
                        .setMessage("Hesabınız silinirken bir sorun oluştu.")
                        .setPositiveButton(R.string.tamam, (dialog, id) -> dialog.dismiss())
                        .setCancelable(false)
                        .show();
            }
        }));
    }

    /**
     * Sends the form fields as a string map together with a true flag. The phone number goes
     * through AppUtils.stripSpaces here and again when it is stored, so the stored value matches
     * the value validated in onCreate.
     */
    private void saveProfile() {
        progressHud.show();
        ApiService api = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        Map<String, String> headers = new HashMap<>();

        headers.put("email", binding.editEposta.getText().toString());
        headers.put("firstName", binding.editName.getText().toString());
        headers.put("lastName", binding.editLastName.getText().toString());
        headers.put("gsmNumber", AppUtils.stripSpaces(binding.editPhoneNo.getText().toString()));

        api.updateProfile(headers, true).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    if (isFinishing()) return;

                    if (response.body() != null) {
                        JSONObject obj = new JSONObject(response.body().toString());

                        // The Success value is compared as the string "true". A missing key throws
                        // JSONException, which is recorded, and the user then sees no message at
                        // all.
                        if (obj.getString("Success").equals("true")) {

                            // selectedCity is non-null here because the update button checks it. A
                            // city without an id is given the same fallback values that
                            // setConfigValue uses.
                            if (selectedCity.getCityId() == null) {
                                selectedCity.setCityId(77);
                                selectedCity.setPlateNo("34");
                                selectedCity.setCityName("İstanbul Anadolu");
                            }

                            // The city is stored in the helper before subscribing, because the
                            // topic subscription reads the city from the helper.
                            getActivityHelper().setCityModel(selectedCity);
                            AppUtils.subscribeCityTopic(getActivityHelper());
                            AppState.firstName = binding.editName.getText().toString();
                            AppState.lastName = binding.editLastName.getText().toString();
                            AppState.email = binding.editEposta.getText().toString();
                            AppState.gsmNumber = AppUtils.stripSpaces(binding.editPhoneNo.getText().toString());
                            // This is the only place the avatar is persisted, so a crop that is
                            // not followed by a successful save is lost when the screen closes.
                            if (imageUri != null)
                                getActivityHelper().setAvatar(imageUri.toString());

                            Toast.makeText(ProfileActivity.this, "Üyelik bilgileriniz başarıyla değiştirilmiştir.", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // The server's rejection message is shown and the screen stays open so
                            // the user can correct the form.
                            Toast.makeText(ProfileActivity.this, "" + obj.getString("Message"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ProfileActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                // The toast shows the throwable's toString text.
                Toast.makeText(ProfileActivity.this, "" + t, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. A cancelled crop leaves both imageUri and
        // the avatar view unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imageUri = CropImage.getActivityResult(data).getUri();

            Glide.with(ProfileActivity.this)
                    .load(imageUri)
                    .apply(new RequestOptions().placeholder(R.drawable.no_image))
                    .into(binding.icAvatar);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The overlay stays over the form until loadProfile gets a response or one of the requests
        // fails.
        binding.blackScreen.setVisibility(View.VISIBLE);

        setConfigValue();

        binding.tvUpdate.setOnClickListener(v -> {
            String message;
            // The checks run in order and only the first failing one produces a message, so there
            // is a single toast per tap. Example: a phone number of 9 digits after stripping
            // passes the earlier checks and gets the 10-digit message.
            if (TextUtils.isEmpty(binding.editName.getText().toString())) {
                message = "Lütfen Adınızı giriniz.";
            } else if (TextUtils.isEmpty(binding.editLastName.getText().toString())) {
                message = "Lütfen Soyadınızı giriniz.";
            } else if (!AppUtils.isValidEmail(binding.editEposta.getText().toString())) {
                message = "Lütfen geçerli E-Mail adresinizi giriniz.";
            } else if ((TextUtils.isEmpty(AppUtils.stripSpaces(binding.editPhoneNo.getText().toString())) || !(AppUtils.stripSpaces(binding.editPhoneNo.getText().toString()).length() == 10))) {
                message = "Lütfen 10 haneli Cep Telefonunu giriniz.";
            } else {
                // Reaching here means every field is valid. saveProfile runs only when a city is
                // set, and the return skips the toast.
                if (selectedCity != null) {
                    saveProfile();
                    return;
                }
                message = "Lütfen Şehrinizi seçiniz.";
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        });

        binding.photoArea.setOnClickListener(v -> clearActivityReference());

        binding.back.setOnClickListener(v -> finish());

        // Builds the confirmation dialog from the password layout and hands its password field to
        // the confirm listener. The cancel button gets its own dismiss listener.
        binding.removeAccountButton.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.password_check_dialog, null);
            builder.setView(dialogView);

            EditText password = dialogView.findViewById(R.id.password);

            builder.setPositiveButton("Hesabımı Sil", new PasswordConfirmListener(this, password))
                    .setNegativeButton("Vazgeç", new DismissDialogListener(this));
            Dialog dialog = builder.create();
            dialog.show();
        });
    }
}
