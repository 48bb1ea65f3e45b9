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
import com.google.firebase.crashlytics.c_2;
import com.google.gson.JsonObject;

import l.d_2;
import l.r;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationActivity extends BaseActivity<ActivationBinding> {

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
        if (extras != null){
            String linkToken = extras.getString("deepLinkToken");
            activate(linkToken);
        }
    }

    private void activate(String linkToken){

        l.b_2<JsonObject> call = ApiClient.getClient().a(ApiService.class).activateAccount(linkToken);

        call.a(new ApiCallback<JsonObject>(ActivationActivity.this, new d_2<JsonObject>() {
            @Override
            public void a(l.b_2<JsonObject> call, r<JsonObject> response) {

                if (isFinishing()) {
                    return;
                }

                try {
                    if (response.b() == 200) {

                        JSONObject jsonObject = new JSONObject(response.a().toString());

                        boolean success = jsonObject.getBoolean("Success");

                        Intent intent = new Intent();

                        if (success){
                            setResult(Activity.RESULT_OK, intent);

                            binding.animationView.setAnimation("success_animation.json");
                            binding.animationView.f();
                        }
                        else {
                            setResult(Activity.RESULT_OK, intent);

                            binding.animationView.setAnimation("warning_animation.json");
                            binding.animationView.f();
                        }

                        Handler handler = new Handler();
                        handler.postDelayed(() -> finish(), 2000);

                    } else {
                        finish();
                    }
                } catch (JSONException e) {
                    c_2.a().a(e);
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void a(l.b_2<JsonObject> call, Throwable t) {
                finish();
                Toast.makeText(ActivationActivity.this, com.DijitalSahne.Biletinial.R.string.aktivasyon_basarisiz, Toast.LENGTH_SHORT).show();
                c_2.a().a(t);
            }
        }));
    }
}
