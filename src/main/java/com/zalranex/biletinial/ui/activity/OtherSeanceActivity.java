/*
 * Lists the branches, saloons and seances of the event stored on the activity helper for one city,
 * and sends the chosen seance on to a seat or no-seat screen. onStart either asks for a city, when
 * the incoming city is not in cityIds, or calls setConfigValue directly. setConfigValue fetches
 * the branch list and binds CinemaAdapter, which reports picks back through onCinemaSelected. A
 * pick with a positive seance id runs clearActivityReference, which enables the seat button and
 * calls proceedToSeats. proceedToSeats finds the seance in branches, stores it with its saloon and
 * branch on the helper, and checks stock and sale state before openAfterLogin. The selected ids
 * survive reloads, since onStart runs again each time the screen returns.
 */
package com.zalranex.biletinial.ui.activity;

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
import com.zalranex.biletinial.callbacks.CinemaSelectListener;
import com.zalranex.biletinial.adapter.CinemaAdapter;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.binding.ActivityOtherSeanceBinding;
import com.zalranex.adapter.ImageAdapter;
import com.zalranex.model.Cinema;
import com.zalranex.model.CityPlate;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.ui.activity.NoSeatActivity;
import com.zalranex.ui.activity.SeatDynamicActivity;
import com.zalranex.ui.activity.SeatsActivity;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.PopupDialogs;
import com.zalranex.util.ReviewHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherSeanceActivity extends BaseActivity<ActivityOtherSeanceBinding> implements CinemaSelectListener {
    /**
     * Replaced on every successful load; proceedToSeats searches it for the selected seance.
     */
    private List<Cinema> branches;
    /**
     * A selectedSaloonId or selectedSeanceId of 0 means nothing is selected yet.
     */
    private Integer selectedSaloonId=0;
    private Integer selectedSeanceId=0;
    /**
     * The branch, saloon and seance found by proceedToSeats, which also copies them to the helper.
     */
    private Cinema selectedBranch;
    private Cinema.Saloon session;
    private Cinema.Saloon.Seance ticket;
    /**
     * Set to true after a city is picked, so that the popup's dismissal does not close the screen.
     */
    boolean cityPromptShown;
    /**
     * Created only in setConfigValue. The three-argument onCinemaSelected calls it, so selections
     * depend on a finished load.
     */
    private CinemaAdapter seanceAdapter;
    /**
     * Comes from the extras and may be replaced by the city popup. setConfigValue reads its id
     * without a null check.
     */
    private CityPlate selectedCity;
    /**
     * Allowed city ids from the extras. When null, no city check is made.
     */
    private int[] cityIds;

    /**
     * A positive selectedSeanceId enables the seat button and goes straight to the seats. Zero or
     * null disables the button at half alpha.
     */
    private void clearActivityReference() {
        if(selectedSeanceId!=null) {
            if(selectedSeanceId>0) {
                binding.selectSeatButton.setAlpha(1f);
                AppUtils.setEnabledRecursive(binding.selectSeatButton, true);
                proceedToSeats();
            }else {
                binding.selectSeatButton.setAlpha(.5f);
                AppUtils.setEnabledRecursive(binding.selectSeatButton, false);
            }
        }else {
            binding.selectSeatButton.setAlpha(.5f);
            AppUtils.setEnabledRecursive(binding.selectSeatButton, false);
        }
    }

    /**
     * Shows the HUD and requests seances with the city id in the path. The query carries the
     * helper's event id, a fixed "suresiGecenleriGosterme" of true, the cinema mode as
     * organizerType and the login state as myFavorites, all as strings.
     */
    private void setConfigValue() {
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this)
                .create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("filmId", getActivityHelper().getCommonOrganization().getId().toString());
        params.put("suresiGecenleriGosterme", String.valueOf(true));
        params.put("organizerType", String.valueOf(AppState.cinemaMode));
        params.put("myFavorites", String.valueOf(AppState.loggedIn));
        apiService.getCitySeances(selectedCity.getCityId(), params).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    // The HUD is closed before this check, so a finishing screen drops the result
                    // without leaving the HUD up.
                    if (isFinishing()) return;
                    // Responses other than 200 do nothing beyond closing the HUD, and the black
                    // cover stays.
                    if (response.code() == 200) {
                        // The button is disabled on every load, even though selectedSeanceId is
                        // kept. Only a new selection enables it again.
                        binding.blackScreen.setVisibility(View.GONE);
                        binding.selectSeatButton.setAlpha(.5f);
                        AppUtils.setEnabledRecursive(binding.selectSeatButton, false);
                        JSONObject jSONObject = new JSONObject(response.body().toString());
                        Gson gson = new Gson();
                        // A missing "BranchList" key throws a JSONException, which is recorded.
                        // The cover has already been removed and the list stays empty.
                        branches = gson.fromJson(jSONObject.getJSONArray("BranchList").toString()
                                , new TypeToken<List<Cinema>>() {
                                }.getType());
                        // A null list shows nothing. An empty one shows a non-cancelable dialog
                        // whose OK button finishes the screen.
                        if (branches != null) {
                            if (branches.size() >= 1) {
                                // The current selectedSeanceId is handed to the adapter, so a
                                // seance picked before a reload stays marked.
                                seanceAdapter = new CinemaAdapter(OtherSeanceActivity.this, branches, OtherSeanceActivity.this, AppState.cinemaMode, selectedSeanceId, selectedCity);
                                binding.cinemaSeanceList.setLayoutManager(new LinearLayoutManager(OtherSeanceActivity.this, LinearLayoutManager.VERTICAL, false));
                                binding.cinemaSeanceList.setAdapter(seanceAdapter);

                                // When the first branch has exactly one saloon, that saloon is
                                // preselected; for example, a saloon id of 7 gives
                                // updateSelection(7, selectedSeanceId). Otherwise the kept saloon
                                // id is used. The first branch's saloon list must not be null.
                                if(branches.get(0).getSaloons().size()==1){
                                    seanceAdapter.updateSelection(branches.get(0).getSaloons().get(0).getSaloonId(), selectedSeanceId);

                                }else
                                    seanceAdapter.updateSelection(selectedSaloonId, selectedSeanceId);

                            } else {
                                new AlertDialog.Builder(OtherSeanceActivity.this)
                                        .setMessage("Etkinlik bulunamadı! Other")
                                        .setPositiveButton(R.string.tamam, ((dialog, which) -> finish()))
                                        .setCancelable(false)
                                        .show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(OtherSeanceActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Finds the saloon, seance and branch whose seance id equals selectedSeanceId. Requires
     * branches to be loaded and a matching seance to exist.
     */
    private void proceedToSeats() {
        // found stops the seance and saloon loops, but the branch loop keeps going. If the same
        // seance id appears in two branches, the later one wins.
        boolean found = false;
        for (int i = 0; i < branches.size(); i++) {
            for (Cinema.Saloon saloon : branches.get(i).getSaloons()) {
                for (final Cinema.Saloon.Seance seance : saloon.getSeances()) {
                    Log.i("OtherSeanceActiv", "afterInjection: "+seance.getSeanceId()+"  "+selectedSeanceId);
                    if (seance.getSeanceId().equals(selectedSeanceId)) {
                        session = saloon;
                        ticket = seance;
                        selectedBranch=branches.get(i);
                        found = true;
                        break;
                    }
                }
                if (found) break;
            }
        }

        // If nothing matched, ticket, session and selectedBranch keep their values from an earlier
        // call.
        getActivityHelper().setSeanceList(ticket);
        getActivityHelper().setSelectedSalon(session);
        getActivityHelper().setSelectedBranch(selectedBranch);

        // A seat control of zero or less shows a sold-out popup whose listeners do nothing, and no
        // screen opens.
        if (ticket.getSeatControl() <= 0) {
            PopupDialogs.showInfoPopup(OtherSeanceActivity.this, "Etkinlik biletleri tükenmiştir.", new PopupDialogs.InfoListener() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onOk() {
                }
            });
        } else if (!ticket.getSale()) {
            PopupDialogs.showInfoPopup(OtherSeanceActivity.this, "Etkinlik '" + ticket.getSalesTime() + "' da satışa açılacaktır.", new PopupDialogs.InfoListener() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onOk() {

                }
            });
        } else {
            // No-seat seances open NoSeatActivity. Display types 1, 2 and 4 open
            // SeatDynamicActivity, and type 3 opens SeatsActivity. Any other type opens
            // SeatsActivity in Tiyatro mode and SeatDynamicActivity otherwise; for example, type 0
            // in Tiyatro mode gives SeatsActivity.
            openAfterLogin(ticket.getNoneSeat() ? NoSeatActivity.class : (ticket.getSeatDisplayType() == 1 || ticket.getSeatDisplayType() == 2) ? SeatDynamicActivity.class : ticket.getSeatDisplayType() == 4 ? SeatDynamicActivity.class : ticket.getSeatDisplayType() == 3 ? SeatsActivity.class : CinemaType.fromId(AppState.cinemaMode) == CinemaType.Tiyatro ? SeatsActivity.class : SeatDynamicActivity.class);
        }

    }


    /**
     * When logged out, LoginActivity opens with the target class, the city and the seance's
     * membership flag as extras. When logged in, the target opens directly with the city. Both
     * paths set the same flags.
     */
    void openAfterLogin(Class targetActivity) {
        Intent intent;
        if (!AppState.loggedIn) {
            intent = new Intent(OtherSeanceActivity.this, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("goAfterLogin", targetActivity)
                    .putExtra("selectedCity", selectedCity)
                    .putExtra("loginRequired", ticket.getMembershipRequired());
        } else {
            intent = new Intent(OtherSeanceActivity.this, targetActivity)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("selectedCity", selectedCity);

        }
        startActivity(intent);
    }
    /**
     * The two-argument form only stores the ids, with no highlight update and no navigation.
     */
    @Override
    public void onCinemaSelected(Integer saloonId, Integer seanceId) {
        this.selectedSaloonId = saloonId;
        this.selectedSeanceId = seanceId;
    }

    @Override
    public void onCinemaSelected(Integer saloonId, Integer seanceId, String svgContent) {
        this.selectedSaloonId = saloonId;
        this.selectedSeanceId = seanceId;
        // Empty SVG content is stored as null, and a null value passes through unchanged.
        AppState.saloonSvgContent = svgContent !=null && svgContent.equals("") ? null : svgContent;
        // The list highlight is updated first. After that, a positive selectedSeanceId goes
        // directly to the seats.
        seanceAdapter.updateSelection(this.selectedSaloonId, this.selectedSeanceId);
        clearActivityReference();
    }

    /**
     * Reads the extras, then fills the header and the product list from the helper's detail, which
     * OrgDetailActivity stored. That detail must therefore be present. The seance list itself
     * loads from onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityOtherSeanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The cover stays up until a load succeeds or the city popup appears.
        binding.blackScreen.setVisibility(View.VISIBLE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedCity = extras.getParcelable("selectedCity");
            cityIds = extras.getIntArray("cityIdList");
        }

        AppUtils.setEnabledRecursive(binding.selectSeatButton, false);
        if (getActivityHelper().getOrgDetail().getProductItems() != null) {
            ImageAdapter smartMakersAdapter = new ImageAdapter(OtherSeanceActivity.this, getActivityHelper().getOrgDetail().getProductItems());
            binding.smartMakersList.setLayoutManager(new LinearLayoutManager(OtherSeanceActivity.this, LinearLayoutManager.HORIZONTAL, false));
            binding.smartMakersList.setAdapter(smartMakersAdapter);

        }
        Glide.with(OtherSeanceActivity.this)
                .load(getActivityHelper().getOrgDetail().getImageUrl())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.black))
                .into(binding.organizationImage);


        binding.organizationNameText.setText(getActivityHelper().getOrgDetail().getName());
        binding.backImage.setOnClickListener(v -> finish());
        // The seat button is hidden, yet its click still runs proceedToSeats.
        binding.selectSeatButton.setVisibility(View.GONE);
        binding.selectSeatButton.setOnClickListener(v -> proceedToSeats());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
    }

    /**
     * Runs on every start, including a return from the seat or login screens, so the branch list
     * is fetched again each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
        ReviewHelper.consume("cityIdList123");
        ReviewHelper.consume(cityIds);
        // With cityIds {6, 34} and a selected city of 35, the popup asks for a city. With a
        // selected city of 34, or with cityIds null, the load starts directly.
        if (cityIds != null && !ArrayUtils.contains(cityIds, selectedCity.getCityId())) {
            List<CityPlate> sourceCityList = getActivityHelper().getCityAllList();
            List<CityPlate> cityList = getActivityHelper().getCityAllList();
            if (cityList == null)
                cityList = new ArrayList<>();
            cityList.clear();
            for (CityPlate city : sourceCityList) {
                if (ArrayUtils.contains(cityIds, city.getCityId())) {
                    cityList.add(city);
                }
            }
            // The cover is removed so the popup appears over the screen's content.
            binding.blackScreen.setVisibility(View.GONE);
            PopupSpinner.showMessageChoicePopup(this, cityList, "Lütfen Devam Etmek İstediğiniz Şehri Seçin.", new PopupSpinner.PopupActionListener() {
                @Override
                public void onDismiss() {
                    // If no city was picked before the dismissal, the screen closes through the
                    // superclass back press. The flag is reset on every dismissal.
                    if (!cityPromptShown) {
                        OtherSeanceActivity.super.onBackPressed();
                    }
                    cityPromptShown = false;
                }

                @Override
                public void onSelect(CityPlate city) {
                    // The picked city replaces the incoming one for this load and for the extras
                    // passed on later.
                    selectedCity = city;
                    setConfigValue();
                    cityPromptShown = true;
                }
            });

        } else {
            setConfigValue();
        }


    }

}
