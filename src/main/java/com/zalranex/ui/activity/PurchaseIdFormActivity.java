/*
 * Lets the user edit one attendee's name, surname, birth year and ID number, check them with the
 * server, and hand the updated record back to the caller. onCreate reads a RegistrationForm and
 * its index from the launching intent and fills the four fields. The continue button runs
 * setConfigValue, which validates locally, marks each field's status and only then calls
 * verifyIdentity. A successful check leads to clearActivityReference, which writes the fields back
 * into the same form object and finishes with RESULT_OK under the same extra keys; back finishes
 * with RESULT_CANCELED and no data.
 */
package com.zalranex.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.PurchaseIdFormBinding;
import com.zalranex.customized_objects.InputValidators;
import com.zalranex.model.BaseResponse;
import com.zalranex.model.RegistrationForm;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.ReviewHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class PurchaseIdFormActivity extends BaseActivity<PurchaseIdFormBinding> {

    /**
     * Position of this attendee in the caller's list, -1 when the intent has no "index" extra, and
     * returned unchanged in the result.
     */
    private int userIndex;
    private RegistrationForm commonUser;

    private void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.tamam, (dialog, which) -> {
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Writes the fields back through the same setter mapping onCreate reads from (birth year via
     * setPhoneNumber, ID number via setPassword), so a reopened form shows the same values. It
     * ends the activity with RESULT_OK, so it is only called after the server accepts the data.
     */
    private void clearActivityReference() {
        commonUser.setFirstName(binding.editName.getText());
        commonUser.setLastName(binding.editLastName.getText());
        commonUser.setPhoneNumber(binding.editBirthYear.getText());
        commonUser.setPassword(binding.editIdNo.getText());
        commonUser.setTermsAccepted(true);
        Intent intent = new Intent();
        intent.putExtra("commonUserList", commonUser);
        intent.putExtra("index", userIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * All four status codes are set before any check returns (1 valid, -1 invalid), so every bad
     * field is marked at once, but only the first failure in name, surname, birth year, ID order
     * is alerted and no request is sent.
     */
    private void setConfigValue() {

        boolean idNoValid = InputValidators.isValidIdentityNumber(binding.editIdNo.getText());
        boolean birthYearValid = InputValidators.isFourChars(binding.editBirthYear.getText());
        boolean nameValid = InputValidators.hasMoreThanTwoChars(binding.editName.getText());
        boolean surnameValid = InputValidators.hasMoreThanTwoChars(binding.editLastName.getText());

        binding.editName.setStatusCode(nameValid ? 1 : -1);
        binding.editLastName.setStatusCode(surnameValid ? 1 : -1);
        binding.editBirthYear.setStatusCode(birthYearValid ? 1 : -1);
        binding.editIdNo.setStatusCode(idNoValid ? 1 : -1);


        if (!nameValid) {
            showAlert("Eksik yada hatalı isim");
            return;
        }
        if (!surnameValid) {
            showAlert("Eksik yada hatalı soyisim");
            return;
        }
        if (!birthYearValid) {
            showAlert("Eksik yada hatalı doğum yılı");
            return;
        }

        if (!idNoValid) {
            showAlert("Eksik yada hatalı kimlik numarası");
            return;
        }

        ApiClient.getAuthorizedClient(this).create(ApiService.class)
                .verifyIdentity(binding.editName.getText(), binding.editLastName.getText(), binding.editIdNo.getText(), binding.editBirthYear.getText())
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {
                        // On a transport failure the continue button is re-enabled so the user can
                        // retry; no alert is shown from here.
                        binding.btnContinue.setEnabled(true);
                    }

                    @Override
                    public void onResponse(Call<JsonObject> rq, Response<JsonObject> rs) {
                        try {
                            if (rs.code() == 200) {
                                // The body is reparsed through org.json and Gson into
                                // BaseResponse, and either getSuccess or getStatus being true
                                // counts as verified. Any exception here, such as an empty 200
                                // body, is only recorded to Crashlytics, so the user sees no
                                // message.
                                JSONObject response = new JSONObject(rs.body().toString());
                                BaseResponse baseResponse = new Gson().fromJson(response.toString(), new TypeToken<BaseResponse>() {
                                }.getType());
                                if (baseResponse.getSuccess() || baseResponse.getStatus()) {
                                    clearActivityReference();
                                } else {
                                    showAlert(baseResponse.getDisplayMessage());
                                }
                            } else {
                                // Non-200 codes show the HTTP reason phrase from the response.
                                showAlert(rs.message());
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        binding = PurchaseIdFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            // The caller must pass the form under "commonUserList"; the setText calls below
            // dereference commonUser without a null check.
            commonUser = intent.getParcelableExtra("commonUserList");
            ReviewHelper.consume(commonUser);
            userIndex = intent.getIntExtra("index", -1);
        }
        binding.editName.setText(commonUser.getFirstName());
        binding.editLastName.setText(commonUser.getLastName());
        binding.editBirthYear.setText(commonUser.getPhoneNumber());
        binding.editIdNo.setText(commonUser.getPassword());

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        // Shows a one-based number, e.g. index 0 gives "1. …", and a missing index (-1) gives "0.
        // …".
        binding.tvHeader.setText((userIndex + 1) + ". İzleyici Bilgileri");


        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setConfigValue();
            }
        });
    }
}
