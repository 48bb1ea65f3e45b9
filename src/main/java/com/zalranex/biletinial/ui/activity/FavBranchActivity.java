/*
 * Shows the venues of one city and one venue type, split into a favorites list and a list of the
 * rest. onCreate sets the shared fields from AppState, the first CinemaType and the helper's city
 * model, then clearActivityReference loads the cities. Only when that call succeeds does it chain
 * to loadBranches, which fetches places and fills both RecyclerViews and the empty-state areas.
 * favoritesOnly, selectedCity and selectedType are read on every load, and onSelectionChanged
 * reloads with whatever values they hold at that moment.
 */
package com.zalranex.biletinial.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.adapter.FavoriteCinemaAdapter;
import com.zalranex.biletinial.callbacks.SelectionListener;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.binding.FavBranchBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.Venue;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavBranchActivity extends BaseActivity<FavBranchBinding> implements SelectionListener {

    /**
     * Cities from getAllCities; this stays null until that call succeeds, and while it is null the
     * city button does nothing.
     */
    private List<CityPlate> branches;
    /**
     * Id of the chosen CinemaType, sent as the franchise argument of getAllPlaces.
     */
    int selectedType;
    /**
     * Copied from AppState.favoritesOnly in onCreate and sent as the fav flag.
     */
    boolean favoritesOnly=false;
    /**
     * Its city id filters the places; it starts as the helper's city model.
     */
    CityPlate selectedCity;

    /**
     * Each call builds new adapters for both lists, so the latest response replaces whatever was
     * shown before.
     */
    void loadBranches(boolean fav, int cityId, int franchise) {
        progressHud.show();

        ApiClient.getAuthorizedClient(this).create(ApiService.class).getAllPlaces(fav, cityId, franchise).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // On failure only the HUD goes away: the lists and empty-state areas keep their
                // previous contents and no toast is shown.
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    if (isFinishing())
                        return;

                    if (response.code() == 200 && response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // Venues come from the "Items" array of the response object; if that key
                        // is missing, a JSONException is thrown and nothing on screen changes.
                        List<Venue> items =
                                new Gson().fromJson(jsonObject.getJSONArray("Items").toString(), new TypeToken<List<Venue>>() {
                                }.getType());

                        // Split venues into favorites and the rest
                        List<Venue> noFavorites=new ArrayList<>();
                        List<Venue> favorites=new ArrayList<>();
                        // For example, 5 venues of which 2 are favorites give a favorites list of
                        // 2 and a noFavorites list of 3.
                        for(int i=0;i<items.size();i++) {
                            if(items.get(i).getFavorite()) {
                                favorites.add(items.get(i));
                            }
                            else {
                                noFavorites.add(items.get(i));
                            }
                        }

                        // Both adapters receive this activity as their SelectionListener together
                        // with selectedCity.
                        FavoriteCinemaAdapter adapter =
                                new FavoriteCinemaAdapter(FavBranchActivity.this, favorites, FavBranchActivity.this, selectedCity);
                        binding.recFavSaloons.setLayoutManager(new LinearLayoutManager(FavBranchActivity.this, LinearLayoutManager.VERTICAL, false));
                        binding.recFavSaloons.setAdapter(adapter);

                        FavoriteCinemaAdapter adapter1 =
                                new FavoriteCinemaAdapter(FavBranchActivity.this, noFavorites, FavBranchActivity.this, selectedCity);
                        binding.recAllSaloons.setLayoutManager(new LinearLayoutManager(FavBranchActivity.this, LinearLayoutManager.VERTICAL, false));
                        binding.recAllSaloons.setAdapter(adapter1);

                        // With 0 items the message is shown and both areas below are hidden; with
                        // the 5-venue example the message is hidden and both areas are shown.
                        if(items.size()<1)
                            binding.contentMessageArea.setVisibility(View.VISIBLE);
                        else
                            binding.contentMessageArea.setVisibility(View.GONE);

                        if(noFavorites.size()<1)
                            binding.areaAll.setVisibility(View.GONE);
                        else
                            binding.areaAll.setVisibility(View.VISIBLE);

                        if(favorites.size()<1)
                            binding.areaFav.setVisibility(View.GONE);
                        else
                            binding.areaFav.setVisibility(View.VISIBLE);

                    }
                } catch (JSONException exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    exception.printStackTrace();
                }
            }
        }));
    }

    private void clearActivityReference() {
        progressHud.show();

        ApiClient.getAuthorizedClient(this).create(ApiService.class).getAllCities().enqueue(new ApiCallback<>(this, new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable throwable) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                // The black screen shown in onCreate is removed on both outcomes of the city
                // request, so the screen is never left covered.
                binding.blackScreen.setVisibility(View.GONE);
                Toast.makeText(FavBranchActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                binding.blackScreen.setVisibility(View.GONE);

                try {
                    if (isFinishing())
                        return;

                    if (response.code() == 200) {
                        JSONArray list = new JSONArray(response.body().toString());
                        branches = new Gson().fromJson(list.toString(), new TypeToken<List<CityPlate>>() {
                        }.getType());

                        // The venue load is chained here, so it runs only once the cities are
                        // known, using the city and type set in onCreate.
                        loadBranches(favoritesOnly,selectedCity.getCityId(),selectedType);
                    }
                } catch (JSONException exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    exception.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onSelectionChanged(boolean showPopup) {
        // Reloads with the current field values, so the popup listeners must update those fields
        // before this is called.
        loadBranches(favoritesOnly, selectedCity.getCityId(), selectedType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FavBranchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.blackScreen.setVisibility(View.VISIBLE);

        if(AppState.favoritesOnly)
            favoritesOnly=true;
        else
            favoritesOnly=false;

        // The first enum constant is the default type; its id, icon and label set up the type
        // button.
        List<CinemaType> selectedItemData = Arrays.asList(CinemaType.values());
        selectedType=selectedItemData.get(0).getId();
        selectedCity=getActivityHelper().getCityModel();

        binding.typeIcon.setImageResource(selectedItemData.get(0).getIconRes());
        binding.tvOrgType.setText(selectedItemData.get(0).getLabel());

        binding.tvCityName.setText(getActivityHelper().getCityModel().getCityName());
        binding.tvCityPlaka.setText(getActivityHelper().getCityModel().getPlateNo());

        // Sets the shared AppState.cinemaMode to the Sinema id every time this screen is created.
        AppState.cinemaMode=CinemaType.Sinema.getId();

        binding.btnOrgType.setOnClickListener(v -> {
            // The popup offers every CinemaType, and the choice is handed to a
            // FavBranchSelectListener built with this activity.
            PopupSpinner.showSimpleChoicePopup(FavBranchActivity.this, Arrays.asList(CinemaType.values()), new FavBranchSelectListener(FavBranchActivity.this));
        });

        binding.btnCity.setOnClickListener(v -> {
            // Taps made before the cities arrive are ignored.
            if(branches!=null)
            PopupSpinner.showChoicePopup(FavBranchActivity.this, branches, new FavBranchEventListener(FavBranchActivity.this));
        });

        // Runs after the defaults are set, because its callback reads selectedCity and
        // selectedType when it chains to loadBranches.
        clearActivityReference();

        binding.back.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache when the screen is destroyed.
        Glide.get(this).clearMemory();
    }
}
