/*
 * Lists the cinema locations nearest to the latitude and longitude passed in the intent, for the
 * current organization. When the server returns no locations, a message is shown and the screen
 * closes after a short delay. Any non-200 response closes it at once.
 */
package com.zalranex.biletinial.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityClosestLocationBinding;
import com.zalranex.biletinial.adapter.CinemaCityAdapter;
import com.zalranex.model.CinemaLocation;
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

public class ClosestLocationActivity extends BaseActivity<ActivityClosestLocationBinding> {

    /**
     * Asks the server for cinema locations near the given position, with the common organization's
     * id as the third argument. The adapter is built only when the list is non-empty.
     */
    private void loadClosestBranches(double latitude, double longitude, Integer cityId) {
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Call<JsonArray> call = apiService.getCinemaLocationsByFilm(latitude, longitude, cityId);

        call.enqueue(new ApiCallback<JsonArray>(this, new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // The hud is dismissed before the failure toast, so it never outlives the request.
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                Toast.makeText(getApplicationContext(), R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                try {
                    // Any code other than 200 closes the screen without a message.
                    if (response.code() == 200) {
                        JSONArray jEvents = new JSONArray(response.body().toString());
                        List<CinemaLocation> saloonList = new Gson().fromJson(jEvents.toString(), new TypeToken<List<CinemaLocation>>() {
                        }.getType());

                        // Null and empty results are handled the same way: no adapter is set and
                        // the screen closes after a delay.
                        if (saloonList != null && saloonList.size() > 0) {
                            CinemaCityAdapter mAdapter = new CinemaCityAdapter(ClosestLocationActivity.this, saloonList);
                            binding.recClosestSaloon.setLayoutManager(new LinearLayoutManager(ClosestLocationActivity.this, LinearLayoutManager.VERTICAL, false));
                            binding.recClosestSaloon.setAdapter(mAdapter);
                        } else {
                            // A latitude of exactly 0, which is also what getDouble returns for a
                            // missing extra, shows the konum_bilgisi_alinamadi_tekrar message
                            // after 500 ms. Any other latitude shows
                            // konuma_ait_seans_bilgisi_bulunamadi after 1000 ms. Both paths then
                            // finish the screen.
                            if (latitude == 0)
                                new Handler().postDelayed(() -> {
                                    Toast.makeText(ClosestLocationActivity.this, R.string.konum_bilgisi_alinamadi_tekrar, Toast.LENGTH_SHORT).show();
                                    finish();
                                }, 500);
                            else
                                new Handler().postDelayed(() -> {
                                    Toast.makeText(ClosestLocationActivity.this, R.string.konuma_ait_seans_bilgisi_bulunamadi, Toast.LENGTH_SHORT).show();
                                    finish();
                                }, 1000);
                        }
                    } else finish();
                } catch (JSONException e) {
                    // Malformed JSON is recorded to Crashlytics, and the screen stays open with an
                    // empty list.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClosestLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without extras no request is made and the list stays empty. A missing latitude or
        // longitude reads as 0.0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loadClosestBranches(extras.getDouble("latitude"), extras.getDouble("longitude"), getActivityHelper().getCommonOrganization().getId());
        }

        binding.back.setOnClickListener(view -> finish());
    }
}
