package com.zalranex.biletinial.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.adapter.FavoriteCinemaAdapter;
import com.zalranex.biletinial.callbacks.OnBranchRefreshListener;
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

public class FavBranchActivity extends BaseActivity<FavBranchBinding> implements OnBranchRefreshListener {

    private List<CityPlate> branches;
    int selectedType;
    boolean favoritesOnly=false;
    CityPlate selectedCity;

    private void loadBranches(boolean fav, int cityId, int franchise) {
        progressHud.show();

        ApiClient.getAuthorizedClient(this).create(ApiService.class).getAllPlaces(fav, cityId, franchise).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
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
                        List<Venue> items =
                                new Gson().fromJson(jsonObject.getJSONArray("Items").toString(), new TypeToken<List<Venue>>() {
                                }.getType());

                        // Split venues into favorites and the rest
                        List<Venue> noFavorites=new ArrayList<>();
                        List<Venue> favorites=new ArrayList<>();
                        for(int i=0;i<items.size();i++) {
                            if(items.get(i).isFavorite()) {
                                favorites.add(items.get(i));
                            }
                            else {
                                noFavorites.add(items.get(i));
                            }
                        }

                        FavoriteCinemaAdapter adapter =
                                new FavoriteCinemaAdapter(FavBranchActivity.this, favorites, FavBranchActivity.this, selectedCity);
                        binding.favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(FavBranchActivity.this, LinearLayoutManager.VERTICAL, false));
                        binding.favoritesRecyclerView.setAdapter(adapter);

                        FavoriteCinemaAdapter adapter1 =
                                new FavoriteCinemaAdapter(FavBranchActivity.this, noFavorites, FavBranchActivity.this, selectedCity);
                        binding.othersRecyclerView.setLayoutManager(new LinearLayoutManager(FavBranchActivity.this, LinearLayoutManager.VERTICAL, false));
                        binding.othersRecyclerView.setAdapter(adapter1);

                        if(items.size()<1)
                            binding.emptyView.setVisibility(View.VISIBLE);
                        else
                            binding.emptyView.setVisibility(View.GONE);

                        if(noFavorites.size()<1)
                            binding.othersTitle.setVisibility(View.GONE);
                        else
                            binding.othersTitle.setVisibility(View.VISIBLE);

                        if(favorites.size()<1)
                            binding.favoritesTitle.setVisibility(View.GONE);
                        else
                            binding.favoritesTitle.setVisibility(View.VISIBLE);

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

                binding.loadingView.setVisibility(View.GONE);
                Toast.makeText(FavBranchActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                binding.loadingView.setVisibility(View.GONE);

                try {
                    if (isFinishing())
                        return;

                    if (response.code() == 200) {
                        JSONArray list = new JSONArray(response.body().toString());
                        branches = new Gson().fromJson(list.toString(), new TypeToken<List<CityPlate>>() {
                        }.getType());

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
    public void onRefresh(boolean showPopup) {
        loadBranches(favoritesOnly, selectedCity.getCityId(), selectedType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FavBranchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.loadingView.setVisibility(View.VISIBLE);

        if(AppState.favoritesOnly)
            favoritesOnly=true;
        else
            favoritesOnly=false;

        List<CinemaType> selectedItemData = Arrays.asList(CinemaType.values());
        selectedType=selectedItemData.get(0).getId();
        selectedCity=getActivityHelper().getSelectedCity();

        binding.typeIcon.setImageResource(selectedItemData.get(0).getIconRes());
        binding.typeName.setText(selectedItemData.get(0).getLabel());

        binding.cityName.setText(getActivityHelper().getSelectedCity().getCityName());
        binding.cityPlate.setText(getActivityHelper().getSelectedCity().getPlateNo());

        AppState.cinemaMode=CinemaType.Sinema.getId();

        binding.typeSelector.setOnClickListener(v -> {
            PopupSpinner.showSimpleChoicePopup(FavBranchActivity.this, Arrays.asList(CinemaType.values()), new FavBranchSelectListener(FavBranchActivity.this));
        });

        binding.citySelector.setOnClickListener(v -> {
            if(branches!=null)
            PopupSpinner.showChoicePopup(FavBranchActivity.this, branches, new FavBranchEventListener(FavBranchActivity.this));
        });

        clearActivityReference();

        binding.backButton.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.a((Context) this).a();
    }
}
