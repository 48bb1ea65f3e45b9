/*
 * Fetches venues near a latitude and longitude and publishes them as a list of CinemaLocation
 * through one LiveData. The same LiveData is returned each call, and its value arrives later on
 * the main thread.
 */
package com.zalranex.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalranex.model.CinemaLocation;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;

public class NearbyVenuesViewModel extends ViewModel {

    /**
     * Returned from every call, so observers also see the results of later searches.
     */
    private MutableLiveData<List<CinemaLocation>> venues = new MutableLiveData<>();

    public LiveData<List<CinemaLocation>> getNearbyVenues(Context context, double lat, double lng) {

        ApiService service = ApiClient.getAuthorizedClient(context).create(ApiService.class);

        service.getCinemaLocations(lat, lng).enqueue(new ApiCallback<JsonArray>(context, new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (((Activity) context).isFinishing()) return;
                try {
                    // When response.isSuccessful() is false no value is set, so observers keep whatever they
                    // last received.
                    if (response.isSuccessful()) {
                        // The array is re-parsed and serialized again so Gson can build a typed
                        // list. An empty array yields an empty list, not null.
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        List<CinemaLocation> venuesList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CinemaLocation>>() {
                        }.getType());
                        venues.setValue(venuesList);
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    // Null marks a parse error or, below, a network failure. Observers must tell
                    // this apart from an empty list.
                    venues.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                venues.setValue(null);
            }
        }));
        return venues;
    }

}
