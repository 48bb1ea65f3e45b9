package com.zalranex.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r;

import com.zalranex.model.CinemaLocation;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.v.a;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads cinema locations near a point. The same venues holder is returned on every call, so
 * repeated calls feed one observer stream.
 */
public class NearbyVenuesViewModel extends ViewModel {

    private r<List<CinemaLocation>> venues = new r<>();

    public LiveData<List<CinemaLocation>> getNearbyVenues(Context context, double lat, double lng) {

        ApiService service = ApiClient.getAuthorizedClient(context).a(ApiService.class);

        service.getCinemaLocations(lat, lng).a(new ApiCallback<JsonArray>(context, new l.d_2<JsonArray>() {
            @Override
            public void a(l.b_2<JsonArray> call, l.r<JsonArray> response) {
                // context must be an Activity, because the cast throws otherwise. Once it is
                // finishing, the response is dropped and nothing is set.
                if (((Activity) context).isFinishing()) return;
                try {
                    // When response.d() is false no value is set, so observers keep whatever they
                    // last received.
                    if (response.d()) {
                        JSONArray jsonArray = new JSONArray(response.a().toString());
                        List<CinemaLocation> venuesList = new Gson().fromJson(jsonArray.toString(), new a<List<CinemaLocation>>() {
                        }.b());
                        venues.b(venuesList);
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    venues.b(null);
                }
            }

            @Override
            public void a(l.b_2<JsonArray> call, Throwable t) {
                // A transport failure sets null, the same as a parse error.
                venues.b(null);
            }
        }));
        return venues;
    }

}
