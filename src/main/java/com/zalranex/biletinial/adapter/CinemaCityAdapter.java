/*
 * Lists cinema branches with their name and distance, and a tap on a branch fetches film details
 * for that branch's city and then opens the seance screen. onBindViewHolder wires each row's
 * button to loadSeances. loadSeances posts the city id together with the organization id read from
 * AppPreferences. It stores the parsed FilmDetail back into AppPreferences and only then starts
 * CinemaSeanceActivity with the branch id, the city id and a CityPlate. A non-200 reply or a
 * network failure shows a toast instead.
 */
package com.zalranex.biletinial.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.ui.activity.CinemaSeanceActivity;
import com.zalranex.binding.RowClosestLocBinding;
import com.zalranex.model.CinemaLocation;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmDetail;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CinemaCityAdapter extends RecyclerView.Adapter<CinemaCityAdapter.CinemaViewHolder> {

    private List<CinemaLocation> cities;
    private Activity activity;

    public CinemaCityAdapter(Activity activity, List<CinemaLocation> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was created for.
        return position;
    }

    @Override
    public CinemaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RowClosestLocBinding binding = RowClosestLocBinding.inflate(inflater, parent, false);
        return new CinemaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CinemaViewHolder holder, int position) {
        final CinemaLocation city = cities.get(position);
        holder.binding.tvBranchName.setText(city.getName());
        holder.binding.tvDistance.setText(city.getKm() + " Km");
        holder.binding.btnClosestSaloon.setOnClickListener(v -> {
            // The organization id is read from AppPreferences when the button is tapped, not when
            // the row is bound, so a later change in preferences is picked up.
            loadSeances(
                    AppPreferences.getInstance(activity).getCommonOrganization().getId(),
                    city);
        });
    }

    private void loadSeances(int orgId, CinemaLocation city) {
        // A new authorized client is built on every tap; the request body holds only the city id,
        // and the organization id goes as a separate argument.
        ApiService client = ApiClient.getAuthorizedClient(activity).create(ApiService.class);
        Map<String, Integer> request = new HashMap<>();
        request.put("cityId", city.getCityId());
        Call<JsonObject> call;
        call = client.getFilmDetail(orgId, request);
        call.enqueue(new ApiCallback<JsonObject>(activity, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, shows a toast with the response's string form.
                    if (response.code() == 200) {
                        // The body is converted through org.json before Gson maps it, so a body
                        // org.json cannot parse raises JSONException, which is caught below, and
                        // the screen is not opened.
                        JSONObject jo = new JSONObject(response.body().toString());
                        Gson gson = new Gson();
                        Type type = new TypeToken<FilmDetail>() {
                        }.getType();
                        FilmDetail filmDetail = gson.fromJson(jo.toString(), type);
                        // The FilmDetail is saved before startActivity is called, so it is already
                        // in preferences when the seance screen is launched.
                        AppPreferences.getInstance(activity).setOrgDetail(filmDetail);
                        // Only the name and id of the branch's city are set on this CityPlate.
                        CityPlate cp = new CityPlate();
                        cp.setCityName(city.getCityName());
                        cp.setCityId(city.getCityId());
                        // With FLAG_ACTIVITY_SINGLE_TOP, a CinemaSeanceActivity already at the top
                        // of the stack receives the intent instead of a second copy being created.
                        activity.startActivity(new Intent(activity, CinemaSeanceActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .putExtra("branchId", city.getId())
                                .putExtra("cityId", city.getCityId())
                                .putExtra("selectedCity", cp));
                    } else {

                        Toast.makeText(activity, "" + response, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Only JSONException is handled here; it is recorded in Crashlytics and the
                    // user sees no message.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure shows a generic string resource, not the error itself.
                Toast.makeText(activity, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public class CinemaViewHolder extends RecyclerView.ViewHolder {

        private RowClosestLocBinding binding;

        public CinemaViewHolder(RowClosestLocBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
