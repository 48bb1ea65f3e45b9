/*
 * Shows a two-column grid of events or films, with the source chosen by the launch extras.
 * onCreate takes the first match among a passed organizations list, a passed nextVisions list, an
 * EventGroupId or an EventGroupOtherName. The lists are bound directly, the group values go
 * through loadOrganizations for a server fetch, and no match shows the empty area. The filter
 * control and the isDeepCity or detailSearch extras open FilterActivity with request code 1. Its
 * result supplies filterParams and selectedCity, which onActivityResult passes to
 * loadFilteredOrganizations, and which onResume uses to pick the filter icon drawable.
 */
package com.zalranex.biletinial.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.adapter.ContentAdapter;
import com.zalranex.binding.ActivityShowAllOrgBinding;
import com.zalranex.model.FilmSummary;
import com.zalranex.model.ShowtimeInfo;
import com.zalranex.model.CityPlate;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.AppState;
import com.zalranex.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowAllOrgActivity extends BaseActivity<ActivityShowAllOrgBinding> {
    /**
     * Lists from the launch extras. If organizations is non-null, nextVisions is never bound.
     */
    private List<ShowtimeInfo> organizations;
    private List<FilmSummary> nextVisions;
    private ContentAdapter adapter;
    /**
     * Last map returned by the filter screen. It stays null until a result arrives, and while null
     * onResume leaves the filter icon unchanged.
     */
    private Map<String, String> filterParams;
    /**
     * Passed to every ContentAdapter. onCreate sets it to the helper's current city only when
     * extras exist, and a filter result replaces it with its "selectedCity".
     */
    private CityPlate selectedCity;
    private String eventGroupId, eventGroupOtherName, eventGroupTitle;

    /**
     * onCreate passes an empty string for whichever identifier is unused. The indicator is shown
     * only if it is not already visible.
     */
    private void loadOrganizations(String eventGroupId, String eventGroupOtherName){
        if (progressHud != null){
            if (!progressHud.isShowing()) {
                progressHud.show();
            }
        }

        ApiClient.getAuthorizedClient(this).create(ApiService.class)
                .getSliderOrganizations(eventGroupId, eventGroupOtherName)
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressHud!=null){
                            if (progressHud.isShowing()){
                                progressHud.dismiss();
                            }
                        }
                        Toast.makeText(ShowAllOrgActivity.this, ""+t, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (progressHud!=null){
                            if (progressHud.isShowing()){
                                progressHud.dismiss();
                            }
                        }
                        try {
                            if (isFinishing()){
                                return;
                            }
                            // A non-200 reply is dropped once the indicator is dismissed, and the
                            // grid keeps what it showed before.
                            if (response.code() == 200){
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                Gson gson = new Gson();
                                // This local list shadows the field, so the organizations list
                                // from the launch extras stays unchanged.
                                List<ShowtimeInfo> organizations = gson.fromJson(jsonObject.getJSONArray("Items").toString(), new TypeToken<List<ShowtimeInfo>>(){}.getType());
                                // Gson yields null for a JSON null array, and then the screen
                                // stays unchanged. An empty array still gets an adapter, but the
                                // grid is swapped for the empty area.
                                if (organizations != null){
                                    // Mode value 2, with the organizations list first and null for
                                    // the second list, as in onCreate's direct binding.
                                    adapter = new ContentAdapter(ShowAllOrgActivity.this,organizations, null,2, selectedCity);
                                    binding.recAllOrganizations.setLayoutManager(new GridLayoutManager(ShowAllOrgActivity.this,2));
                                    binding.recAllOrganizations.setAdapter(adapter);
                                    if (organizations.size()>0){
                                        binding.recAllOrganizations.setVisibility(View.VISIBLE);
                                        binding.emptyArea.setVisibility(View.GONE);
                                    }
                                    else{
                                        binding.recAllOrganizations.setVisibility(View.GONE);
                                        binding.emptyArea.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }

                    }
                }));
    }

    /**
     * Handles the reply exactly like loadOrganizations. The request is built from the filter
     * screen's key/value map, and a failure shows a fixed error string instead of the throwable.
     */
    private void loadFilteredOrganizations(Map<String,String> filterParams){
        if (progressHud != null){
            if (!progressHud.isShowing()){
                progressHud.show();
            }
        }

        ApiClient.getAuthorizedClient(this).create(ApiService.class)
                .getOrganizationList(filterParams)
                .enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressHud!=null){
                            if (progressHud.isShowing()){
                                progressHud.dismiss();
                            }
                        }
                        Toast.makeText(ShowAllOrgActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (progressHud!=null){
                            if (progressHud.isShowing()){
                                progressHud.dismiss();
                            }
                        }
                        try {
                            if (isFinishing()){
                                return;
                            }
                            if (response.code() == 200){
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                Gson gson = new Gson();
                                List<ShowtimeInfo> organizations = gson.fromJson(jsonObject.getJSONArray("Items").toString(), new TypeToken<List<ShowtimeInfo>>(){}.getType());
                                if (organizations != null){
                                    adapter = new ContentAdapter(ShowAllOrgActivity.this,organizations, null,2, selectedCity);
                                    binding.recAllOrganizations.setLayoutManager(new GridLayoutManager(ShowAllOrgActivity.this,2));
                                    binding.recAllOrganizations.setAdapter(adapter);
                                    if (organizations.size()>0){
                                        binding.recAllOrganizations.setVisibility(View.VISIBLE);
                                        binding.emptyArea.setVisibility(View.GONE);
                                    }
                                    else{
                                        binding.recAllOrganizations.setVisibility(View.GONE);
                                        binding.emptyArea.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 1 is the filter screen
        if (requestCode == 1 && resultCode==RESULT_OK){
            // The result intent must hold a serializable Map under "result" and a CityPlate
            // parcelable under "selectedCity". Other types fail these casts.
            filterParams = (Map<String,String>)data.getSerializableExtra("result");
            selectedCity = (CityPlate) data.getParcelableExtra("selectedCity");
            // The filtered fetch replaces the grid no matter which source onCreate bound first.
            loadFilteredOrganizations(filterParams);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShowAllOrgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(view -> finish());

        // Any value other than 1 retitles the screen and hides the cinemas button and its spacer.
        // The branches below may set the title again.
        if (AppState.cinemaMode!=1){
            binding.tvHeader.setText("Tüm Etkinlikler");
            binding.btnCinemas.setVisibility(View.GONE);
            binding.viewGap.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        // Without extras nothing is bound, no filter screen opens and selectedCity stays null.
        // Only the click listeners at the end are set.
        if (extras != null){
            organizations = extras.getParcelableArrayList("organizations");
            nextVisions = extras.getParcelableArrayList("nextVisions");
            eventGroupId = extras.getString("EventGroupId");
            eventGroupOtherName = extras.getString("EventGroupOtherName");
            eventGroupTitle = extras.getString("EventGroupTitle");
            String isDeepCity = extras.getString("isDeepCity");
            // Any non-null isDeepCity value is forwarded to a filter screen opened at once. Its
            // result returns through onActivityResult with request code 1.
            if (isDeepCity != null){
                startActivityForResult(new Intent(ShowAllOrgActivity.this,FilterActivity.class)
                        .putExtra("isDeepCity",isDeepCity)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 1);
            }
            binding.recAllOrganizations.setHasFixedSize(true);
            binding.recAllOrganizations.setItemViewCacheSize(10);
            // Set before any adapter is built, because every adapter and onResume's city
            // comparison read it.
            selectedCity = getActivityHelper().getCityModel();
            // First match wins. For example, extras holding both organizations and EventGroupId
            // bind the passed list and never fetch.
            if (organizations != null){
                if (organizations.size()>0){
                    adapter = new ContentAdapter(ShowAllOrgActivity.this,organizations,null,2,selectedCity);
                    binding.recAllOrganizations.setLayoutManager(new GridLayoutManager(ShowAllOrgActivity.this,2));
                    binding.recAllOrganizations.setAdapter(adapter);
                }
                else{
                    binding.recAllOrganizations.setVisibility(View.GONE);
                    binding.emptyArea.setVisibility(View.VISIBLE);
                }
                // The title is set even when the list is empty.
                binding.tvHeader.setText("Tüm Vizyon Filmleri");
            }
            else if ( nextVisions != null){
                // Upcoming-film mode hides the filter and cinemas controls. Here the filter screen
                // opens only through the isDeepCity or detailSearch extras.
                binding.btnCinemas.setVisibility(View.GONE);
                binding.viewGap.setVisibility(View.GONE);
                binding.btnFilter.setVisibility(View.GONE);
                binding.tvHeader.setText("Tüm Gelecek Program Filmleri");
                if (nextVisions.size()>0){
                    // Mode value 3, with the lists swapped: null for organizations and the
                    // upcoming films second.
                    adapter = new ContentAdapter(ShowAllOrgActivity.this,null, nextVisions,3, selectedCity);
                    binding.recAllOrganizations.setLayoutManager(new GridLayoutManager(ShowAllOrgActivity.this,2));
                    binding.recAllOrganizations.setAdapter(adapter);
                }
                else{
                    binding.recAllOrganizations.setVisibility(View.GONE);
                    binding.emptyArea.setVisibility(View.VISIBLE);
                }

            }
            else if (eventGroupId != null){
                // Fetches by group id with an empty other-name, and the next branch does the
                // reverse. Both use the EventGroupTitle extra as the header.
                loadOrganizations(eventGroupId,"");
                binding.tvHeader.setText(eventGroupTitle);
                binding.btnFilter.setVisibility(View.GONE);
            }
            else if (eventGroupOtherName != null){
                loadOrganizations("",eventGroupOtherName);
                binding.tvHeader.setText(eventGroupTitle);
                binding.btnFilter.setVisibility(View.GONE);
            }else{
                binding.recAllOrganizations.setVisibility(View.GONE);
                binding.emptyArea.setVisibility(View.VISIBLE);
            }
            binding.recAllOrganizations.setNestedScrollingEnabled(false);
            // Set by the search screen's detail link, this opens the filter screen right after the
            // grid is set up.
            if (extras.getBoolean("detailSearch")){
                startActivityForResult(new Intent(ShowAllOrgActivity.this,FilterActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 1);
            }
        }
        binding.btnCinemas.setOnClickListener(view -> startActivity(new Intent(ShowAllOrgActivity.this, FavBranchActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        binding.btnFilter.setOnClickListener(view -> startActivityForResult(new Intent(ShowAllOrgActivity.this, FilterActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.bumptech.glide.Glide.get(this).clearMemory();
        // Clears the static filter values held in AppState so they do not outlive this screen.
        AppState.filterParams = null;
        AppState.filterBranches = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (filterParams != null){
            // The icon is inactive only when cinemaBranchIdList, filmTypeId, dateType and
            // selectedOrgType are all absent and the filtered city id equals the helper's current
            // city id. For example, a map holding only dateType, or a different city, shows the
            // active icon.
            if (!filterParams.containsKey("cinemaBranchIdList") && !filterParams.containsKey("filmTypeId") && !filterParams.containsKey("dateType") && Objects.equals(selectedCity.getCityId(), getActivityHelper().getCityModel().getCityId()) && !filterParams.containsKey("selectedOrgType")){
                binding.icFilter.setImageResource(R.drawable.ic_filter);
            }
            else{
                binding.icFilter.setImageResource(R.drawable.ic_filter_active);
            }
        }
        // Logs the size of the shared AppState.filterBranches list and each branch name. The
        // screen itself is unaffected.
        if (AppState.filterBranches != null){
            Log.i("ShowAllOrg:","onResume: "+AppState.filterBranches.size());
            for (int i = 0 ; i < AppState.filterBranches.size() ; i++){
                Log.i("ShowAllOrg:","onResume: "+ AppState.filterBranches.get(i).getName());
            }
        }

    }
}
