/*
 * Two-step phone verification screen. btnSms sends the typed number to the server and swaps the
 * phone entry layout for the code entry layout. A six-digit code, typed or received by SMS, is
 * then sent back for checking. Both requests use an authorized ApiClient. On a 200 reply with a
 * body they show the server's "Message" field in an info popup, and on a network failure they show
 * a retry toast. All views are reached through binding2, which onCreate must set before either
 * request runs.
 */
package com.zalranex.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityVerifyPhoneNumberBinding;
import com.zalranex.customized_objects.OtpEditText;
import com.zalranex.listener.MessageListener;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.recievers.SmsReceiver;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.PopupDialogs;
import com.zalranex.util.ReviewHelper;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for verifying the user's phone number with an OTP.
 * It handles sending an OTP to a phone number and verifying the OTP entered by the user.
 */
public class VerifyPhoneNumberActivity extends BaseActivity<ActivityVerifyPhoneNumberBinding> {

    /**
     * Holds the inflated layout for this screen; the inherited binding field is not assigned here,
     * so views must be reached through this one.
     */
    private ActivityVerifyPhoneNumberBinding binding2;
    OtpEditText otpEditText;

    /**
     * Sends an OTP to the specified phone number.
     *
     * @param phoneNumber The phone number to send the OTP to.
     */
    public void sendOtp(String phoneNumber) {
        // The layouts are switched before the request is sent, so the code entry appears even if
        // sending fails.
        binding2.verificationCodeLayout.setVisibility(View.VISIBLE);
        binding2.verificationPhoneLayout.setVisibility(View.GONE);
        ReviewHelper.consume(phoneNumber);
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Call<JsonObject> call = apiService.sendPhoneVerificationSms(phoneNumber);
        call.enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Skips all UI work once the activity is finishing, so no popup is raised on a
                    // screen that is closing.
                    if (isFinishing()) return;
                    // Only a 200 reply with a body gives feedback; other status codes are silent,
                    // and a body without "Message" throws JSONException, which is only printed.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            JSONObject result = new JSONObject(response.body().toString());
                            PopupDialogs.showInfoPopup(VerifyPhoneNumberActivity.this,
                                    result.getString("Message"), new PopupDialogs.InfoListener() {

                                        @Override
                                        public void onOk() {

                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable e) {
                // A network or conversion failure shows a generic retry toast, and the code entry
                // layout stays visible.
                Toast.makeText(VerifyPhoneNumberActivity.this,
                        R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Verifies the OTP entered by the user.
     *
     * @param otp The OTP to verify.
     */
    public void verifyOtp(String otp) {
        ReviewHelper.consume(otp);
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Call<JsonObject> call = apiService.sendPhoneVerificationCode(otp);
        // The reply is handled just as in sendOtp: the server's Message is shown, and no further
        // step is taken here, whatever it says.
        call.enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (isFinishing()) return;
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            JSONObject result = new JSONObject(response.body().toString());
                            PopupDialogs.showInfoPopup(VerifyPhoneNumberActivity.this,
                                    result.getString("Message"), new PopupDialogs.InfoListener() {

                                        @Override
                                        public void onOk() {

                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable e) {
                Toast.makeText(VerifyPhoneNumberActivity.this,
                        R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding2 = ActivityVerifyPhoneNumberBinding.inflate(getLayoutInflater()); //inflate binding
        setContentView(binding2.getRoot()); //set layout

        otpEditText = binding2.smsCodeInput;

        binding2.back.setOnClickListener(v -> {
            finish();
        });

       // Together with the digit filter below, this limits the code field to at most six
       // characters, all of them digits.
       InputFilter lengthFilter = new InputFilter.LengthFilter(6);
       InputFilter digitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Sadece rakamlara izin ver
                for (int i = start; i < end; i++) {
                    // Rejects the whole inserted chunk if any character is not a digit, by
                    // returning an empty replacement; returning null keeps the input. Pasting
                    // "12a4" inserts nothing, while "1234" goes in.
                    if (!Character.isDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
       // Filters run in array order, so the length limit trims first: pasting "1234567" into an
       // empty field keeps "123456", which the digit check then accepts.
       otpEditText.setFilters(new InputFilter[]{lengthFilter, digitFilter});
       otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is sent each time the text reaches exactly six characters, so deleting
                // and retyping a digit sends it again.
                if (s.length() == 6)
                    verifyOtp(s.toString());
            }
        });

// Initialize listener...
        SmsReceiver.setListener(new MessageListener() {
            @Override
            public void onMessage(String message) {
                // setText runs the field's filters and then the watcher above, so an SMS text of
                // exactly six digits is verified at once, while one containing any other character
                // is dropped.
                otpEditText.setText(message);
            }
        });

        binding2.btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is sent as typed, with no formatting or check here.
                sendOtp(binding2.verificationPhoneNumber.getText().toString());
            }
        });
    }


}
