/*
 * Drives the app's home screen: for the session city and an organizer type it requests an
 * organization list, a slider-group list and, for cinema, a list of upcoming films, and binds each
 * to a horizontal RecyclerView. The organization response is split into up to three featured cards
 * with paging dots and arrow buttons plus a second list of the rest, or is replaced by a per-type
 * empty message. The host MainActivity calls back through onTextSelected, which reloads for a new
 * type and may carry a slug, and through onReload, which starts the location flow. State is shared
 * through AppPreferences (current city, cached city list, selected organization) and the static
 * AppState.cinemaMode, which onPause and onResume save and restore. Location goes from a
 * permission check to a GPS read to ClosestLocationActivity.
 */
package com.zalranex.biletinial.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.callbacks.ReloadListener;
import com.zalranex.biletinial.callbacks.TextSelectListener;
import com.zalranex.biletinial.adapter.EventListAdapter;
import com.zalranex.biletinial.adapter.SliderGroupAdapter;
import com.zalranex.biletinial.ui.activity.CityActivity;
import com.zalranex.biletinial.ui.activity.ClosestLocationActivity;
import com.zalranex.biletinial.ui.activity.MainActivity;
import com.zalranex.biletinial.ui.activity.MenuActivity;
import com.zalranex.biletinial.ui.activity.OrgDetailActivity;
import com.zalranex.biletinial.ui.activity.SearchActivity;
import com.zalranex.biletinial.ui.activity.ShowAllOrgActivity;
import com.zalranex.binding.FragmentAllBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmSummary;
import com.zalranex.model.ShowtimeInfo;
import com.zalranex.model.PromoBanner;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.AppUtils;
import com.zalranex.util.AppState;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.EntityMapper;
import com.zalranex.util.GpsTracker;
import com.zalranex.util.LocationHelper;
import com.zalranex.util.ReviewHelper;
import com.zalranex.util.AppPreferences;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements ReloadListener, TextSelectListener {
    View rootView;
    FragmentAllBinding binding;
    private static final String TAG = HomeFragment.class.getName();

    /**
     * Device coordinates, 0 until a GpsTracker read writes them; onResume fills them after a delay
     * and openClosestLocation sends them to ClosestLocationActivity.
     */
    private double latitude;
    private double longitude;

    /**
     * Points to the most recently built EventListAdapter; loadNextVisions and both list branches
     * of loadOrganizations overwrite it, while each RecyclerView keeps the adapter it was given.
     */
    EventListAdapter adapter;
    SliderGroupAdapter organizationAdapter;
    /**
     * Full list from the last successful organization response, also handed to ShowAllOrgActivity;
     * the cast to ArrayList in the click handlers holds because Gson builds a List as an
     * ArrayList, and before any response the extra is null.
     */
    List<ShowtimeInfo> organizations;
    /**
     * Upcoming films from loadNextVisions, handed to ShowAllOrgActivity by the show-all-next
     * button.
     */
    List<FilmSummary> nextVisions;
    List<PromoBanner> eventItems;
    /**
     * Last city list fetched by loadCities; it is also copied into the session, and slug matching
     * reads it from there.
     */
    List<CityPlate> cities;
    /**
     * Layout manager of the featured list, replaced on every non-empty featured load; the arrow
     * buttons and the snap listener read it, so they depend on such a load having created it.
     */
    LinearLayoutManager layoutManager;
    /**
     * Paging dots for the featured list, one per featured item, rebuilt by updateIndicators.
     */
    private ImageView[] indicators;
    /**
     * Top bar background; the cast requires the layout to give binding.top a TransitionDrawable,
     * whose two-layer fade is kept paired with the yellow or white logo through headerYellow.
     */
    private TransitionDrawable headerTransition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and root are kept in fields because every network callback and getSession
        // reach views and Context through them. The host must be MainActivity, since the root's
        // Context is cast to it to register this fragment for onReload and onTextSelected.
        binding = FragmentAllBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        ((MainActivity) rootView.getContext()).setNavigator(this);
        ((MainActivity) rootView.getContext()).setEventHandler(this);
        // The zero-length reverse puts the header drawable, without animation, into the state
        // paired with the yellow logo, and headerYellow records that, so the scroll listener's
        // first toggle runs in the right direction.
        headerTransition = (TransitionDrawable) binding.top.getBackground();
        headerTransition.reverseTransition(0);
        Glide.with(this).load(R.raw.head_logo_yellow).into(binding.btnLogo);
        headerYellow = true;
        ImageView icon = new ImageView(rootView.getContext());
        Glide.with(this).load(R.raw.progress).into(icon);

        // With no stored city, a default with id 77 is saved before anything reads getCityModel(),
        // so the loads below and onResume can assume it is non-null.
        if (getSession().getCityModel() == null) {
            CityPlate city_model = new CityPlate();
            city_model.setCityName("İstanbul Anadolu");
            city_model.setCityId(77);
            getSession().setCityModel(city_model);
        }
        // onResume compares this text with the session city name to notice a city picked in
        // CityActivity, so it must show the session name.
        binding.tvCityName.setText(getSession().getCityModel().getCityName());
        // The first loads always use cinemaType and no slug; none of the three depends on
        // another's result, so their responses may arrive in any order.
        loadOrganizations(getSession().getCityModel().getCityId(), cinemaType, null);
        loadNextVisions();
        loadEvents(getSession().getCityModel().getCityId(), cinemaType);
        // The city button and the change-city text open the same picker with temp set to false;
        // the new city is taken up in onResume.
        binding.btnCity.setOnClickListener(v -> startActivity(new Intent(rootView.getContext(), CityActivity.class).putExtra("temp", false).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        binding.icSearch.setOnClickListener(v -> {
            startActivity(new Intent(rootView.getContext(), SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            getActivity().overridePendingTransition(R.anim.enter_bottom, R.anim.exit_top);
        });


        binding.tvChangeCity.setOnClickListener(v -> startActivity(new Intent(rootView.getContext(), CityActivity.class).putExtra("temp", false).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        // Passes the full organization list this fragment already holds, with detailSearch set.
        binding.tvDetailSearch.setOnClickListener(v -> startActivity(new Intent(rootView.getContext(), ShowAllOrgActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("detailSearch", true)
                .putParcelableArrayListExtra("organizations", (ArrayList<? extends Parcelable>) organizations)));
        // Header toggling only starts once hasOrganizations is set by a loaded organization body.
        // Example: scrolling from 300 to 200 with the yellow header runs the 300 ms reverse and
        // loads the white logo; further ticks at or under 250 do nothing because headerYellow is
        // already false.
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollY = binding.nestedScrollView.getScrollY();
            if (hasOrganizations) {
                if (scrollY <= 250) {
                    if (headerYellow) {
                        headerTransition.reverseTransition(300);
                        Glide.with(this).load(R.raw.head_logo_white).into(binding.btnLogo);
                        headerYellow = false;
                    }
                } else if (!headerYellow) {
                    headerTransition.startTransition(300);
                    Glide.with(this).load(R.raw.head_logo_yellow).into(binding.btnLogo);
                    headerYellow = true;
                }
            }
        });
        // Moves one card past the last visible one; the button is disabled for 200 ms so rapid
        // taps do not queue several smooth scrolls. It reads layoutManager, which a non-empty
        // organization load creates.
        binding.ivRightArrow.setOnClickListener(v -> {
            binding.ivRightArrow.setEnabled(false);
            layoutManager.smoothScrollToPosition(binding.recOrganizationList, null, layoutManager.findLastVisibleItemPosition() + 1);
            new Handler().postDelayed(() -> binding.ivRightArrow.setEnabled(true), 200);
        });
        binding.ivLeftArrow.setOnClickListener(v -> {
            binding.ivLeftArrow.setEnabled(false);
            // currentPosition is the snapped card from the scroll listener, so at the first card
            // no scroll is asked for, though the button is still briefly disabled.
            if (currentPosition != 0) {
                layoutManager.smoothScrollToPosition(binding.recOrganizationList, null, layoutManager.findFirstVisibleItemPosition() - 1);
            }
            new Handler().postDelayed(() -> binding.ivLeftArrow.setEnabled(true), 200);
        });

        // Both show-all buttons open the same screen, one with the organization list and one with
        // the upcoming-film list, under different extra keys.
        binding.tvShowAllVision.setOnClickListener(v -> startActivity(new Intent(rootView.getContext(), ShowAllOrgActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putParcelableArrayListExtra("organizations", (ArrayList<? extends Parcelable>) organizations)));
        binding.tvShowAllNext.setOnClickListener(v -> startActivity(new Intent(rootView.getContext(), ShowAllOrgActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putParcelableArrayListExtra("nextVisions", (ArrayList<? extends Parcelable>) nextVisions)));
        binding.ivMenu.setOnClickListener(v -> {
            startActivity(new Intent(rootView.getContext(), MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });

        // LinearSnapHelper settles the featured list on the item nearest the centre, which the
        // idle-state listener below reads back as the current position.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(binding.recOrganizationList);

        binding.recOrganizationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // highlight the indicator of the item the list snapped to
                    if (featuredOrganizations != null && featuredOrganizations.size() > 0) {
                        // Example: with three featured cards, a fling that settles on the last
                        // card gives position 2, so dot 2 goes to full alpha and dots 0 and 1 stay
                        // at 0.2.
                        View centerView = snapHelper.findSnapView(layoutManager);
                        if (centerView != null) {
                            currentPosition = layoutManager.getPosition(centerView);
                            updateIndicators(currentPosition);
                        }
                    }
                }

            }
        });
        return rootView;

    }

    /**
     * Requests upcoming films for the session city rather than a passed id and fills the
     * next-vision list. onTextSelected only changes this area's visibility, so the list itself is
     * refreshed only here, at creation and in onResume for cinema.
     */
    private void loadNextVisions() {
        Call<JsonArray> events = ApiClient.getAuthorizedClient(rootView.getContext()).create(ApiService.class).getNextProgram(getSession().getCityModel().getCityId());
        events.enqueue(new ApiCallback<>(getActivity(), new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                // The response can arrive after the activity is gone; returning early keeps the
                // callback from touching views of a closed screen.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;

                JSONArray array;
                try {
                    if (response.code() == 200) {
                        // The Gson JsonArray is turned to text, parsed into an org.json JSONArray
                        // and back to text before Gson maps it to FilmSummary objects.
                        array = new JSONArray(response.body().toString());
                        nextVisions = new Gson().fromJson(array.toString(), new TypeToken<List<FilmSummary>>() {
                        }.getType());

                        // A JSON null parses to null, which leaves the area as it was.
                        if (nextVisions == null) return;
                        binding.recNextVisionList.setHasFixedSize(true);
                        binding.recNextVisionList.setItemViewCacheSize(10);
                        // Builds the adapter with the film list in the third position and the
                        // value 3; the organization lists use other constructor arguments.
                        adapter = new EventListAdapter(rootView.getContext(), null, nextVisions, 3, null);


                        binding.recNextVisionList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
                        binding.recNextVisionList.setAdapter(adapter);
                        // An empty array hides the whole next-vision area; a non-200 response
                        // leaves it as it was.
                        if (nextVisions.size() < 1) {
                            binding.layNextArea.setVisibility(View.GONE);
                        } else {
                            binding.layNextArea.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Failures only show a toast; the area keeps whatever it showed before.
                Toast.makeText(rootView.getContext(), R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Fetches slider groups for the given city and organizer type and binds them to
     * recSliderGroups. The response is an object whose Items array is read; a missing Items key
     * throws JSONException, which is recorded and leaves the slider as it was.
     */
    private void loadEvents(int cityId, int eventType) {
        ApiService apiService = ApiClient.getAuthorizedClient(rootView.getContext()).create(ApiService.class);

        Call<JsonObject> events = apiService.getSliderGroupsForPage(cityId, eventType);
        events.enqueue(new ApiCallback<>(getActivity(), new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;

                JSONObject object;
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            object = new JSONObject(response.body().toString());
                            eventItems = new Gson().fromJson(object.getJSONArray("Items").toString(), new TypeToken<List<PromoBanner>>() {
                            }.getType());
                            if (eventItems == null) return;
                            binding.recSliderGroups.setHasFixedSize(true);
                            binding.recSliderGroups.setItemViewCacheSize(10);
                            organizationAdapter = new SliderGroupAdapter(rootView.getContext(), eventItems);
                            binding.recSliderGroups.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
                            binding.recSliderGroups.setAdapter(organizationAdapter);
                            // One or more items show the slider; an empty list or a 200 with no
                            // body hides it, while non-200 codes change nothing.
                            if (eventItems.size() >= 1) binding.recSliderGroups.setVisibility(View.VISIBLE);
                            else binding.recSliderGroups.setVisibility(View.GONE);
                        } else {
                            binding.recSliderGroups.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(rootView.getContext(), R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Loads organizations for a city and organizer type, splits them into featured and remaining
     * lists, sets the area height, the dots and the empty message, and writes the type to
     * AppState.cinemaMode. When film_or_city is given, it is resolved afterwards against the
     * cached city list. Each call builds new adapters and a new layout manager, so repeated calls
     * replace the lists rather than append to them.
     */
    private void loadOrganizations(int cityId, int eventType, String film_or_city) {

        // The progress HUD belongs to BaseActivity, so the host must extend it; it is shown once
        // even when loads overlap, and the response and failure paths dismiss it.
        if (isAdded())
            if (!((BaseActivity) rootView.getContext()).progressHud.isShowing())
                ((BaseActivity) rootView.getContext()).progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(rootView.getContext()).create(ApiService.class);
        // Both values are sent as strings in a map; openOrganizationDetail sends the same two keys
        // plus a slug to the same endpoint.
        Map<String, String> posts = new HashMap<>();
        posts.put("cityId", String.valueOf(cityId));
        posts.put("organizerType", String.valueOf(eventType));
        Call<JsonObject> categories = apiService.getOrganizationList(posts);
        categories.enqueue(new ApiCallback<>(rootView.getContext(), new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The HUD is dismissed before the activity checks so it does not stay up when the
                // rest of the handler returns early.
                if (isAdded())
                    if (((BaseActivity) rootView.getContext()).progressHud.isShowing())
                        ((BaseActivity) rootView.getContext()).progressHud.dismiss();

                if (getActivity() == null) {
                    ReviewHelper.consume("burda1");
                    return;

                }
                if (getActivity().isFinishing()) {
                    ReviewHelper.consume("burda2");
                    return;
                }

                JSONObject object;
                try {
                    if (response.code() == 200) {
                        ReviewHelper.consume("burda3");
                        // The old split is dropped first, so a 200 whose list parses to null
                        // leaves featuredOrganizations null, and the snap listener, which checks
                        // for null, stops updating dots.
                        if (featuredOrganizations != null) featuredOrganizations = null;
                        if (remainingOrganizations != null) remainingOrganizations = null;
                        if (response.body() != null) {
                            ReviewHelper.consume("burda4");
                            // Only ever set to true, here; from then on the scroll listener
                            // toggles the header.
                            hasOrganizations = true;
                            object = new JSONObject(response.body().toString());
                            organizations = new Gson().fromJson(object.getJSONArray("Items").toString(), new TypeToken<List<ShowtimeInfo>>() {
                            }.getType());
                            // Density converts the 450 dp height below to pixels.
                            final float scale = requireContext().getResources().getDisplayMetrics().density;
                            // The successful type is written to shared state, which the height
                            // rule below and the save and restore in onPause and onResume also read.
                            AppState.cinemaMode = eventType;
                            if (organizations != null) {
                                ReviewHelper.consume("burda5");
                                // More than three items: the first three become the featured cards
                                // and the rest the second list. subList returns views backed by
                                // organizations, so the three lists share elements. Example: eight
                                // items give featured indexes 0 to 2 and remaining 3 to 7.
                                if (organizations.size() > 3) {
                                    featuredOrganizations = organizations.subList(0, 3);
                                    featuredOrganizations = organizations.subList(0, 3);
                                    remainingOrganizations = organizations.subList(3, organizations.size());

                                    // Adding 0.5 before the int cast rounds to the nearest pixel.
                                    // Example: density 2.625 gives 450 × 2.625 = 1181.25, plus 0.5
                                    // is 1181.75, cast to 1181; density 3 gives 1350.
                                    binding.organizationRelativeArea.getLayoutParams().height = (int) (450 * scale + 0.5f);
                                } else {
                                    featuredOrganizations = organizations;
                                    // Three or fewer items: all are featured and remaining stays
                                    // null, so the second list is hidden below. cinemaMode was
                                    // just set to eventType, so this tests the requested type:
                                    // cinema keeps 450 dp, any other type takes the current height
                                    // of mainLayout.
                                    if (AppState.cinemaMode != 1) {
                                        binding.organizationRelativeArea.getLayoutParams().height = binding.mainLayout.getHeight();
                                    } else {
                                        binding.organizationRelativeArea.getLayoutParams().height = (int) (450 * scale + 0.5f);
                                    }

                                }

                                // True whenever the response held at least one item.
                                if (featuredOrganizations.size() > 0) {
                                    binding.nestedScrollView.setVisibility(View.VISIBLE);
                                    binding.emptyArea.setVisibility(View.GONE);
                                    binding.recOrganizationList.setHasFixedSize(true);
                                    binding.recOrganizationList.setItemViewCacheSize(10);
                                    // The adapter gets a callback that, on API 23 and above with
                                    // neither location permission held, asks for both under
                                    // request code 99, the code onRequestPermissionsResult
                                    // handles; otherwise it goes straight to requestLocation.
                                    adapter = new EventListAdapter(rootView.getContext(), featuredOrganizations, 1, eventType,
                                            () -> {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                                        && ContextCompat.checkSelfPermission(rootView.getContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                                                        && ContextCompat.checkSelfPermission(rootView.getContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                                                    requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 99);
                                                } else {
                                                    requestLocation();
                                                }
                                            });
                                    layoutManager = new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false);
                                    binding.recOrganizationList.setLayoutManager(layoutManager);
                                    binding.recOrganizationList.setAdapter(adapter);
                                    // Each new list starts at the first card, so the left arrow
                                    // does not scroll and dot 0 is lit.
                                    currentPosition = 0;
                                    updateIndicators(0);
                                } else {

                                    // With an empty featured list this clears the dots and lights
                                    // none, since updateIndicators skips the highlight at length
                                    // 0.
                                    updateIndicators(0);
                                    binding.recOrganizationList.setAdapter(null);
                                    binding.nestedScrollView.setVisibility(View.GONE);
                                    // Picks the empty icon and message by requested type; a type
                                    // outside 1 to 10 keeps whatever icon and text were there
                                    // before.
                                    if (eventType == cinemaType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.sinema_empty);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Sinema Etkinliği bulunmamaktadır.");
                                    } else if (eventType == theatreType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.tiyatro_empty);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Tiyatro Etkinliği bulunmamaktadır.");
                                    } else if (eventType == concertType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.konser_empty);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Konser Etkinliği bulunmamaktadır.");
                                    } else if (eventType == operaType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.opera_bale_empty);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Opera & Bale Etkinliği bulunmamaktadır.");
                                    } else if (eventType == showType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.emptygosteri);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Gosteri Etkinliği bulunmamaktadır.");
                                    } else if (eventType == seminarType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.emptyseminer);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Seminer Etkinliği bulunmamaktadır.");
                                    } else if (eventType == tourType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.emptyturlar);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Etkinlik Etkinliği bulunmamaktadır.");
                                    } else if (eventType == entertainmentType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.emptyeglence);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Eglence Etkinliği bulunmamaktadır.");
                                    } else if (eventType == educationType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.emptyegitim);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Egitim Etkinliği bulunmamaktadır.");
                                    } else if (eventType == sportType) {
                                        binding.ivEmptyIcon.setImageResource(R.drawable.emptyspor);
                                        binding.tvEmptyMessage.setText("Bulunduğunuz lokasyonda Spor Etkinliği bulunmamaktadır.");
                                    }
                                    binding.emptyArea.setVisibility(View.VISIBLE);

                                    // With the list hidden the header is put into its yellow state
                                    // if it was white, the same state that scrolling past 250
                                    // gives.
                                    if (!headerYellow) {
                                        headerTransition.startTransition(300);
                                        Glide.with(rootView.getContext()).load(R.raw.head_logo_yellow).into(binding.btnLogo);
                                        headerYellow = true;
                                    }
                                }


                                // Non-null only after the more-than-three branch, so short lists
                                // always take the else path and clear the second list.
                                if (remainingOrganizations != null && remainingOrganizations.size() > 0) {

                                    // Type 1, the cinema type, uses a film-specific heading; every
                                    // other type shares one.
                                    if (eventType == 1)
                                        binding.tvHeaderVisionName.setText("Vizyondaki Filmler");
                                    else
                                        binding.tvHeaderVisionName.setText("Diğer Etkinlikler");
                                    binding.layVisionArea.setVisibility(View.VISIBLE);
                                    binding.recVisionList.setHasFixedSize(true);
                                    binding.recVisionList.setItemViewCacheSize(10);
                                    // The remaining list gets its own adapter built with 2 and the
                                    // event type, and the field now points to it instead of the
                                    // featured one.
                                    adapter = new EventListAdapter(rootView.getContext(), remainingOrganizations, null,
                                            2, eventType);
                                    binding.recVisionList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
                                    binding.recVisionList.setAdapter(adapter);
                                } else {
                                    binding.layVisionArea.setVisibility(View.GONE);
                                    binding.recVisionList.setAdapter(null);
                                }
                            }
                            ReviewHelper.consume("burda6");
                            // A non-null film_or_city means this load came from
                            // onTextSelected with a slug. The initial load and the reload
                            // in onResume always pass null.
                            if (film_or_city != null) {
                                ReviewHelper.consume("burda7");
                                Log.i(TAG, "onResponse: film_or_city" + film_or_city);
                                // With no cached city list, one is fetched and the slug is not
                                // handled in this response; a later slug load can match once the
                                // cache is filled.
                                if (getSession().getCityAllList() == null || getSession().getCityAllList().size() < 1)
                                    loadCities();
                                else {
                                    // a slug matching a city name opens the city's listing, otherwise the organization detail
                                    for (int i = 0; i < getSession().getCityAllList().size(); i++) {
                                        // Matching is against the lower-cased city name, so the
                                        // slug must already be lower case. Example: slug ankara
                                        // matches a city named Ankara and opens ShowAllOrgActivity
                                        // with isDeepCity set to ankara and the list just loaded.
                                        if (film_or_city.equals(getSession().getCityAllList().get(i).getCityName().toLowerCase())) {
                                            startActivity(new Intent(rootView.getContext(), ShowAllOrgActivity.class)
                                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                                    .putExtra("isDeepCity", film_or_city)
                                                    .putParcelableArrayListExtra("organizations", (ArrayList<? extends Parcelable>) organizations));
                                            return;
                                        }
                                    }

                                    // No city matched, so the slug is treated as an organization's
                                    // SEO URL and looked up for the same city and type.
                                    openOrganizationDetail(cityId, eventType, film_or_city);
                                }

                            } else {
                                // Loads without a slug still fill the city cache when it is empty,
                                // ready for later slug handling.
                                if (getSession().getCityAllList() == null || getSession().getCityAllList().size() < 1)
                                    loadCities();
                            }
                        } else {
                            // A 200 with no body shows the error toast and keeps the bound lists
                            // on screen, though the split lists were already cleared above.
                            ReviewHelper.consume("burda8");
                            Toast.makeText(rootView.getContext(), R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing Items key ends here; views changed before the
                    // failing line stay changed.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure the HUD is closed and a toast shown; the previous lists and
                // AppState.cinemaMode are left unchanged.
                if (isAdded())
                    if (((BaseActivity) rootView.getContext()).progressHud.isShowing())
                        ((BaseActivity) rootView.getContext()).progressHud.dismiss();

                Toast.makeText(rootView.getContext(), R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Queues a city-list request and returns the cities field at once, so the result is the list
     * from an earlier fetch or null; both shown callers ignore it. The fetched list is stored
     * later in the field and in the session, which is what slug matching reads.
     */
    private List<CityPlate> loadCities() {

        ApiService apiService = ApiClient
                .getAuthorizedClient(getContext()).create(ApiService.class);
        Call<JsonArray> categories = apiService.getCities();
        categories.enqueue(new ApiCallback<>(getContext(), new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                JSONArray array;
                try {
                    // Returns before storing anything when the screen is gone, so the session
                    // cache stays empty and a later organization load asks again.
                    if (getActivity() == null || getActivity().isFinishing()) return;

                    if (response.code() == 200) {
                        array = new JSONArray(response.body().toString());

                        cities = new Gson().fromJson(array.toString(), new TypeToken<List<CityPlate>>() {
                        }.getType());
                        if (cities != null) {

                            getSession().setCityAllList(cities);
                        }

                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            // A failure is silent; since the session list stays empty, the next organization load
            // repeats the request.
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {

            }
        }));
        return cities;
    }


    /**
     * Handles only code 99, the one used for every location request in this class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 99) {
            // When the system says no rationale is needed, either the permission was granted or
            // the user chose not to be asked again. Only fine location is checked here, so a grant
            // of coarse alone goes to the settings branch. When a rationale would be shown,
            // nothing happens.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                } else {
                    // Shows the message, then after one second opens this app's details screen in
                    // system settings so the permission can be granted there.
                    Toast.makeText(getActivity(), "Lütfen uygulama ayarlarından konum izni veriniz!", Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        getActivity().startActivity(intent);
                    }, 1000);

                }

            }

        }
    }

    /**
     * Looks up one organization by SEO slug through the same list endpoint and opens its detail
     * screen. Only the first item of the result is used; an empty result closes the HUD and does
     * nothing else.
     */
    private void openOrganizationDetail(int cityId, int eventType, String seoUrl) {

        if (isAdded())
            if (!((BaseActivity) rootView.getContext()).progressHud.isShowing())
                ((BaseActivity) rootView.getContext()).progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(rootView.getContext()).create(ApiService.class);
        Map<String, String> posts = new HashMap<>();
        posts.put("cityId", String.valueOf(cityId));
        posts.put("organizerType", String.valueOf(eventType));
        posts.put("organizationSeoUrl", seoUrl);
        Call<JsonObject> categories = apiService.getOrganizationList(posts);
        categories.enqueue(new ApiCallback<>(rootView.getContext(), new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isAdded())
                    if (((BaseActivity) rootView.getContext()).progressHud.isShowing())
                        ((BaseActivity) rootView.getContext()).progressHud.dismiss();

                JSONObject object;
                try {
                    if (response.code() == 200) {

                        if (response.body() != null) {
                            object = new JSONObject(response.body().toString());
                            List<ShowtimeInfo> booking = new Gson().fromJson(object.getJSONArray("Items").toString(), new TypeToken<List<ShowtimeInfo>>() {
                            }.getType());
                            ReviewHelper.consume("organizationsSeo123");
                            ReviewHelper.consume(booking);
                            if (booking != null && booking.size() > 0) {
                                // The seat plan URL and the mapped organization go into the
                                // session before the activity starts; city ids, film types and the
                                // current city travel as extras.
                                getSession().setSeatPlanUrl(booking.get(0).getSeatPlanImageUrl());
                                getSession().setCommonOrganization(EntityMapper.fromBookingDetails(booking.get(0)));
                                startActivity(new Intent((getContext()), OrgDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .putExtra("cityIdList", booking.get(0).getCityIds())
                                        .putExtra("filmTypes", booking.get(0).getFilmTypes())
                                        .putExtra("selectedCity", getSession().getCityModel()));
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
                // Failures close the HUD without a message, unlike the list load.
                if (isAdded())
                    if (((BaseActivity) rootView.getContext()).progressHud.isShowing())
                        ((BaseActivity) rootView.getContext()).progressHud.dismiss();
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the current organizer type so that onResume can put it back into AppState.cinemaMode.
        savedOrganizerType = AppState.cinemaMode;
    }

    /**
     * Organizer type ids sent as organizerType; cinemaType equals the literal 1 tested elsewhere
     * in this class.
     */
    private int cinemaType = 1;
    private int theatreType = 2;
    private int concertType = 3;
    private int sportType = 4;
    private int educationType = 5;
    private int entertainmentType = 6;
    private int tourType = 7;
    private int seminarType = 8;
    private int showType = 9;
    private int operaType = 10;

    /**
     * Holds the type between onPause and onResume; it is 0 until the first pause.
     */
    private int savedOrganizerType;

    /**
     * On the first resume no pause has run, so AppState.cinemaMode is set to 0 here until an
     * organization response writes a loaded type.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Restores the type saved in onPause before anything below reads AppState.cinemaMode.
        AppState.cinemaMode = savedOrganizerType;
        // Reloads only when the session city no longer matches the shown name, which is how a pick
        // in CityActivity is noticed. Example: shown Ankara, session now Izmir, type 2:
        // organizations and slider groups reload for type 2 and upcoming films are skipped because
        // only type 1 loads them.
        if (getSession().getCityModel().getCityId() != null && !getSession().getCityModel().getCityName().equals(binding.tvCityName.getText().toString())) {
            binding.tvCityName.setText(getSession().getCityModel().getCityName());
            loadOrganizations(getSession().getCityModel().getCityId(), AppState.cinemaMode, null);
            loadEvents(getSession().getCityModel().getCityId(), AppState.cinemaMode);
            if (AppState.cinemaMode == cinemaType) loadNextVisions();
        }
        // With fine location granted and GPS on, the tracker is read after 500 ms into the
        // coordinate fields, which openClosestLocation then reuses instead of reading again.
        if (ContextCompat.checkSelfPermission(rootView.getContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && AppUtils.isGpsEnabled(rootView.getContext())) {
            GpsTracker gps = new GpsTracker(rootView.getContext());
            new Handler().postDelayed(() -> {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
            }, 500);
        }

    }

    /**
     * Index of the featured card the snap listener last settled on; reset to 0 when a new featured
     * list is bound.
     */
    int currentPosition = 0;
    /**
     * Split of organizations made by loadOrganizations; null before the first load and right after
     * each 200 response until reassigned.
     */
    List<ShowtimeInfo> featuredOrganizations = null, remainingOrganizations = null;
    /**
     * Tracks which logo and header state are showing so transitions only run on a change.
     */
    boolean headerYellow = false;
    private boolean hasOrganizations = false;

    /**
     * Called by MainActivity with an organizer type and an optional slug. Scrolls to the top
     * first, then reloads organizations and slider groups for the session city; the upcoming-film
     * area is only shown or hidden, not reloaded, and type 1 shows it.
     */
    @Override
    public void onTextSelected(int type, String film_or_city) {

        binding.nestedScrollView.fullScroll(View.FOCUS_UP);
        loadOrganizations(getSession().getCityModel().getCityId(), type, film_or_city);
        loadEvents(getSession().getCityModel().getCityId(), type);
        if (type == 1)
            binding.layNextArea.setVisibility(View.VISIBLE);
        else {
            binding.layNextArea.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds every dot on each call: one view per featured item, all at 0.2 alpha, then the one
     * at position at full alpha. featuredOrganizations must be non-null and position below its
     * size; with an empty list no dot is added or lit.
     */
    void updateIndicators(int position) {
        indicators = new ImageView[featuredOrganizations.size()];
        binding.mDots.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(rootView.getContext());
            indicators[i].setImageResource(R.drawable.indicator);
            indicators[i].setAlpha(0.2f);
            indicators[i].setPadding(10, 0, 10, 0);
            binding.mDots.addView(indicators[i]);
        }
        if (indicators.length > 0) indicators[position].setAlpha(1f);
    }

    /**
     * A location reload from MainActivity enters the same permission and GPS flow as the adapter
     * callback.
     */
    @Override
    public void onReload() {
        requestLocation();
    }

    /**
     * With GPS on, uses stored coordinates or reads the tracker, then opens
     * ClosestLocationActivity unless noDialog is true. With GPS off and noDialog false,
     * LocationHelper is asked to get location enabled, with onLocationEnsured as its callback. All
     * shown callers pass false.
     */
    public void openClosestLocation(boolean noDialog) {

        if (AppUtils.isGpsEnabled(rootView.getContext())){
            GpsTracker gps = new GpsTracker(rootView.getContext());
            // (0, 0) is treated as "not yet known", so coordinates set by onResume are reused and the
            // tracker is read only when none were set. A real fix at exactly 0,0 would be read
            // again.
            if (this.latitude == 0 && this.longitude == 0) {
                this.latitude = gps.getLatitude();
                this.longitude = gps.getLongitude();
            }

            if (!noDialog)
                startActivity(new Intent(rootView.getContext(), ClosestLocationActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("latitude", latitude)
                        .putExtra("longitude", longitude));
        }else {
            if(!noDialog)
                new LocationHelper(rootView.getContext()).ensureLocation(this::onLocationEnsured);
        }


    }

    /**
     * Callback handed to LocationHelper.ensureLocation by openClosestLocation.
     */
    public void onLocationEnsured(boolean success){

    }

    /**
     * Looks up the preferences object from rootView's Context on each call, so it works only once
     * onCreateView has set rootView.
     */
    protected AppPreferences getSession() {
        return AppPreferences.getInstance(rootView.getContext());
    }

    /**
     * Entry point of the location flow: below API 23 permissions are granted at install, so it
     * goes straight on; from 23 up it asks for both location permissions only when neither is
     * held, under code 99.
     */
    public void requestLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(rootView.getContext(), "android.permission.ACCESS_FINE_LOCATION");
            if (permissionCheck != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(rootView.getContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 99);
            } else {
                openClosestLocation(false);
            }
        } else {
            openClosestLocation(false);
        }
    }


}
