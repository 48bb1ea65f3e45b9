/*
 * Fetches every city from the server, shows them in a three-column grid and stores the full list
 * in the activity helper. The temp extra is handed to the adapter. CinemaSeanceActivity opens this
 * screen with temp set to true for request code 1 and reads the chosen city from a tempCity result
 * extra.
 */
package com.zalranex.biletinial.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityCityBinding;
import com.zalranex.biletinial.adapter.CityAdapter;
import com.zalranex.model.CityPlate;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class CityActivity extends BaseActivity<ActivityCityBinding> {
    /**
     * Taken from the temp extra. It stays null when the intent has no extras, and a missing key
     * reads as false.
     */
    private Boolean tempMode = null;

    /**
     * Loads all cities and fills the grid; onCreate calls it once.
     */
    private void clearActivityReference() {
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Call<JsonArray> call = apiService.getAllCities();

        call.enqueue(new ApiCallback<JsonArray>(CityActivity.this, new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                Toast.makeText(CityActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
                // The hud is dismissed first, so it goes away even when the screen is finishing or
                // parsing fails.
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                try {
                    if (isFinishing()) return;
                    if (response.code() == 200) {
                        // The body is re-read with org.json before Gson maps it to CityPlate
                        // objects. Malformed JSON is recorded to Crashlytics and the grid stays
                        // empty.
                        JSONArray jEvents = new JSONArray(response.body().toString());
                        List<CityPlate> cityList = new Gson().fromJson(jEvents.toString(), new TypeToken<List<CityPlate>>() {
                        }.getType());
                        if (cityList != null) {
                            // The full list is kept in the helper, where CinemaSeanceActivity
                            // reads it to build its allowed-city choices.
                            getActivityHelper().setCityAllList(cityList);

                            CityAdapter mAdapter = new CityAdapter(CityActivity.this, cityList, tempMode);
                            // Three columns per row.
                            GridLayoutManager manager = new GridLayoutManager(CityActivity.this, 3);
                            binding.recCities.setLayoutManager(manager);
                            binding.recCities.setAdapter(mAdapter);
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait only below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        binding = ActivityCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean returns false when the key is absent, so extras without temp give false
            // rather than null.
            tempMode = extras.getBoolean("temp");
        }

        clearActivityReference();

        binding.back.setOnClickListener(view -> finish());
    }
}
