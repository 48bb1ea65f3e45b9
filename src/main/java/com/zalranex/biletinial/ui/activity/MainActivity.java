/*
 * Runs the app's main screen: a five-tab bar over one home fragment, an overlay of extra category
 * buttons, and handling of launch extras that route to ticket, activation, password-reset,
 * organizer or event screens. Selecting a content tab or tapping an overlay button ends in
 * navigator.onTextSelected with a page number, so setNavigator must be called before either can
 * happen. Launch extras are read once in onCreate, and several of them start a network lookup
 * through ApiClient and ApiService. Some of these lookups open the site in a browser when they
 * fail or find no match. The fields selectedTabIndex, tabSwitchFromCode and keepTabOnReturn are
 * shared by the tab listener, the overlay close handlers, selectTabForPage and onBackPressed to
 * decide whether returning to a tab reloads its page.
 */
package com.zalranex.biletinial.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.callbacks.ReloadListener;
import com.zalranex.biletinial.callbacks.TextSelectListener;
import com.zalranex.biletinial.category.SliderTypes;
import com.zalranex.biletinial.fragment.HomeFragment;
import com.zalranex.binding.ActivityMainBinding;
import com.zalranex.model.ActionResult;
import com.zalranex.model.OrganizerInfo;
import com.zalranex.model.ReservationDetails;
import com.zalranex.model.ShowtimeInfo;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.EntityMapper;
import com.zalranex.util.ReviewHelper;
import com.zalranex.viewmodel.FcmTokenViewModel;
import com.zalranex.ui.activity.TicketDetailActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main activity built on BaseActivity, which supplies binding, progressHud, preferences and
 * getActivityHelper as used throughout.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {


    /**
     * Icons and labels of the five tabs, one pair per tab, found inside the matching tab view.
     */
    ImageView cinemaTabIcon, theatreTabIcon, concertTabIcon, operaTabIcon, moreTabIcon;
    TextView cinemaTabText, theatreTabText, concertTabText, operaTabText, moreTabText;
    /**
     * Five separate custom tab views inflated from the same layout, so each tab owns its own icon
     * and label.
     */
    View cinemaTab, theatreTab, concertTab, operaTab, moreTab;
    /**
     * Receives the page number for every page opening. It is only assigned through setNavigator,
     * and a null value fails on the first tab selection or overlay button tap.
     */
    private TextSelectListener navigator;
    /**
     * Used only in onCreate for the first add of the home fragment. The tab listener uses its own
     * local transaction.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    HomeFragment homeFragment;
    /**
     * Every assignment in this class sets it to homeFragment, so the tab listener's add check
     * always looks at that one fragment.
     */
    Fragment currentFragment;
    /**
     * Called on a RESULT_OK with request code 1. It must be set through setEventHandler before
     * such a result arrives.
     */
    private ReloadListener eventHandler;
    private FcmTokenViewModel  viewModel;

    /**
     * Both reservation numbers come from the launch extras and are sent as optional query keys by
     * setConfigValue, which clears them once a response arrives.
     */
    String reservationNumber;
    String reservationNumberForKey;
    /**
     * Password-reset token from the launch extras. It is passed to ResetPasswordConfirmActivity
     * and cleared right away.
     */
    String resetPwToken;
    /**
     * Filter taken from the launch extras. It is handed to the next navigator.onTextSelected and then
     * cleared, so it applies to one page opening only.
     */
    String filmOrCity;

    /**
     * Index of the last content tab (0 to 3) opened through switchTab. Tab 4 is never stored here,
     * so closing the overlay or pressing back returns to a content tab. It starts at 0.
     */
    private int selectedTabIndex = 0;
    /**
     * True after navigateToPage opens an overlay page. Selecting tab 4 or running switchTab clears
     * it. While it is true, the close handlers do not reselect the previous tab, so the overlay
     * page stays on screen.
     */
    private boolean tabSwitchFromCode = false;
    /**
     * Set when a tap closes the overlay and reselects the previous tab. That reselect then
     * skips reloading its page. switchTab uses it once and clears it, and navigateToPage clears it
     * too.
     */
    private boolean keepTabOnReturn = false;

    /**
     * Sets the icon and label on the tab's custom view and attaches that view to the tab at the
     * given index. The indicator height is zeroed on every call, so the bar never draws the
     * default underline. page must be a valid tab index, because getTabAt's result is used without
     * a check.
     */
    private void setupTab(int iconRes, int page, View tabView, ImageView icon, TextView text, String label) {
        icon.setImageResource(iconRes);
        text.setText(label);
        binding.tabLayout.getTabAt(page).setCustomView(tabView);
        binding.tabLayout.setSelectedTabIndicatorHeight(0);
    }


    /**
     * Looks up organizations by city, organizer type and SEO url. On HTTP 200 with a non-empty
     * Items array, only the first item is used: its mode, seat plan URL and mapped organization go
     * into shared state, and OrgDetailActivity opens. A non-200 response, a null body or an empty
     * list opens nothing. A JSON error is only recorded.
     */
    private void openOrganizer(int cityId, int organizerType, String organizationSeoUrl, String notificationType){
        if (progressHud.isShowing()) progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(cityId));
        params.put("organizerType", String.valueOf(organizerType));
        params.put("organizationSeoUrl", organizationSeoUrl);
        apiService.getOrganizationList(params).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Appending an empty string turns a null message into the text "null" instead of
                // passing a null to the toast.
                Toast.makeText(MainActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud.isShowing()) progressHud.dismiss();
                try {
                    if (response.code() == 200) {

                        if (response.body() != null) {
                            // The Gson JsonObject body is reparsed with org.json to pull out the
                            // Items array, which Gson then turns into the typed list.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            List<ShowtimeInfo> organizationModelList = new Gson().fromJson(jsonObject.getJSONArray("Items").toString(),
                                    new TypeToken<List<ShowtimeInfo>>(){}.getType());

                            if (organizationModelList != null && organizationModelList.size() > 0) {
                                AppState.cinemaMode = organizerType;
                                // filmOrCity was used as the SEO url for this request, so it is
                                // cleared to keep it from filtering the next tab opening.
                                filmOrCity = null;
                                getActivityHelper().setSeatPlanUrl(organizationModelList.get(0).getSeatPlanImageUrl());
                                getActivityHelper().setCommonOrganization(EntityMapper.fromBookingDetails(organizationModelList.get(0)));

                                // SINGLE_TOP reuses an instance already on top of the task instead
                                // of stacking a second copy.
                                Intent intent = new Intent(MainActivity.this, OrgDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("filmTypes", organizationModelList.get(0).getFilmTypes());
                                intent.putExtra("selectedCity", getActivityHelper().getCityModel());
                                intent.putExtra("notification_type", notificationType);
                                startActivity(intent);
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
     * Resolves an event page name into an ActionResult, whose getJsonData is itself a JSON string
     * that is parsed again. The action type picks the target screen. An unknown type, or anything
     * thrown while building the intent, opens the name as a site path in a browser. A non-200
     * response or a null body or result opens nothing.
     */
    private void openEventByName(String eventName){
        if (progressHud.isShowing()) progressHud.show();
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getGroupsForPage(eventName).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // if connection errors check in browser
                openInBrowser(eventName);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud.isShowing()) progressHud.dismiss();
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            JSONObject jsonObject = new JSONObject(response.body().toString());

                            ActionResult actionResult = new Gson().fromJson(jsonObject.toString(), new TypeToken<ActionResult>(){}.getType());
                            if (actionResult != null) {
                                try{
                                    JSONObject resultObject = new JSONObject(actionResult.getJsonData());
                                    Log.i("MainActivity", "onBindViewHolder: " + resultObject);
                                    Intent intent;

                                    // CinemaId arrives as a string and is parsed to int. A
                                    // non-numeric value throws, and the Throwable catch below then
                                    // falls back to the browser.
                                    if(actionResult.getActionType().intValue() == SliderTypes.cinema){
                                        intent = new Intent(getApplicationContext(), EventSliderActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("cinemaId", Integer.parseInt(resultObject.getString("CinemaId")));

                                    }else if(actionResult.getActionType().intValue() == SliderTypes.eventGroup){
                                        // This ShowAllOrgActivity intent is the default for event
                                        // groups. The first two branches below replace it with a
                                        // FestDetailActivity intent.
                                        intent = new Intent(getApplicationContext(), ShowAllOrgActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                        // Both keys must be present. The page URL and each
                                        // comma-separated redirect get the same base, read from
                                        // the api.baseUrl system property or its built-in default.
                                        // For example, "a,b" becomes two allowed URLs, base+"a"
                                        // and base+"b".
                                        if(resultObject.has("EventPageUrl") && resultObject.has("EventRedirectURLs")){
                                            intent = new Intent(getApplicationContext(), FestDetailActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                            String eventPageUrl = System.getProperty("api.baseUrl", "https://tickets.example/") + resultObject.getString("EventPageUrl");
                                            String[] redirects = resultObject.getString("EventRedirectURLs").split(",");

                                            for (int i = 0; i<redirects.length; i++){
                                                redirects[i] = System.getProperty("api.baseUrl", "https://tickets.example/") + redirects[i];
                                            }

                                            intent.putExtra("page_url", eventPageUrl);
                                            intent.putExtra("urls_to_allow", redirects);

                                        }

                                        else if(resultObject.has("EventGroupId") && resultObject.getInt("EventGroupId") == 234){
                                            intent = new Intent(getApplicationContext(), FestDetailActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            intent.putExtra("page_url", System.getProperty("api.baseUrl", "https://tickets.example/") + "festival");
                                            intent.putExtra("urls_to_allow", new String[]{
                                                    System.getProperty("api.baseUrl", "https://tickets.example/") + "festival",
                                                    System.getProperty("api.baseUrl", "https://tickets.example/") + "kupon",
                                                    System.getProperty("api.baseUrl", "https://tickets.example/") + "festival-hakkimizda"
                                            });
                                        }

                                        else if(resultObject.has("EventGroupId")){
                                            // org.json's getString also accepts a numeric
                                            // EventGroupId and returns it as text. A missing
                                            // EventGroupTitle throws, which sends the user to the
                                            // browser.
                                            intent.putExtra("EventGroupId", resultObject.getString("EventGroupId"));
                                            intent.putExtra("EventGroupTitle", resultObject.getString("EventGroupTitle"));
                                        }
                                        else if(resultObject.has("EventGroupOtherName")){
                                            intent.putExtra("EventGroupOtherName", resultObject.getString("EventGroupOtherName"));
                                            intent.putExtra("EventGroupTitle", resultObject.getString("EventGroupTitle"));
                                        }

                                    }else{
                                        openInBrowser(eventName);
                                        return;
                                    }

                                    startActivity(intent);
                                }catch (Throwable t){
                                    openInBrowser(eventName);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // if unsuccessful check in browser
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    openInBrowser(eventName);
                }
            }
        }));
    }


    /**
     * Fetches every organizer type and compares each SeoUrl with the given slug. A match selects
     * the tab for that organizer type through selectTabForPage. No match, or a JSON error, opens
     * the slug as a site path in a browser. A non-200 response does neither.
     */
    private void selectCityByName(String orgType){
        if (progressHud != null && !progressHud.isShowing()) progressHud.show();
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getOrganizerTypes().enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                openInBrowser(orgType);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    // A response arriving after the activity has started finishing must not touch
                    // tabs or start activities.
                    if(isFinishing()){
                        return;
                    }
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        List<OrganizerInfo> organizationModelList = new Gson().fromJson(jsonObject.getJSONArray("Items").toString(),
                                new TypeToken<List<OrganizerInfo>>(){}.getType());

                        boolean found = false;

                        if (organizationModelList != null && organizationModelList.size() > 0) {
                            for (int i=0; i<organizationModelList.size(); i++){
                                // The slug is the receiver of equals, so an item with a null
                                // SeoUrl simply fails to match.
                                if(orgType.equals(organizationModelList.get(i).getSeoUrl())){
                                    int organizerType = organizationModelList.get(i).getOrganizerType();
                                    // Selecting a tab goes through the tab listener, which does
                                    // the page navigation itself.
                                    selectTabForPage(organizerType);
                                    found = true;
                                }
                            }
                        }

                        if(!found){
                            openInBrowser(orgType);
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    openInBrowser(orgType);
                }
            }
        }));
    }

    /**
     * Opens an overlay page. Setting tabSwitchFromCode first keeps a later close tap from
     * reselecting the previous tab and replacing this page. The overlay is then hidden and the
     * main area enabled again. filmOrCity is passed through but not cleared here.
     */
    private void navigateToPage(int page){
        tabSwitchFromCode = true;
        navigator.onTextSelected(page, filmOrCity);
        binding.otherArea.setVisibility(View.GONE);
        AppUtils.setEnabledRecursive(binding.mainArea, true);
        keepTabOnReturn = false;
    }

    /**
     * Marks the matching overlay button yellow and resets every other one to white. A null
     * argument, as switchTab passes, clears all six.
     */
    private void highlightSelectedButton(View v){
        View[] fixedAreasButtons = {binding.education, binding.entertainment,
                binding.tours, binding.seminar, binding.show, binding.sport};
        for (int a = 0; a < fixedAreasButtons.length; a++) {
            View butt = fixedAreasButtons[a];
            if (butt == v) {
                fixedAreasButtons[a].setBackgroundColor(getResources().getColor(R.color.yellow));
            } else {
                fixedAreasButtons[a].setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Inflates the five tab views, looks up each one's icon and label, and attaches them to tabs 0
     * to 4 through setupTab. The tab bar in the layout must already hold at least five tabs.
     */
    private void clearActivityReference() {
        // Inflating with a null parent gives a detached view that setCustomView can take.
        cinemaTab = getLayoutInflater().inflate(R.layout.tabs, null);
        theatreTab = getLayoutInflater().inflate(R.layout.tabs, null);
        concertTab = getLayoutInflater().inflate(R.layout.tabs, null);
        operaTab = getLayoutInflater().inflate(R.layout.tabs, null);
        moreTab = getLayoutInflater().inflate(R.layout.tabs, null);

        cinemaTabIcon = cinemaTab.findViewById(R.id.ivTab);
        theatreTabIcon = theatreTab.findViewById(R.id.ivTab);
        concertTabIcon = concertTab.findViewById(R.id.ivTab);
        operaTabIcon = operaTab.findViewById(R.id.ivTab);
        moreTabIcon = moreTab.findViewById(R.id.ivTab);

        cinemaTabText = cinemaTab.findViewById(R.id.tvTab);
        theatreTabText = theatreTab.findViewById(R.id.tvTab);
        concertTabText = concertTab.findViewById(R.id.tvTab);
        operaTabText = operaTab.findViewById(R.id.tvTab);
        moreTabText = moreTab.findViewById(R.id.tvTab);

        setupTab(R.drawable.cinema,0, cinemaTab, cinemaTabIcon, cinemaTabText, getString(R.string.sinema));
        setupTab(R.drawable.tiyatro,1, theatreTab, theatreTabIcon, theatreTabText, getString(R.string.tiyatro));
        setupTab(R.drawable.konser,2, concertTab, concertTabIcon, concertTabText, getString(R.string.konser));
        setupTab(R.drawable.opera_bale,3, operaTab, operaTabIcon, operaTabText, getString(R.string.opera_bale));
        setupTab(R.drawable.more,4, moreTab, moreTabIcon, moreTabText, getString(R.string.diger));
    }

    /**
     * Looks up tickets by whichever reservation numbers are set. Both outcomes reset
     * AppState.launchedWithExtras. A 200 response opens TicketDetailActivity with the first item,
     * an empty list opens nothing, and any other status shows the HTTP message.
     */
    private void setConfigValue() {
        if (progressHud != null && !progressHud.isShowing()) progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this).create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        // A null number is left out of the map, so only keys that were really given in the extras
        // are sent.
        if (reservationNumber != null) {
            params.put("reservationNumber", reservationNumber);
        }
        if (reservationNumberForKey != null) {
            params.put("reservationNumberForKey", reservationNumberForKey);
        }
        apiService.getMyTickets(params).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppState.launchedWithExtras = false;
                if (progressHud != null && progressHud.isShowing()) progressHud.dismiss();
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                AppState.launchedWithExtras = false;
                if (progressHud != null && progressHud.isShowing()) progressHud.dismiss();
                // Cleared before the body is parsed, so a later call does not repeat this lookup
                // even if parsing fails.
                reservationNumber = null;
                reservationNumberForKey = null;

                try {
                    if(isFinishing()){
                        return;
                    }
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        List<ReservationDetails> reservationDetailsList = new Gson().fromJson(jsonObject.getJSONArray("Items").toString(),
                                new TypeToken<List<ReservationDetails>>(){}.getType());

                        if (reservationDetailsList != null && reservationDetailsList.size() > 0) {
                            // The item is handed over as a Parcelable extra, so ReservationDetails
                            // must implement Parcelable or the cast throws.
                            startActivity(new Intent(MainActivity.this, TicketDetailActivity.class).putExtra("ticketModel", (Parcelable) reservationDetailsList.get(0)));
                        }
                    } else {
                        Toast.makeText(MainActivity.this, response.message(), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Connects tab events to page loading. Selecting tab 0 to 3 runs switchTab with page 1, 2, 3
     * or 10. Tab 4 opens the overlay of extra categories and disables the main area. Leaving a tab
     * restores its normal view.
     */
    private void setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                // Reselecting a content tab reloads only while a launch filter is pending in
                // filmOrCity, so that the filter still reaches the page. Without one, reselecting
                // does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        if (filmOrCity != null){
                            switchTab(R.drawable.cinema,0, cinemaTab, cinemaTabIcon, cinemaTabText, getString(R.string.sinema), 1);
                        }
                        break;
                    case 1:
                        if(filmOrCity != null){
                            switchTab(R.drawable.tiyatro,1, theatreTab, theatreTabIcon, theatreTabText, getString(R.string.tiyatro), 2);
                        }
                        break;
                    case 2:
                        if (filmOrCity != null){
                            switchTab(R.drawable.konser,2, concertTab, concertTabIcon, concertTabText, getString(R.string.konser), 3);
                        }

                        break;
                    case 3:
                        if (filmOrCity != null){
                            switchTab(R.drawable.opera_bale,3, operaTab, operaTabIcon, operaTabText, getString(R.string.opera_bale), 10);
                        }
                        break;
                    case 4:
                        // Reselecting tab 4 opens the overlay again after it was dismissed through
                        // navigateToPage.
                        binding.otherArea.setVisibility(View.VISIBLE);
                        AppUtils.setEnabledRecursive(binding.mainArea, false);

                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        setupTab(R.drawable.cinema,0, cinemaTab, cinemaTabIcon, cinemaTabText, getString(R.string.sinema));
                        break;
                    case 1:
                        setupTab(R.drawable.tiyatro,1, theatreTab, theatreTabIcon, theatreTabText, getString(R.string.tiyatro));
                        break;
                    case 2:
                        setupTab(R.drawable.konser,2, concertTab, concertTabIcon, concertTabText, getString(R.string.konser));
                        break;
                    case 3:
                        setupTab(R.drawable.opera_bale,3, operaTab, operaTabIcon, operaTabText, getString(R.string.opera_bale));
                        break;
                    case 4:
                        setupTab(R.drawable.more,4, moreTab, moreTabIcon, moreTabText, getString(R.string.diger));
                        // Leaving tab 4 also closes the overlay and re-enables the main area,
                        // whichever tab is chosen next.
                        binding.otherArea.setVisibility(View.GONE);
                        AppUtils.setEnabledRecursive(binding.mainArea, true);

                        break;
                }

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // These page numbers match the organizer types in selectTabForPage. For example,
                // tab 3 passes 10 and organizer type 10 selects tab 3.
                switch (tab.getPosition()) {
                    case 0:
                        switchTab(R.drawable.cinema, 0, cinemaTab, cinemaTabIcon, cinemaTabText, getString(R.string.sinema), 1);
                        break;
                    case 1:
                        Log.i("MainActivity", "onTabSelected: listener");
                        switchTab(R.drawable.tiyatro, 1, theatreTab, theatreTabIcon, theatreTabText, getString(R.string.tiyatro), 2);
                        break;
                    case 2:
                        switchTab(R.drawable.konser, 2, concertTab, concertTabIcon, concertTabText, getString(R.string.konser), 3);
                        break;

                    case 3:
                        switchTab(R.drawable.opera_bale, 3, operaTab, operaTabIcon, operaTabText, getString(R.string.opera_bale), 10);
                        break;

                    case 4:
                        // Tab 4 leaves selectedTabIndex unchanged, so the close handlers and back
                        // button can return to the content tab opened before it.
                        setupTab(R.drawable.more, 4, moreTab, moreTabIcon, moreTabText, getString(R.string.diger));
                        tabSwitchFromCode = false;
                        currentFragment = homeFragment;
                        binding.otherArea.setVisibility(View.VISIBLE);
                        AppUtils.setEnabledRecursive(binding.mainArea, false);
                        break;
                }
                // The home fragment is added in onCreate. This check adds it again only if it is
                // no longer attached, so it is never added twice.
                if (!currentFragment.isAdded()) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frameLayout, currentFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    /**
     * Opens a content tab. It clears the overlay highlights, refreshes the tab view, records the
     * tab index, and calls the navigator unless keepTabOnReturn is set. Example: with tab 2 open,
     * the user opens the overlay and taps close. keepTabOnReturn becomes true and tab 2 is
     * selected again, so this method skips onTextSelected and the current page stays as it is.
     */
    void switchTab(int resource, int tabPosition, View tab, ImageView icon, TextView textView, String title, int page) {
        highlightSelectedButton(null);
        setupTab(resource, tabPosition, tab, icon, textView, title);
        tabSwitchFromCode = false;
        currentFragment = homeFragment;
        selectedTabIndex = tabPosition;

        if (!keepTabOnReturn) {
            navigator.onTextSelected(page, filmOrCity);
        }
        // Reset after each use, so only the one reselect caused by a close tap skips the reload.
        keepTabOnReturn = false;
        // Cleared after use, so the launch filter applies to the first page opened and to no later
        // one.
        filmOrCity = null;
    }


    /**
     * Builds the screen, adds the home fragment and sets up the tab views. It then acts on the
     * first launch extra that applies, attaches the tab listener and click handlers, and finally
     * registers the push token and may prompt for a review. The binding must be set before
     * clearActivityReference, which uses binding.tabLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FcmTokenViewModel.class);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Clears shared message and pending data left over from an earlier run of the screen.
        AppState.infoMessage = null;
        AppState.pendingData = null;

        homeFragment = new HomeFragment();
        clearActivityReference();
        currentFragment = homeFragment;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, currentFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commit();

        // The city topic subscription needs a chosen city, so it is skipped until one exists.
        if (getActivityHelper().getCityModel() != null) {
            AppUtils.subscribeCityTopic(getActivityHelper());
        }

        FirebaseCrashlytics.getInstance().log("MainActivity-afterInjection");

        FirebaseCrashlytics.getInstance().setUserId(preferences.getString("username"));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Marks any launch that carries extras. In this class only setConfigValue clears the
            // flag again.
            AppState.launchedWithExtras = true;
            String activationToken = bundle.getString("deepLinkToken");
            reservationNumber = bundle.getString("reservationNumber");
            reservationNumberForKey = bundle.getString("reservationNumberForKey");
            resetPwToken =bundle.getString("resetPwToken");
            String orgSlug = bundle.getString("org_type");
            String orgType = bundle.getString("org_type_id");
            // Read for every launch with extras, whichever branch below runs. It is used as a tab
            // filter or as the organizer's SEO url.
            filmOrCity = bundle.getString("film_or_city");
            String notificationType =bundle.getString("notificationType");
            String etkinlikName = bundle.getString("etkinlik_name");

            // The extras are checked in a fixed order, and only the first one present is acted on.
            // An activation token is used only when logged out, and its result comes back as
            // request code 32.
            if(activationToken != null){
                if(!AppState.loggedIn){
                    startActivityForResult(new Intent(this, ActivationActivity.class).putExtra("deepLinkToken", activationToken), 32);
                }
            }
            else if (reservationNumber != null) {
                // Logged-out users are sent to MenuActivity, and the ticket lookup runs only for a
                // logged-in user.
                if (!AppState.loggedIn) {
                    startActivity(new Intent(this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                } else {
                    setConfigValue();
                }
            } else if (reservationNumberForKey != null) {
                if (!AppState.loggedIn) {
                    startActivity(new Intent(this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else {
                    setConfigValue();
                }
            } else if (resetPwToken != null) {
                // The result returns as request code 59. onActivityResult handles it together with
                // 32.
                startActivityForResult(new Intent(this, ResetPasswordConfirmActivity.class).putExtra("resetPwToken", resetPwToken), 59);
                resetPwToken = null;
            }
            else if(orgSlug != null){
                selectCityByName(orgSlug);
            }
            else if (orgType != null) {
                // filmOrCity doubles as the organization SEO url here. This branch needs a
                // selected city and a numeric org_type_id, and does nothing without them.
                if (getActivityHelper().getCityModel() != null) {
                    try {
                        openOrganizer(getActivityHelper().getCityModel().getCityId(), Integer.parseInt(orgType), filmOrCity, notificationType);
                    } catch (NumberFormatException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

            } else if (etkinlikName != null) {
                openEventByName(etkinlikName);

            }

        }
        setupTabListener();

        // Same handler as the overlay background below. keepTabOnReturn is set just before the
        // reselect so that it does not reload the page.
        binding.closeTab.setOnClickListener(v -> {
            AppUtils.setEnabledRecursive(binding.mainArea, true);
            if(!tabSwitchFromCode){
                keepTabOnReturn = true;
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(selectedTabIndex));
            }
            binding.otherArea.setVisibility(View.GONE);
        });

        binding.otherArea.setOnClickListener(v -> {
            AppUtils.setEnabledRecursive(binding.mainArea, true);
            if(!tabSwitchFromCode){
                keepTabOnReturn = true;
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(selectedTabIndex));
            }
            binding.otherArea.setVisibility(View.GONE);
        });

        // Each overlay button opens a fixed page number and then highlights itself. navigateToPage
        // comes first, so the overlay is already hidden when the highlight is set.
        binding.education.setOnClickListener(v-> { navigateToPage(5); highlightSelectedButton(v); });
        binding.entertainment.setOnClickListener(v-> { navigateToPage(6); highlightSelectedButton(v); });
        binding.tours.setOnClickListener(v-> { navigateToPage(7); highlightSelectedButton(v); });
        binding.seminar.setOnClickListener(v-> { navigateToPage(8); highlightSelectedButton(v); });
        binding.show.setOnClickListener(v-> { navigateToPage(9); highlightSelectedButton(v); });
        binding.sport.setOnClickListener(v-> { navigateToPage(4); highlightSelectedButton(v); });

        // The push token is registered only for a logged-in user, with the site id taken from an
        // integer resource. A successful result is only logged.
        if(AppState.loggedIn){
            viewModel.registerFcmToken(this,
                            getResources().getInteger(R.integer.siteId)).observe(this, success ->{
                if(Boolean.TRUE.equals(success)){
                    Log.i("MainActivity", "onResponse: FCM TOKEN SUCCESS");

                }
            });
        }

        // The review prompt is requested only when the activity helper reports it as switched on.
        if(getActivityHelper().getRateOn()){
            ReviewHelper.requestReview(this, this);
        }


    }

    /**
     * Stores the listener that onActivityResult calls for request code 1.
     */
    public void setEventHandler(ReloadListener eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Stores the receiver of every page number. It must be set before any tab or overlay button is
     * used.
     */
    public void setNavigator(TextSelectListener navigator) {
        this.navigator = navigator;
    }


    /**
     * Only RESULT_OK results are handled. Code 1 reloads through eventHandler. Codes 32 and 59
     * send a user who is still logged out to MenuActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                eventHandler.onReload();
            }
            else if ((requestCode == 32) || (requestCode== 59 )) {
                if (!AppState.loggedIn) {
                    startActivity(new Intent(this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }
        }
    }


    /**
     * Appends the given path to the fixed site address. A path that starts with a slash would give
     * a double slash after the host, and the replace collapses it to one. For example, "/konser"
     * and "konser" lead to the same URL.
     */
    void openInBrowser(String url){
        String orgUrl = "https://tickets.example/"+ url;
        String finalUrl = orgUrl.replace(".example//", ".example/");
        // A view intent with the built URL as its data, sent to the default browser app by a
        // browser selector.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setSelector(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER));
        intent.setData(Uri.parse(finalUrl));
        startActivity(intent);
    }

    // Maps an organizer type to its tab; other types open their page in the "more" area
    void selectTabForPage(int organizerType){
        // Example: type 5 selects tab 4, which opens the overlay through the listener.
        // navigateToPage(5) then hides the overlay again and opens page 5. This order matters, so
        // that navigateToPage's flag and hidden overlay are what remain.
        switch (organizerType){
            // Types 1, 2, 3 and 10 are the same page numbers switchTab passes for tabs 0 to 3.
            case 1:
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
                break;
            case 2:
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1));
                break;
            case 3:
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(2));
                break;
            case 10:
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(3));
                break;
            default:
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(4));
                navigateToPage(organizerType);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With the overlay open, back closes it and reselects the last content tab instead of
        // leaving the activity. Unlike the close handlers, it does not set keepTabOnReturn, so
        // switchTab reloads that tab's page.
        if(binding.otherArea.getVisibility() == View.VISIBLE){
            binding.otherArea.setVisibility(View.GONE);
            AppUtils.setEnabledRecursive(binding.mainArea, true);
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(selectedTabIndex));
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Frees the image memory cache that Glide holds when this screen is destroyed.
        Glide.get(this).clearMemory();

    }

}
