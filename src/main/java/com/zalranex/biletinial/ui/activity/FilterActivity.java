/*
 * Lets the user pick a city, organizer type, cinema branches, film type and a date option, then
 * hands these back to the calling screen as a string map. onCreate first restores the previous
 * choices from AppState.filterParams and AppState.filterBranches, then fetches the city list. When
 * a city is chosen, loadCinemaBranches, loadFilmTypes and loadScreeningDates each fetch data for
 * that city and organizer type. The selection fields are shared by the network callbacks, the
 * click listeners and the CityPlateListener/NamedItemListener callbacks. The list-results button
 * writes the result map back into AppState and finishes with RESULT_OK, which is where the next
 * onCreate restores from.
 */
package com.zalranex.biletinial.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.callbacks.CityPlateListener;
import com.zalranex.biletinial.callbacks.NamedItemListener;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.biletinial.adapter.CheckboxListAdapter;
import com.zalranex.biletinial.adapter.SingleChoiceAdapter;
import com.zalranex.binding.FilterBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.LookupItem;
import com.zalranex.model.NamedItem;
import com.zalranex.model.SeanceDate;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterActivity extends BaseActivity<FilterBinding> implements CityPlateListener, NamedItemListener {
    /**
     * -1 means no film type is chosen; it matches the id of the leading placeholder entry that
     * loadFilmTypes puts first, and it is left out of the result map.
     */
    int selectedFilmTypeId = -1;
    /**
     * Null until onCreate resolves it against CinemaType values or AppState.cinemaMode; the
     * loaders pass it straight into an Integer map, so it must be set before
     * clearActivityReference starts any loading.
     */
    Integer selectedOrgType = null;
    /**
     * Only sent back when dateType equals dateTypeCustom; the three fixed date tabs set it back to
     * null.
     */
    String customDate = null;
    /**
     * Codes for the date option, compared against dateType and written to the result as strings; 0
     * in dateType means no date option is chosen.
     */
    int dateTypeToday = 1;
    int dateTypeTomorrow = 2;
    int dateTypeThisWeek = 3;
    int dateTypeCustom = 4;
    /**
     * Current date option: 0 for none, or one of the four codes above.
     */
    int dateType = 0;

    /**
     * Server film types with a placeholder entry at index 0, so a size of 1 means the server sent
     * no types.
     */
    private List<LookupItem> filmTypes;
    /**
     * Filled only by loadScreeningDates; it stays null until that response arrives, and the
     * calendar button checks for this.
     */
    private List<SeanceDate> screeningDates;
    /**
     * Full city list from the server; the clear-filter button needs it to pick a default city
     * again.
     */
    private List<CityPlate> cities;

    /**
     * Starts with no city id; onCreate may set only the id from saved params, and the city fetch
     * swaps in the full matching object.
     */
    CityPlate selectedCity = new CityPlate();
    /**
     * Branches the user has ticked, matched by id; onItemSelected toggles entries and a city
     * change or clear-filter empties it.
     */
    List<NamedItem> selectedBranches = new ArrayList<NamedItem>();

    /**
     * Lower-case city name from the "isDeepCity" intent extra; when set, it is matched against the
     * fetched city names.
     */
    private String deepCityName;

    /**
     * Fetches film types for a city and organizer type, prepends a placeholder, and sets the type
     * label either to the saved type or to the placeholder.
     */
    void loadFilmTypes(int cityId, int organType) {

        // The progress indicator is shared by several parallel loads, so it is shown only if not
        // already visible and dismissed by whichever response arrives first.
        if (progressHud!=null && !progressHud.isShowing())
            progressHud.show();

        final ApiService apiServer = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        Map<String, Integer> param = new HashMap< >();
        param.put("cityId", cityId);
        param.put("organizerType", organType);

        apiServer.getActiveFilmTypes(param).enqueue(new ApiCallback<>(this, new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {

                if (progressHud!=null && progressHud.isShowing())
                    progressHud.dismiss();

                Toast.makeText(FilterActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                if (progressHud!=null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    // A response can come back after the user has left; stopping here keeps the
                    // views and fields of a finishing activity untouched.
                    if (isFinishing()) return;

                    if (response.code() == 200) {

                        // The Gson JsonArray body is turned into text and parsed again; malformed
                        // text throws JSONException, which is reported to Crashlytics below.
                        JSONArray response_json = new JSONArray(response.body().toString());
                        TypeToken<List<LookupItem>> token = new TypeToken<List<LookupItem>>() {
                        };
                        List<LookupItem> list = new Gson().fromJson(response_json.toString(), token.getType());

                        // Example: a server list [A(id 5), B(id 7)] becomes [placeholder(-1), A,
                        // B]; with selectedFilmTypeId 7 the label becomes B's text.
                        filmTypes = new ArrayList<>();
                        LookupItem first = new LookupItem();
                        first.setId(-1);
                        first.setText("TÜMÜ");
                        filmTypes.add(first);
                        filmTypes.addAll(list);

                        // A saved id that no longer appears in the new list leaves the label
                        // unchanged while selectedFilmTypeId keeps the old id.
                        if (selectedFilmTypeId != -1) {
                            for (int f = 0; f < filmTypes.size(); f++) {
                                if (filmTypes.get(f).getId().equals(selectedFilmTypeId)) {
                                    binding.tvType.setText(filmTypes.get(f).getText());
                                }
                            }
                        } else {
                            binding.tvType.setText(filmTypes.get(0).getText());
                            selectedFilmTypeId = filmTypes.get(0).getId();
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
     * Marks index 0 yellow and all other tabs white, so callers put the tab to highlight first;
     * passing a throwaway TextView first resets every real tab to white.
     */
    void highlightTab(TextView[] tabs) {
        for (int e = 0; e < tabs.length; e++) {
            if (e == 0) {
                tabs[e].setTextColor(getResources().getColor(R.color.yellow));
                tabs[e].setBackgroundResource(R.drawable.rect_filter_items_yellow);
            } else {
                tabs[e].setTextColor(getResources().getColor(R.color.white));
                tabs[e].setBackgroundResource(R.drawable.rect_filter_items);
            }
        }
    }

    /**
     * Toggles a branch by id: an entry already in selectedBranches is removed, otherwise the item
     * is added, so two taps on a row cancel out.
     */
    @Override
    public void onItemSelected(NamedItem item) {
        boolean hasSelected = false;
        for (int p = 0; p < selectedBranches.size(); p++) {
            if (selectedBranches.get(p).getId().equals(item.getId())) {
                selectedBranches.remove(p);
                hasSelected = true;
                break;
            }
        }
        if (!hasSelected) {
            selectedBranches.add(item);
        }

    }

    /**
     * Fetches the branches for a city, marks those already in selectedBranches, and fills the
     * checkbox list; the area's layout weight depends on how many branches there are.
     */
    final void loadCinemaBranches(int cityId, int organType) {

        if (progressHud != null && !progressHud.isShowing())
            progressHud.show();

        ApiService apiServer = ApiClient.getAuthorizedClient(this).create(ApiService.class);

        Map<String, Integer> param = new HashMap<>();
        param.put("cityId", cityId);
        param.put("organizerType", organType);
        apiServer.getLocationFromCity(param).enqueue(new ApiCallback<>(this, new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {

                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                Toast.makeText(FilterActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    if (isFinishing()) return;

                    if (response.code() == 200) {

                        JSONArray response_json = new JSONArray(response.body().toString());
                        final TypeToken<List<NamedItem>> token = new TypeToken<List<NamedItem>>() {
                        };
                        List<NamedItem> branches = new Gson().fromJson(response_json.toString(), token.getType());
                        // Saved selections are matched by id because the fetched objects are new
                        // instances; this is what keeps ticks after a rebuild or a restore from
                        // AppState.
                        if (branches != null) {
                            if (selectedBranches != null && selectedBranches.size() > 0) {
                                for (NamedItem selected : selectedBranches) {
                                    for (NamedItem branch : branches) {
                                        if (selected.getId().equals(branch.getId())) {
                                            branch.setSelected(true);
                                            Log.i("FilterAct", "onResponse: ");
                                        }
                                    }
                                }
                            }

                            for (int f = 0; f < branches.size(); f++) {
                                Log.i("FilterAct", "onResponse: " + branches.get(f).getName());
                            }

                            CheckboxListAdapter adapter = new CheckboxListAdapter(FilterActivity.this, branches, FilterActivity.this);
                            binding.recFilterBranch.setLayoutManager(new LinearLayoutManager(FilterActivity.this, LinearLayoutManager.VERTICAL, false));
                            binding.recFilterBranch.setAdapter(adapter);

                            // One branch gets weight 3, two get 2, three or more get 1, so short
                            // lists take a larger share of the parent LinearLayout.
                            if (branches.size() == 1) {
                                binding.branchArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3));
                            } else if (branches.size() == 2) {
                                binding.branchArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2));
                            } else {
                                binding.branchArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            }

                            // With no branches the area is hidden, whatever weight was set above.
                            if (branches.size() < 1) {
                                binding.branchArea.setVisibility(View.GONE);
                            } else {
                                binding.branchArea.setVisibility(View.VISIBLE);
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
     * Fetches the date summaries that the calendar popup lists; unlike the other loaders it does
     * not show or dismiss the progress indicator.
     */
    final void loadScreeningDates(int cityId, int organType) {
        ApiService apiServer = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, Integer> param = new HashMap< >();
        param.put("cityId", cityId);
        param.put("organizerType", organType);
        apiServer.getOrganizationDateSummary(param).enqueue(new ApiCallback<>(this, new Callback< JsonArray >() {
            @Override
            public void onFailure(Call< JsonArray > call, Throwable t) {
                Toast.makeText(FilterActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call< JsonArray > call, Response< JsonArray > response) {
                try {
                    if (isFinishing()) return;

                    if (response.code() == 200) {

                        JSONArray response_json = new JSONArray(response.body().toString());
                        TypeToken<List<SeanceDate>> token = new TypeToken<List<SeanceDate>>() {
                        };
                        // A failed or non-200 response leaves the previous list in place, which
                        // can still belong to the city chosen before.
                        screeningDates = new Gson().fromJson(response_json.toString(), token.getType());

                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Fetches the city list, chooses which city is selected, starts the three per-city loads for
     * it and fills the single-choice city list.
     */
    private void clearActivityReference() {
        if (progressHud!=null && !progressHud.isShowing())
            progressHud.show();

        ApiClient.getAuthorizedClient(this).create(ApiService.class).getCities().enqueue(new ApiCallback<>(this, new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (progressHud!=null && progressHud.isShowing())
                    progressHud.dismiss();

                Toast.makeText(FilterActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (progressHud!=null && progressHud.isShowing())
                    progressHud.dismiss();

                try {
                    if(isFinishing()) return;

                    if (response.code() == 200) {

                        JSONArray response_json = new JSONArray(response.body().toString());
                        TypeToken<List<CityPlate>> token = new TypeToken<List<CityPlate>>() {};
                        cities = new Gson().fromJson(response_json.toString(), token.getType());
                        // The city is chosen in order: the saved city id, then the deep-link name
                        // (which replaces the saved match when found), then the city from
                        // getActivityHelper, then the first city.
                        if(cities!=null){

                            boolean stateHasCity = false;
                            if(selectedCity.getCityId() != null) {
                                for (int i = 0; i < cities.size(); i++) {
                                    if(selectedCity.getCityId().equals(cities.get(i).getCityId())){
                                        selectedCity = cities.get(i);
                                        loadCinemaBranches(selectedCity.getCityId(), selectedOrgType);
                                        loadFilmTypes(selectedCity.getCityId(), selectedOrgType);
                                        loadScreeningDates(selectedCity.getCityId(),selectedOrgType);
                                        cities.get(i).setSelected(true);
                                        stateHasCity = true;
                                        break;
                                    }
                                }
                            }

                            // The comparison lower-cases the server name, so deepCityName has to
                            // be lower case already to match.
                            if(deepCityName != null){
                                for (int i = 0; i < cities.size(); i++) {
                                    if (deepCityName.equals(cities.get(i).getCityName().toLowerCase())){
                                        selectedCity = cities.get(i);
                                        loadCinemaBranches(cities.get(i).getCityId(), selectedOrgType);
                                        loadFilmTypes(cities.get(i).getCityId(), selectedOrgType);
                                        loadScreeningDates(cities.get(i).getCityId(),selectedOrgType);
                                        cities.get(i).setSelected(true);
                                        stateHasCity = true;
                                        break;
                                    }
                                }
                            }


                            // Skipped whenever an earlier step found a city; example: with no
                            // saved id and no deep link, a helper city id of 34 selects the entry
                            // whose id is 34.
                            for (int f = 0; f < cities.size(); f++) {
                                if(!stateHasCity && getActivityHelper().getCityModel().getCityId().equals(cities.get(f).getCityId())) {
                                    selectedCity = cities.get(f);
                                    loadCinemaBranches(selectedCity.getCityId(), selectedOrgType);
                                    loadFilmTypes(selectedCity.getCityId(), selectedOrgType);
                                    loadScreeningDates(selectedCity.getCityId(),selectedOrgType);
                                    cities.get(f).setSelected(true);
                                    stateHasCity = true;
                                    break;
                                }
                            }

                            // Fallback when nothing matched; an empty list here would throw at
                            // cities.get(0).
                            if(!stateHasCity){
                                selectedCity = cities.get(0);
                                loadCinemaBranches(selectedCity.getCityId(), selectedOrgType);
                                loadFilmTypes(selectedCity.getCityId(), selectedOrgType);
                                loadScreeningDates(selectedCity.getCityId(),selectedOrgType);
                                cities.get(0).setSelected(true);
                            }

                            // The adapter gets this activity as its CityPlateListener, so picking
                            // a city in the list calls onCityPlateSelected.
                            SingleChoiceAdapter adapter = new SingleChoiceAdapter(FilterActivity.this, cities, FilterActivity.this);
                            binding.recFilterCities.setLayoutManager(new LinearLayoutManager(FilterActivity.this, LinearLayoutManager.VERTICAL, false));
                            binding.recFilterCities.setAdapter(adapter);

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
     * Every CinemaType value; used to resolve the organizer type in onCreate and as the choices of
     * the organizer-type popup.
     */
    private CinemaType[] organizerTypes = CinemaType.values();
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The portrait lock is requested only below Android 8.0; newer versions keep whatever
        // orientation the manifest or theme sets.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        binding = FilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // deepCityName is read before the city fetch begins, because clearActivityReference
        // matches against it in its response.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deepCityName = extras.getString("isDeepCity");
        }

        // Saved params hold only strings, as written by the list-results button, so each value is
        // parsed back here; "cityId" is always present in a map written there.
        if (AppState.filterParams != null) {
            selectedCity.setCityId(Integer.parseInt(AppState.filterParams.get("cityId")));

            selectedBranches.clear();
            // The saved branches are copied into this activity's own list; resetting
            // selectedBranches later does not empty the AppState list itself.
            selectedBranches.addAll(AppState.filterBranches);

            if (AppState.filterParams.get("dateType") != null) {
                dateType = Integer.parseInt(AppState.filterParams.get("dateType"));
                if (dateType == dateTypeToday) {
                    highlightTab(new TextView[]{binding.tvToday, binding.tvTomorrow, binding.tvWeekend});
                } else if (dateType == dateTypeTomorrow) {
                    highlightTab(new TextView[]{binding.tvTomorrow, binding.tvToday, binding.tvWeekend});
                } else if (dateType == dateTypeThisWeek) {
                    highlightTab(new TextView[]{binding.tvWeekend, binding.tvToday, binding.tvTomorrow});
                } else if (dateType == dateTypeCustom) {
                    binding.calendarIcon.setColorFilter(ContextCompat.getColor(this, R.color.yellow), android.graphics.PorterDuff.Mode.SRC_IN);
                    binding.calendarIcon.setBackgroundResource(R.drawable.rect_filter_items_yellow);
                }
            }
            // The custom date is read only for the custom option, matching the list-results
            // button, which writes it only then.
            if (dateType == dateTypeCustom) {
                customDate = AppState.filterParams.get("customDate");
            }
            if (AppState.filterParams.get("filmTypeId") != null) {
                selectedFilmTypeId = Integer.parseInt(AppState.filterParams.get("filmTypeId"));
            }

            if (AppState.filterParams.get("selectedOrgType") != null) {
                selectedOrgType = Integer.parseInt(AppState.filterParams.get("selectedOrgType"));
            }

            Log.i("FilterAct", "afterInjection: city:" + selectedCity.getCityId() + " - branchSize:" + selectedBranches.size() + " - selectTypeId:" + selectedFilmTypeId + " - dateType:" + dateType + " - date:" + customDate);
            for (int d = 0; d < selectedBranches.size(); d++) {
                Log.i("FilterAct", "selectedBranch: " + selectedBranches.get(d).getName());
            }
        }

        // Resolves the organizer type: with nothing saved it looks up AppState.cinemaMode,
        // otherwise the saved value, and sets both labels from the matching CinemaType.
        boolean matched = false;
        for (CinemaType type : organizerTypes) {
            if(selectedOrgType==null){
                if(AppState.cinemaMode==type.getId()){
                    binding.tvOrgType.setText(type.getLabel());
                    selectedOrgType = type.getId();
                    binding.tvOrgTypeName.setText(type.getLabel().toUpperCase());
                    matched = true;
                    break;
                }
            }else{
                if(selectedOrgType.intValue()==type.getId()){
                    binding.tvOrgType.setText(type.getLabel());
                    selectedOrgType = type.getId();
                    binding.tvOrgTypeName.setText(type.getLabel().toUpperCase());
                    matched = true;
                    break;
                }
            }
        }
        // With no match the type falls back to AppState.cinemaMode, but the two labels keep their
        // layout text.
        if(!matched){
            selectedOrgType = AppState.cinemaMode;
        }

        // Runs only after selectedOrgType is resolved above, because every per-city load started
        // from the city response reads it.
        clearActivityReference();

        binding.back.setOnClickListener(view -> finish());
        binding.btnType.setOnClickListener(view -> {
            // Size above 1 means at least one server type besides the placeholder.
            if (filmTypes != null && filmTypes.size() > 1) {
                PopupSpinner.showValuePopup(FilterActivity.this, filmTypes, new FilterCityListener(this));
            } else {
                Toast.makeText(FilterActivity.this, "Tür bulunamadı!", Toast.LENGTH_SHORT).show();
            }
        });
        binding.btnOrgType.setOnClickListener(view -> {
            // The popup reports back through FilterItemListener, created with this activity.
            PopupSpinner.showSimpleChoicePopup(FilterActivity.this, Arrays.asList(organizerTypes), new FilterItemListener(this));
        });
        binding.calendarIcon.setOnClickListener(view -> {
            // Before loadScreeningDates answers, or when it returns an empty list, a toast is
            // shown instead of the popup.
            if (screeningDates != null && screeningDates.size() > 0) {
                PopupSpinner.showListPopup(FilterActivity.this, screeningDates, new FilterDateListener(this));
            } else {
                Toast.makeText(FilterActivity.this, "Tarih bulunamadı!", Toast.LENGTH_SHORT).show();
            }
        });
        // Each fixed date tab sets its own code, highlights itself, clears the calendar icon
        // highlight and drops any custom date.
        binding.tvToday.setOnClickListener(view -> {
            dateType = dateTypeToday;
            highlightTab(new TextView[]{binding.tvToday, binding.tvTomorrow, binding.tvWeekend});
            binding.calendarIcon.setColorFilter(ContextCompat.getColor(FilterActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.calendarIcon.setBackgroundResource(R.drawable.rect_filter_items);
            customDate = null;
        });
        binding.tvTomorrow.setOnClickListener(view -> {
            dateType = dateTypeTomorrow;
            highlightTab(new TextView[]{binding.tvTomorrow, binding.tvToday, binding.tvWeekend});
            binding.calendarIcon.setColorFilter(ContextCompat.getColor(FilterActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.calendarIcon.setBackgroundResource(R.drawable.rect_filter_items);
            customDate = null;
        });
        binding.tvWeekend.setOnClickListener(view -> {
            dateType = dateTypeThisWeek;
            highlightTab(new TextView[]{binding.tvWeekend, binding.tvToday, binding.tvTomorrow});
            binding.calendarIcon.setColorFilter(ContextCompat.getColor(FilterActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.calendarIcon.setBackgroundResource(R.drawable.rect_filter_items);
            customDate = null;
        });
        binding.tvClearFilter.setOnClickListener(view -> {
            binding.calendarIcon.setColorFilter(ContextCompat.getColor(FilterActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.calendarIcon.setBackgroundResource(R.drawable.rect_filter_items);

            // The new TextView at index 0 takes the highlight, so the three real tabs all go back
            // to white.
            highlightTab(new TextView[]{new TextView(FilterActivity.this), binding.tvTomorrow, binding.tvToday, binding.tvWeekend});

            dateType = 0;//Reset
            customDate = null;//Reset
            selectedBranches.clear();//Reset
            selectedFilmTypeId = -1;//Reset
            // Organizer type goes back to AppState.cinemaMode, so the list-results button later
            // omits "selectedOrgType" from the result.
            selectedOrgType = AppState.cinemaMode;

            binding.tvOrgType.setText(CinemaType.labelOf(selectedOrgType));

            // Unlike the city fetch, this loop does not break, so every city that does not match
            // the helper's city gets its selected flag cleared.
            if (cities != null) {
                boolean stateHasCity = false;
                for (int f = 0; f < cities.size(); f++) {
                    if (getActivityHelper().getCityModel().getCityId().equals(cities.get(f).getCityId())) {
                        selectedCity = cities.get(f);
                        loadCinemaBranches(selectedCity.getCityId(), selectedOrgType);
                        loadFilmTypes(selectedCity.getCityId(), selectedOrgType);
                        loadScreeningDates(selectedCity.getCityId(), selectedOrgType);
                        cities.get(f).setSelected(true);
                        stateHasCity = true;
                    } else {
                        cities.get(f).setSelected(false);
                    }
                }
                // If the helper's city is not in the list, the first city becomes the default.
                if (!stateHasCity) {
                    selectedCity = cities.get(0);
                    loadCinemaBranches(selectedCity.getCityId(), selectedOrgType);
                    loadFilmTypes(selectedCity.getCityId(), selectedOrgType);
                    loadScreeningDates(selectedCity.getCityId(), selectedOrgType);
                    cities.get(0).setSelected(true);
                }

                SingleChoiceAdapter adapter = new SingleChoiceAdapter(FilterActivity.this, cities, FilterActivity.this);
                binding.recFilterCities.setLayoutManager(new LinearLayoutManager(FilterActivity.this, LinearLayoutManager.VERTICAL, false));
                binding.recFilterCities.setAdapter(adapter);
            }

        });
        // Builds the result map of strings, stores it in AppState for the next onCreate, and
        // returns it with the selected city as RESULT_OK extras.
        binding.btnListResult.setOnClickListener(view -> {
            Intent returnData = new Intent();

            Map<String, String> result = new  HashMap<>();
            result.put("cityId", String.valueOf(selectedCity.getCityId()));
            result.put("organizerType",  String.valueOf(selectedOrgType));

            if (selectedBranches != null && selectedBranches.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int z = 0; z < selectedBranches.size(); z++) {
                    // Ids are joined with '|' and no trailing separator; example: ids 12, 40 and 7
                    // give "12|40|7".
                    if ((selectedBranches.size() - 1) == z) {//Son item ise
                        sb.append(selectedBranches.get(z).getId());
                    } else {
                        sb.append(selectedBranches.get(z).getId() + "|");
                    }
                }
                result.put("cinemaBranchIdList", sb.toString());
            }
            // Defaults are left out: film type -1, date type 0, and an organizer type equal to
            // AppState.cinemaMode are not written.
            if (selectedFilmTypeId != -1) {
                result.put("filmTypeId", String.valueOf(selectedFilmTypeId));
            }
            if (dateType != 0) {
                result.put("dateType", String.valueOf(dateType));
            }
            if (dateType == dateTypeCustom) {
                result.put("customDate", customDate);
            }
            // onCreate reads "selectedOrgType" back, not "organizerType", so the organizer type is
            // restored only when it differs from AppState.cinemaMode.
            if(selectedOrgType.intValue() != AppState.cinemaMode){
                result.put("selectedOrgType", String.valueOf(selectedOrgType));
            }

            Log.i("FilterAct", "afterInjection: " + selectedCity.getCityId() + " - " + selectedBranches.size() + " - " + selectedFilmTypeId + " - " + dateType + " - " + customDate);

            // AppState.filterBranches takes this list object itself, not a copy; onCreate copies
            // it back with addAll.
            AppState.filterParams = result;
            AppState.filterBranches = selectedBranches;

            // HashMap implements Serializable, so the map can go into the intent through this
            // cast.
            returnData.putExtra("result", (Serializable) result);
            returnData.putExtra("selectedCity", selectedCity);
            setResult(RESULT_OK, returnData);
            finish();
        });
    }

    /**
     * Runs when a city is picked in the list; it resets branches, film type and date option and
     * their views, then loads the new city's data.
     */
    @Override
    public void onCityPlateSelected(CityPlate city) {

        selectedBranches.clear();//Reset

        dateType = 0;
        selectedFilmTypeId = -1;

        // The label is reset by hand because loadFilmTypes sets it only after its response
        // arrives; customDate is left alone, but with dateType 0 it is not sent.
        binding.tvType.setText("TÜMÜ");
        binding.calendarIcon.setColorFilter(ContextCompat.getColor(FilterActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.calendarIcon.setBackgroundResource(R.drawable.rect_filter_items);
        highlightTab(new TextView[]{new TextView(FilterActivity.this), binding.tvTomorrow, binding.tvToday, binding.tvWeekend});

        selectedCity = city;
        loadCinemaBranches(selectedCity.getCityId(), selectedOrgType);
        loadFilmTypes(selectedCity.getCityId(), selectedOrgType);
        loadScreeningDates(selectedCity.getCityId(),selectedOrgType);
    }
}
