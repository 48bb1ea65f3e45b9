/*
 * Sends an account-activation token to the server and shows the outcome as an animation before
 * closing. onCreate reads the token from the extras and starts the request. On a 200 reply, the
 * callback reads the JSON Success flag, plays either a success or a warning animation, and closes
 * after two seconds. A non-200 code, a JSON error or a network failure closes the screen at once,
 * and a network failure also shows a toast.
 */
package com.zalranex.biletinial.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivationBinding;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationActivity extends BaseActivity<ActivationBinding> {

    /**
     * The empty body means only the finish() calls in the request callbacks can close this screen.
     */
    @Override
    public void onBackPressed() {
        // Back is ignored while the activation runs
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        // Without extras no request is sent.
        if (extras != null){
            String linkToken = extras.getString("deepLinkToken");
            // A missing deepLinkToken key yields null, which is passed on to the request as is.
            activate(linkToken);
        }
    }

    private void activate(String linkToken){

        Call<JsonObject> call = ApiClient.getClient().create(ApiService.class).activateAccount(linkToken);

        call.enqueue(new ApiCallback<JsonObject>(ActivationActivity.this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // The reply can arrive after the screen has begun closing, so no views are touched
                // then.
                if (isFinishing()) {
                    return;
                }

                try {
                    if (response.code() == 200) {

                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // getBoolean throws JSONException when Success is missing or not a
                        // boolean. The catch below logs it and closes the screen.
                        boolean success = jsonObject.getBoolean("Success");

                        Intent intent = new Intent();

                        if (success){
                            setResult(Activity.RESULT_OK, intent);

                            binding.animationView.setAnimation("success_animation.json");
                            binding.animationView.playAnimation();
                        }
                        else {
                            // The caller gets RESULT_OK in both branches, so the outcome is told
                            // apart only by which animation plays.
                            setResult(Activity.RESULT_OK, intent);

                            binding.animationView.setAnimation("warning_animation.json");
                            binding.animationView.playAnimation();
                        }

                        Handler handler = new Handler();
                        // The 2000 ms delay keeps the animation on screen before the activity
                        // closes.
                        handler.postDelayed(() -> finish(), 2000);

                    } else {
                        // Any status other than 200 closes the screen with no message.
                        finish();
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                finish();
                // The toast is shown after finish(), because a toast is not tied to this
                // activity's window.
                Toast.makeText(ActivationActivity.this, com.DijitalSahne.Biletinial.R.string.aktivasyon_basarisiz, Toast.LENGTH_SHORT).show();
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }));
    }
}
