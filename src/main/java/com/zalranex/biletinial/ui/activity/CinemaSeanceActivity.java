/*
 * Shows the seances of one organization's film in a city, grouped by cinema branch, and passes a
 * chosen seance on to seat selection. onStart either asks for a city from cityIdList or calls
 * loadFilmSeances. That method fetches the dates and film versions, selects the first of each and
 * calls loadSeances, which fills the branch list. The adapter reports each pick through
 * onSelectionChanged. Once the seance id is positive, the matching branch, saloon and seance are
 * stored in the activity helper and SeatsActivity opens; guests go through LoginActivity first.
 * Picking a new city in CityActivity starts the chain again from loadFilmSeances.
 */
package com.zalranex.biletinial.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.CinemaSeanceBinding;
import com.zalranex.biletinial.callbacks.SelectionCallback;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.biletinial.adapter.CinemaListAdapter;
import com.zalranex.model.Cinema;
import com.zalranex.model.CityPlate;
import com.zalranex.model.SeanceDateInfo;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.ui.activity.SeatsActivity;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.ReviewHelper;
import com.zalranex.adapter.ImageAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CinemaSeanceActivity extends BaseActivity<CinemaSeanceBinding> implements SelectionCallback {
    /**
     * Branch id from the launching intent. When it is non-zero, both requests send it as branchId
     * and use cityId in place of the selected city's id.
     */
    private int branchId = 0;
    /**
     * City id from the launching intent. A non-zero value also hides the change-city button in
     * onCreate.
     */
    private int cityId = 0;
    private CinemaListAdapter branchAdapter;
    /**
     * Dates from the last summary response; the date picker popup reads this list when it is
     * tapped.
     */
    private List<SeanceDateInfo.SeanceDate> dates = new ArrayList<>();
    /**
     * Film versions for the version popup. After loadFilmSeances has run, index 0 is the "TÜMÜ"
     * entry with id 0 and the server's versions follow it.
     */
    private List<SeanceDateInfo.FilmVersion> versions = new ArrayList<>();
    /**
     * Branches from the last loadSeances response. setConfigValue and openNextScreen search this
     * list for the picked seance.
     */
    private List<Cinema> branches = new ArrayList<>();
    private CityPlate selectedCity;
    /**
     * Ids last reported by the adapter. Only a seance id above zero makes a pick lead on to the
     * seat screen.
     */
    private Integer selectedBranchId = 0;
    private Integer selectedSaloonId = 0;
    private Integer selectedSeanceId = 0;
    /**
     * Current version filter. The value 0 stands for all versions and is left out of the seance
     * request.
     */
    Integer filmVersionId;
    String formattedDate;
    /**
     * Set by the allowed-city popup's onSelect, so that its dismiss handler knows not to close the
     * screen.
     */
    boolean cityPicked;
    /**
     * Ids of the cities this screen may show, taken from the intent. When it is null, the city
     * check in onStart is skipped.
     */
    private int[] cityIdList;

    /**
     * Logged-in users go straight to nextClass with selectedCity attached. Guests are sent to
     * LoginActivity instead, carrying nextClass as goAfterLogin, the selected city, and a
     * loginRequired flag read from the picked seance.
     */
    private void openNextScreen(Class nextClass) {
        Intent intent;
        if (!AppState.loggedIn) {
            // Guests go through login; the selected seance tells whether membership is required
            Cinema branch = new ReviewHelper<Cinema>().findFirst(branches, new ReviewHelper.Filter<Cinema>() {
                @Override
                public boolean matches(Cinema item) {
                    return Objects.equals(item.getBranchId(), selectedBranchId);
                }
            });

            // Every saloon and seance of the branch is scanned with no early exit, so if a seance
            // id appeared twice the last match would be used.
            Cinema.Saloon.Seance seance = null;
            for (Cinema.Saloon saloon : branch.getSaloons()) {
                for (Cinema.Saloon.Seance seance2 : saloon.getSeances()) {
                    if (Objects.equals(seance2.getSeanceId(), selectedSeanceId)) {
                        seance = seance2;
                    }
                }
            }

            // When no seance matches, loginRequired is sent as false.
            Boolean loginRequirement = seance != null ? seance.getMembershipRequired() : false;

            intent = new Intent(this, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("goAfterLogin", nextClass)
                    .putExtra("selectedCity", this.selectedCity)
                    .putExtra("loginRequired", loginRequirement);
        } else {
            intent = new Intent(this, nextClass)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("selectedCity", this.selectedCity);
        }

        startActivity(intent);
    }

    /**
     * Requests the branch, saloon and seance list for one date, and optionally one film version,
     * then rebuilds the list. loadFilmSeances calls it with the first date and version 0. The
     * progress hud shown here is dismissed on both success and failure.
     */
    void loadSeances(String date, Integer filmVersionId) {
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        // filmId is the common organization's id. myFavorites follows the login state and
        // organizerType follows the cinema mode.
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("filmId", getActivityHelper().getCommonOrganization().getId().toString());
            put("suresiGecenleriGosterme", String.valueOf(true));
            put("date", date);
            put("myFavorites", String.valueOf(AppState.loggedIn));
            put("organizerType", String.valueOf(AppState.cinemaMode));
        }};

        // Version 0 is the "TÜMÜ" entry, so no filter is sent for it. For example, 0 adds no
        // filmVersionId key, while 3 adds "3".
        if (filmVersionId != 0) {
            params.put("filmVersionId", filmVersionId.toString());
        }

        Call<JsonObject> call;
        int cityId = this.selectedCity.getCityId();

        // A launch scoped to a branch overrides the selected city. For example, with branchId 12
        // and cityId 34 the call is getCitySeances(34, params) with branchId "12" in the params.
        if (branchId != 0) {
            params.put("branchId", String.valueOf(this.branchId));
            cityId = this.cityId;
        }

        call = apiService.getCitySeances(cityId, params);

        call.enqueue(new ApiCallback<JsonObject>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(CinemaSeanceActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    // Stops here once the screen is finishing, so no views are touched after that.
                    if (isFinishing()) return;

                    if (response.code() == 200) {
                        // A fresh list makes any earlier pick stale, so the seat button is dimmed
                        // and disabled until a new seance is chosen.
                        binding.btnGoSelectSeat.setAlpha((float) .5);
                        AppUtils.setEnabledRecursive(binding.btnGoSelectSeat, false);

                        if (response.body() != null) {
                            // The Gson tree is re-read with org.json to reach the BranchList
                            // array. A missing or non-array BranchList throws JSONException, which
                            // is caught below and leaves the previous list on screen.
                            JSONObject jSeatObject = new JSONObject(response.body().toString());
                            branches = new Gson().fromJson(jSeatObject.getJSONArray("BranchList").toString(), new TypeToken<List<Cinema>>() {
                            }.getType());

                            // An empty list drops the previous adapter and shows the no-content
                            // text.
                            if (branches != null) {
                                if (branches.size() >= 1) {
                                    binding.recCinemaSeance.setHasFixedSize(true);
                                    binding.recCinemaSeance.setItemViewCacheSize(10);

                                    // A new adapter is built on every response, with this activity
                                    // as its selection callback and the current cinema mode and
                                    // city.
                                    branchAdapter = new CinemaListAdapter(CinemaSeanceActivity.this, branches, CinemaSeanceActivity.this, AppState.cinemaMode, selectedCity);
                                    binding.recCinemaSeance.setLayoutManager(new LinearLayoutManager(CinemaSeanceActivity.this, LinearLayoutManager.VERTICAL, false));
                                    binding.recCinemaSeance.setAdapter(branchAdapter);

                                    if (branches.size() > 0) {
                                        binding.tvNoContent.setVisibility(View.GONE);
                                    } else {
                                        binding.tvNoContent.setVisibility(View.VISIBLE);
                                        binding.tvNoContent.setText("Seans bulunamadı.");
                                    }
                                } else {
                                    binding.recCinemaSeance.setAdapter(null);
                                    binding.tvNoContent.setVisibility(View.VISIBLE);
                                    binding.tvNoContent.setText("Seans bulunamadı.");
                                }
                            } else {
                                // If the parse result is null, a dialog that cannot be cancelled
                                // closes the screen once OK is tapped.
                                new AlertDialog.Builder(CinemaSeanceActivity.this).setMessage("Etkinlik bulunamadı!Cinema").setPositiveButton(R.string.tamam, (dialog, which) -> {
                                    finish();
                                }).setCancelable(false).show();
                            }
                        } else
                            Toast.makeText(CinemaSeanceActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse failures are only recorded; the user sees no message.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Fetches the dates and film versions for filmId in the current city, or in the launch branch.
     * It resets both pickers to their first entries and then loads that day's seances. It runs
     * from onStart, after a pick in the allowed-city popup, and when CityActivity returns a city.
     * It shows no progress hud of its own.
     */
    private void loadFilmSeances(int filmId) {
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("filmId", String.valueOf(filmId));
            put("suresiGecenleriGosterme", String.valueOf(true));
        }};

        Call<JsonObject> call;
        int cityId = this.selectedCity.getCityId();

        if (branchId != 0) {
            params.put("branchId", String.valueOf(this.branchId));
            cityId = this.cityId;
        }

        call = apiService.getCitySeanceSummary(cityId, params);

        call.enqueue(new ApiCallback<JsonObject>(CinemaSeanceActivity.this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(CinemaSeanceActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                try {
                    if (isFinishing()) return;

                    if (response.code() == 200) {
                        // The black cover set in onCreate is lifted on any 200 response, whether
                        // or not any dates came back.
                        binding.blackScreen.setVisibility(View.GONE);
                        JSONObject jSeatObject = new JSONObject(response.body().toString());

                        SeanceDateInfo seanceDateInfo = new Gson().fromJson(jSeatObject.toString(), new TypeToken<SeanceDateInfo>() {
                        }.getType());
                        if (seanceDateInfo != null) {
                            if (seanceDateInfo.getDateList().size() > 0) {
                                binding.pickerArea.setVisibility(View.VISIBLE);
                                AppUtils.setEnabledRecursive(binding.btnDatePicker, true);
                                AppUtils.setEnabledRecursive(binding.btnFilmVersion, true);
                                binding.tvNoContent.setVisibility(View.GONE);
                                dates = seanceDateInfo.getDateList();

                                // A synthetic "TÜMÜ" entry with id 0 is placed first. For example,
                                // server versions [A, B] become [TÜMÜ(0), A, B], and filmVersionId
                                // becomes 0.
                                SeanceDateInfo.FilmVersion allVersions = new SeanceDateInfo.FilmVersion();
                                allVersions.setFilmVersionId(0);
                                allVersions.setName("TÜMÜ");

                                // The list is cleared first so that repeated loads, such as after
                                // a city change, do not stack up entries.
                                versions.clear();
                                versions.add(allVersions);
                                versions.addAll(seanceDateInfo.getFilmVersionNameList());

                                binding.tvFilmVersionName.setText(versions.get(0).getName());
                                filmVersionId = versions.get(0).getFilmVersionId();

                                // The first date becomes the selection. It is parsed with
                                // dateFormat, shown as day number, month and weekday, and
                                // re-formatted with isoDateFormat for the seance request.
                                String date = dates.get(0).getSeanceDate();
                                try {
                                    Date mDate = dateFormat.parse(date);
                                    binding.tvDayNumber.setText(dayOfMonthFormat.format(mDate));
                                    binding.tvMonthName.setText(monthFormat.format(mDate));
                                    binding.tvDayName.setText(weekdayFormat.format(mDate));
                                    formattedDate = isoDateFormat.format(mDate);

                                    Log.i("CinemaSeance", "onResponse: " + formattedDate);
                                    loadSeances(formattedDate, filmVersionId);
                                } catch (ParseException e) {
                                    // An unparsable date is recorded and no seances are requested,
                                    // so the list below stays as it was.
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            } else {
                                // No dates exist for this city. The pickers are disabled and
                                // hidden, the labels are blanked, and the branch list and adapter
                                // are emptied so no stale seance can be picked.
                                AppUtils.setEnabledRecursive(binding.btnDatePicker, false);
                                AppUtils.setEnabledRecursive(binding.btnFilmVersion, false);

                                binding.pickerArea.setVisibility(View.GONE);
                                binding.tvNoContent.setVisibility(View.VISIBLE);
                                binding.tvNoContent.setText(R.string.sehre_ait_seans_bulunamadi);
                                binding.tvDayNumber.setText("");
                                binding.tvMonthName.setText("");
                                binding.tvDayName.setText("");
                                binding.tvFilmVersionName.setText("");

                                if (branches != null)
                                    branches.clear();
                                binding.recCinemaSeance.setAdapter(null);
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
     * Acts on the latest pick. A positive seance id brightens and enables the seat button and goes
     * straight on through setConfigValue. A null or zero id dims and disables the button.
     */
    private void clearActivityReference() {
        if (selectedSeanceId != null && selectedSeanceId > 0) {
            binding.btnGoSelectSeat.setAlpha(1);
            AppUtils.setEnabledRecursive(binding.btnGoSelectSeat, true);
            setConfigValue();
        } else {
            binding.btnGoSelectSeat.setAlpha((float) .5);
            AppUtils.setEnabledRecursive(binding.btnGoSelectSeat, false);
        }
    }

    private void setConfigValue() {
        Cinema branch = null;
        Cinema.Saloon saloon = null;
        Cinema.Saloon.Seance seance = null;

        // Find the branch and saloon holding the selected seance
        loop:
        for (Cinema mBranch : branches) {
            for (Cinema.Saloon mSaloon : mBranch.getSaloons()) {
                for (Cinema.Saloon.Seance mSeance : mSaloon.getSeances()) {
                    // The labelled break stops at the first seance with this id across all
                    // branches. If nothing matches, all three values stay null, and those nulls
                    // are what get stored.
                    if (mSeance.getSeanceId().equals(selectedSeanceId)) {
                        branch = mBranch;
                        saloon = mSaloon;
                        seance = mSeance;
                        break loop;
                    }
                }
            }
        }

        // The objects are stored in the shared activity helper, because openNextScreen passes only
        // the city in the intent.
        getActivityHelper().setSeanceList(seance);
        getActivityHelper().setSelectedSalon(saloon);
        getActivityHelper().setSelectedBranch(branch);

        openNextScreen(SeatsActivity.class);
    }

    /**
     * Only records the ids. Unlike onSelectionChanged, it neither updates the adapter nor
     * navigates.
     */
    @Override
    public void setSelection(Integer branchId, Integer saloonId, Integer seanceId) {
        this.selectedBranchId = branchId;
        this.selectedSaloonId = saloonId;
        this.selectedSeanceId = seanceId;
    }

    /**
     * Adapter callback for a user pick. It records the ids, mirrors them back into the adapter's
     * selection, and then lets clearActivityReference decide whether to go on to seats.
     */
    @Override
    public void onSelectionChanged(Integer branchId, Integer saloonId, Integer seanceId) {
        this.selectedBranchId = branchId;
        this.selectedSaloonId = saloonId;
        this.selectedSeanceId = seanceId;

        branchAdapter.setSelection(branchId, saloonId, seanceId);
        clearActivityReference();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the CityActivity launch from the change-city button. Any result other
        // than RESULT_OK keeps the current city and list.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                binding.btnGoSelectSeat.setAlpha((float) .5);
                AppUtils.setEnabledRecursive(binding.btnGoSelectSeat, false);
                // The chosen city arrives as the tempCity extra. The seat button is disabled first
                // because the current list is about to be replaced.
                this.selectedCity = data.getParcelableExtra("tempCity");
                binding.tvCityName.setText(this.selectedCity.getCityName());
                loadFilmSeances(getActivityHelper().getCommonOrganization().getId());
            }
        }
    }

    /**
     * Reads the launch extras, draws the organization header and wires the buttons; data loading
     * starts in onStart. The intent must carry selectedCity, because its name is read straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CinemaSeanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            branchId = extras.getInt("branchId", 0);
            cityId = extras.getInt("cityId", 0);
            selectedCity = extras.getParcelable("selectedCity");
            cityIdList = extras.getIntArray("cityIdList");

            // A launch for a fixed city cannot change it, so the change-city button is hidden.
            if (cityId != 0) {
                binding.btnChangeCity.setVisibility(View.GONE);
            }
        }

        // The black cover stays until loadFilmSeances gets a 200 response, or until onStart shows
        // the city popup.
        binding.blackScreen.setVisibility(View.VISIBLE);
        AppUtils.setEnabledRecursive(binding.btnGoSelectSeat, false);

        // Product images appear only when the organization detail has a product list.
        if (getActivityHelper().getOrgDetail().getProductItems() != null) {
            ImageAdapter mAdapter = new ImageAdapter(this, getActivityHelper().getOrgDetail().getProductItems());
            binding.recSmartMakers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.recSmartMakers.setAdapter(mAdapter);
        }

        Glide.with(this)
                .load(getActivityHelper().getOrgDetail().getImageUrl())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.color.black))
                .into(binding.ivOrganizationImage);
        binding.tvOrganizationName.setText(getActivityHelper().getOrgDetail().getName());
        binding.tvCityName.setText(selectedCity.getCityName());

        binding.back.setOnClickListener(view -> finish());

        // CityActivity is opened for a result with temp set to true; onActivityResult handles the
        // result under request code 1.
        binding.btnChangeCity.setOnClickListener(view ->
                startActivityForResult(new Intent(CinemaSeanceActivity.this, CityActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("temp", true), 1));

        // Both popups read the dates and versions lists as they are at the moment of the tap.
        binding.btnDatePicker.setOnClickListener(view ->
                PopupSpinner.showDatePopup(this, dates, new CinemaSeanceDateListener(this)));

        binding.btnFilmVersion.setOnClickListener(view -> {
            if (!isFinishing()) {
                PopupSpinner.showOptionPopup(CinemaSeanceActivity.this, versions, new CinemaSeanceSeatListener(CinemaSeanceActivity.this));
            }
        });

        // The seat button starts hidden, and a seance pick moves on through onSelectionChanged.
        // Its click handler calls setConfigValue directly.
        binding.btnGoSelectSeat.setVisibility(View.GONE);
        binding.btnGoSelectSeat.setOnClickListener(view -> setConfigValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache when the screen is destroyed.
        Glide.get(this).clearMemory();
    }

    /**
     * Runs on every start, including a return from the login or seat screens, so the summary and
     * seances are reloaded each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Dismisses a hud that may still be showing from before the screen was stopped.
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();

        // The selected city is not one of the allowed cities: let the user pick one of them
        if (cityIdList != null && !ArrayUtils.contains(cityIdList, selectedCity.getCityId())) {
            List<CityPlate> cityList = getActivityHelper().getCityAllList();
            List<CityPlate> filteredList = getActivityHelper().getCityAllList();
            filteredList.clear();

            // Keeps only the cities whose id appears in cityIdList.
            for (CityPlate city : cityList) {
                if (ArrayUtils.contains(cityIdList, city.getCityId()))
                    filteredList.add(city);
            }

            // The cover is lifted so the popup is not shown over a black page.
            binding.blackScreen.setVisibility(View.GONE);

            PopupSpinner.showMessageChoicePopup(this, filteredList, "Lütfen Devam Etmek İstediğiniz Şehri Seçin.",
                    new PopupSpinner.PopupActionListener() {
                        @Override
                        public void onDismiss() {
                            // Unless onSelect set cityPicked, dismissing the popup runs the back
                            // action and leaves the screen. The flag is reset either way, so a
                            // later popup starts unpicked.
                            if (!cityPicked)
                                CinemaSeanceActivity.super.onBackPressed();

                            cityPicked = false;
                        }

                        @Override
                        public void onSelect(CityPlate city) {
                            // The picked city replaces selectedCity before the reload, so the
                            // summary request uses its id.
                            selectedCity = city;
                            loadFilmSeances(getActivityHelper().getCommonOrganization().getId());
                            cityPicked = true;
                        }
                    });
        } else loadFilmSeances(getActivityHelper().getCommonOrganization().getId());
    }
}
