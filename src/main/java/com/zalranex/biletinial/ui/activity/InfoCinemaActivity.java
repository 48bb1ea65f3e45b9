/*
 * Shows the detail screen for one venue, either a branch or a saloon, chosen from the intent
 * extras, and splits it into three tabs switched by a radio group. onCreate reads the ids, logo
 * and city, then calls loadBranch or loadSaloon, which fill the name, address, description, phone,
 * coordinates, map and photo gallery. The first time the second tab opens, loadDates fills the
 * date spinner and fetches showtimes for the first date. Each later spinner choice refetches
 * through loadItemsByDate, loadMoviesForDate or loadMoviesByBranch, picked from
 * AppState.cinemaMode and saloonId. The embedded map view receives each forwarded lifecycle
 * callback.
 */
package com.zalranex.biletinial.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.adapter.StringSpinnerAdapter;
import com.zalranex.biletinial.adapter.HallAdapter;
import com.zalranex.biletinial.adapter.SessionListAdapter;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.binding.ActivityInfoCinemaBinding;
import com.zalranex.model.CinemaBranch;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmShowtimes;
import com.zalranex.model.SaloonInfo;
import com.zalranex.model.SeanceDate;
import com.zalranex.model.SeanceDetails;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields here are filled by onCreate from the extras or by the network callbacks, and are read
 * later by click listeners and map callbacks, so their values depend on which responses have
 * arrived.
 */
public class InfoCinemaActivity extends BaseActivity<ActivityInfoCinemaBinding> {

    /**
     * branchLogo comes from the extras, and when it is non-null the screen shows the back button
     * instead of close. phone is set only by loadBranch or loadSaloon and is read when the call
     * button is tapped, so it stays null until a detail response arrives.
     */
    private String branchLogo, phone;
    /**
     * Both are 0.0 until a detail response is parsed, and again if a coordinate string cannot be
     * parsed. The direction button treats either value being exactly 0.0 as having no location.
     */
    private double latitude, longitude;
    /**
     * Holds the dates in server order, so spinner position i maps to dates.get(i). It stays null
     * until loadDates receives a non-empty list.
     */
    private List<String> dates;
    private String selectedDate;
    /**
     * Becomes true after any showtime loader parses a 200 response, so reopening the second tab
     * does not request dates again. Nothing resets it, and an empty date list leaves it false, so
     * the tab retries on its next opening.
     */
    private boolean loaded = false;
    /**
     * Both are 0 when the extras are missing or lack the key, because Bundle.getInt returns 0 for
     * an absent key. A saloonId of 0 selects the branch-level requests throughout.
     */
    private int branchId, saloonId;
    /**
     * Passed unchanged to each SessionListAdapter this screen builds.
     */
    private CityPlate selectedCity;

    /**
     * The annotation silences the lint warning about locking orientation in code, which happens
     * only on older API levels below.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mapbox must be initialised before the layout holding the map view is inflated a few
        // lines below, so this call has to stay ahead of the binding inflate.
        Mapbox.getInstance(this, "YOUR_MAPBOX_ACCESS_TOKEN");

        // Portrait is forced only on API levels below 26. Newer devices keep whatever orientation
        // the manifest or system gives.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        binding = ActivityInfoCinemaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With no extras, branchId and saloonId stay 0 and loadBranch(0) runs below.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            branchId = bundle.getInt("branchId");
            saloonId = bundle.getInt("saloonId");
            branchLogo = bundle.getString("branchLogo");
            selectedCity = bundle.getParcelable("selectedCity");
        }

        // Converts 380 dp to pixels, rounded to the nearest pixel. At density 3.0 this gives 380 *
        // 3.0 + 0.5 = 1140.5, which truncates to 1140, so on a 2340 px screen the white area is at
        // least 1200 px tall.
        int windowHeight = (int) (380 * getResources().getDisplayMetrics().density + 0.5f);
        binding.whiteArea.setMinimumHeight(AppUtils.getScreenHeight() - windowHeight);

        // Cinema mode, or a missing saloon id, loads branch details. Any other mode with a saloon
        // id loads that saloon instead, and the same test reappears in the second tab's date
        // loading.
        if (AppState.cinemaMode == CinemaType.Sinema.getId() || saloonId == 0) {
            loadBranch(branchId);
        } else {
            loadSaloon(saloonId);
        }

        if (branchLogo != null) {
            binding.back.setVisibility(View.VISIBLE);
            binding.close.setVisibility(View.GONE);
            Glide.with(this)
                    .load(branchLogo)
                    .apply(new RequestOptions().centerCrop())
                    .into(binding.ivLogo);
        }

        binding.back.setOnClickListener(view -> finish());

        binding.close.setOnClickListener(view -> finish());

        // A phone that is null or shorter than 10 characters shows a toast, so a 7-digit number is
        // rejected. Otherwise ACTION_DIAL opens the dialer with the number filled in, which needs
        // no call permission.
        binding.btnCall.setOnClickListener(view -> {
            if (phone == null || phone.length() < 10) {
                Toast.makeText(InfoCinemaActivity.this, "Telefon numarası bulunamadı.", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });

        // Either coordinate equal to exactly 0.0 counts as missing, whether it was never loaded or
        // failed to parse.
        binding.btnDirection.setOnClickListener(view -> {
            if (latitude == 0.0 || longitude == 0.0) {
                Toast.makeText(InfoCinemaActivity.this, "Yol tarifi bulunamadı.", Toast.LENGTH_SHORT).show();
            } else {
                // Locale.ENGLISH keeps a decimal point in the URL. Under a locale with a decimal
                // comma, %f would produce 41,008200 instead of 41.008200, and the query would
                // break. %f always prints six decimals.
                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f", latitude, longitude);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
                intent.resolveActivity(getPackageManager());
            }
        });

        // Reloads the showtime list for the chosen date. This dispatch must match the one in
        // loadDates, because both decide which endpoint serves the current mode.
        binding.spinnerDate.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                // dates is non-null here because the spinner only gets an adapter inside
                // loadDates, after dates has been filled.
                selectedDate = dates.get(i);
                if (AppState.cinemaMode == CinemaType.Sinema.getId()) {
                    loadItemsByDate(branchId, selectedDate);
                } else {
                    if (saloonId == 0) {
                        loadMoviesForDate(branchId, selectedDate);
                    } else {
                        loadMoviesByBranch(saloonId, selectedDate);
                    }
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

            }
        });

        // Shows exactly one of the three tab layouts for the checked radio id. Only the second tab
        // triggers a network request.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radio1:
                    binding.layoutRadio1.setVisibility(View.VISIBLE);
                    binding.layoutRadio2.setVisibility(View.GONE);
                    binding.layoutRadio3.setVisibility(View.GONE);
                    break;
                case R.id.radio2:
                    binding.layoutRadio1.setVisibility(View.GONE);
                    binding.layoutRadio2.setVisibility(View.VISIBLE);
                    binding.layoutRadio3.setVisibility(View.GONE);

                    // Dates are fetched lazily, on the first opening of the second tab, and not in
                    // onCreate. A saloonId of 0 passed to loadDates means no saloon filter is
                    // sent.
                    if (!loaded) {
                        if (AppState.cinemaMode == CinemaType.Sinema.getId() || saloonId == 0){
                            loadDates(branchId, 0);
                        } else {
                            loadDates(branchId, saloonId);
                        }
                    }

                    break;
                case R.id.radio3:
                    binding.layoutRadio1.setVisibility(View.GONE);
                    binding.layoutRadio2.setVisibility(View.GONE);
                    binding.layoutRadio3.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    /**
     * Requests the summary of available show dates for a branch, optionally narrowed to one
     * saloon. It then fills the spinner and immediately loads showtimes for the first date, so one
     * tap on the tab produces two sequential requests.
     */
    private void loadDates(int branchId, int saloonId) {
        progressHud.show();

        ApiService apiService = ApiClient.getAuthorizedClient(InfoCinemaActivity.this).create(ApiService.class);

        Map<String, String> map = new HashMap<>();
        // String.valueOf(true) sends the literal text true for this query key. The key is always
        // sent, while saloonId is added only when it is non-zero.
        map.put("suresiGecenleriGosterme", String.valueOf(true));

        if (saloonId != 0) {
            map.put("saloonId", String.valueOf(saloonId));
        }

        Call<JsonObject> call = apiService.getBranchSeanceSummary(branchId, map);
        call.enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The progress HUD is dismissed before the finishing check, so it never stays on
                // screen when the activity is closing.
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }

                try {
                    // Returns without touching views if the activity is already finishing.
                    if (isFinishing()) {
                        return;
                    }

                    // Only a 200 response updates the screen here. Any other status code reaches
                    // no case, and the date spinner is left as it was.
                    switch (response.code()) {
                        case 200:
                            // The Gson body is converted to text and parsed again with org.json,
                            // so a missing DateList key throws JSONException. That exception is
                            // caught below instead of crashing.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            List<SeanceDate> posts = new Gson().fromJson(jsonObject.getJSONArray("DateList").toString(), new TypeToken<List<SeanceDate>>() {
                            }.getType());

                            // A null or empty list leaves the spinner, dates and selectedDate
                            // untouched, and loaded stays false.
                            if (posts != null && posts.size() > 0) {
                                dates = new ArrayList<>();

                                for (int i = 0; i < posts.size(); i++) {
                                    dates.add(posts.get(i).getSeanceDate());
                                }

                                ArrayAdapter<String> spinnerArrayAdapter = new StringSpinnerAdapter(InfoCinemaActivity.this, R.layout.spinner_item, dates); //selected item will look like a spinner set from XML
                                spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                binding.spinnerDate.setAdapter(spinnerArrayAdapter);

                                // The first date is selected in code, and its showtimes are
                                // requested right away through the same mode-based dispatch as the
                                // spinner listener.
                                selectedDate = dates.get(0);

                                if (AppState.cinemaMode == CinemaType.Sinema.getId()) {
                                    loadItemsByDate(branchId, selectedDate);
                                } else {
                                    if (saloonId == 0) {
                                        loadMoviesForDate(branchId, selectedDate);
                                    } else {
                                        loadMoviesByBranch(saloonId, selectedDate);
                                    }
                                }
                            }
                            break;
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
                // Appending an empty string keeps makeText from receiving a null CharSequence. A
                // throwable with no message shows the text null.
                Toast.makeText(InfoCinemaActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * Fetches showtimes for every hall of a branch on one date as a flat array. It is used when
     * the mode is not cinema and there is no saloon id.
     */
    private void loadMoviesForDate(int branchId, String date) {
        progressHud.show();

        ApiService apiService = ApiClient.getAuthorizedClient(InfoCinemaActivity.this).create(ApiService.class);

        Call<JsonArray> call = apiService.getBranchSeances(branchId, true, true, date);
        call.enqueue(new ApiCallback<>(this, new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }

                if (isFinishing()) {
                    return;
                }

                try {
                    switch (response.code()) {
                        case 200:
                            // The JsonArray body is serialised and re-parsed as an org.json
                            // JSONArray before Gson maps it. A body that fails to parse raises
                            // JSONException, which the catch below handles.
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            List<SeanceDetails> posts = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SeanceDetails>>() {
                            }.getType());

                            if (posts != null) {
                                // Set before the adapter is built, so even an empty result marks
                                // the tab as loaded.
                                loaded = true;

                                // SessionListAdapter takes grouped film showtimes in its second
                                // argument and flat seance details in its third. This loader fills
                                // the third and passes null for the second.
                                SessionListAdapter adapter = new SessionListAdapter(InfoCinemaActivity.this, null, posts, selectedCity);
                                binding.recInfoCinema.setLayoutManager(new LinearLayoutManager(InfoCinemaActivity.this, LinearLayoutManager.VERTICAL, false));
                                binding.recInfoCinema.setAdapter(adapter);

                                // An empty list keeps the empty adapter attached and shows the
                                // no-event message instead.
                                if (posts.size() > 0) {
                                    binding.noEventMessage.setVisibility(View.GONE);
                                } else {
                                    binding.noEventMessage.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(InfoCinemaActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * Fetches showtimes for a branch on one date, grouped by film, from the Items array of the
     * response. It is used whenever the mode equals the cinema type.
     */
    private void loadItemsByDate(int branchId, String date) {
        progressHud.show();

        ApiService apiService = ApiClient.getAuthorizedClient(InfoCinemaActivity.this).create(ApiService.class);

        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        map.put("suresiGecenleriGosterme", String.valueOf(true));

        // The date and the flag travel in a query map, unlike loadMoviesForDate, which passes them
        // as separate arguments.
        Call<JsonObject> call = apiService.getBranchSeancesGroup(branchId, map);
        call.enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }

                if (isFinishing()) {
                    return;
                }

                try {
                    switch (response.code()) {
                        case 200:
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            List<FilmShowtimes> posts = new Gson().fromJson(jsonObject.getJSONArray("Items").toString(), new TypeToken<List<FilmShowtimes>>() {
                            }.getType());

                            if (posts != null) {
                                loaded = true;

                                // Grouped results go into the adapter's second argument, with null
                                // for the flat list, which is the reverse of the other two
                                // showtime loaders.
                                SessionListAdapter adapter = new SessionListAdapter(InfoCinemaActivity.this, posts, null, selectedCity);
                                binding.recInfoCinema.setLayoutManager(new LinearLayoutManager(InfoCinemaActivity.this, LinearLayoutManager.VERTICAL, false));
                                binding.recInfoCinema.setAdapter(adapter);

                                if (posts.size() > 0) {
                                    binding.noEventMessage.setVisibility(View.GONE);
                                } else {
                                    binding.noEventMessage.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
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
                Toast.makeText(InfoCinemaActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * Despite its name, this loader takes a saloon id and calls the saloon seance endpoint. It is
     * used when the mode is not cinema and saloonId is non-zero.
     */
    private void loadMoviesByBranch(int id, String date) {
        progressHud.show();

        ApiService apiService = ApiClient.getAuthorizedClient(InfoCinemaActivity.this).create(ApiService.class);

        Call<JsonArray> call = apiService.getSaloonSeances(id, true, date);
        call.enqueue(new ApiCallback<>(this, new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }

                if (isFinishing()) {
                    return;
                }

                try {
                    switch (response.code()) {
                        case 200:
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            List<SeanceDetails> posts = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SeanceDetails>>() {
                            }.getType());

                            if (posts != null) {
                                loaded = true;

                                // Flat seance details use the same adapter slot as in
                                // loadMoviesForDate.
                                SessionListAdapter adapter = new SessionListAdapter(InfoCinemaActivity.this, null, posts, selectedCity);
                                binding.recInfoCinema.setLayoutManager(new LinearLayoutManager(InfoCinemaActivity.this, LinearLayoutManager.VERTICAL, false));
                                binding.recInfoCinema.setAdapter(adapter);

                                if (posts.size() > 0) {
                                    binding.noEventMessage.setVisibility(View.GONE);
                                } else {
                                    binding.noEventMessage.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(InfoCinemaActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * Loads branch details and fills the first tab's text, the phone and coordinates used by the
     * two buttons, the map preview and the photo list. Any parse failure is caught by the outer
     * JSONException handler.
     */
    private void loadBranch(int id) {
        progressHud.show();

        ApiService apiService = ApiClient.getAuthorizedClient(InfoCinemaActivity.this).create(ApiService.class);
        Call<JsonObject> call = apiService.getBranchDetail(id);
        call.enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }

                if (isFinishing()) {
                    return;
                }

                try {
                    switch (response.code()) {
                        case 200:
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // The branch record sits under the Object key. If that key is missing,
                            // JSONException skips every view update below.
                            CinemaBranch post = new Gson().fromJson(jsonObject.getJSONObject("Object").toString(), new TypeToken<CinemaBranch>() {
                            }.getType());

                            if (post != null) {
                                Log.i("InfoCinema", "onResponse: Branch");
                                binding.tvDescription.setText(post.getCinemaBranchName());

                                // The address is written to tvPlaceName. A null address hides the
                                // whole address area, and nothing on this screen shows it again.
                                if (post.getCinemaBranchAddress() != null) {
                                    binding.tvPlaceName.setText(post.getCinemaBranchAddress());
                                } else {
                                    binding.addressArea.setVisibility(View.GONE);
                                }

                                // The description is written to tvAddress, and when it is null,
                                // fixed fallback text is shown instead.
                                if (post.getDescription() != null) {
                                    binding.tvAddress.setText(post.getDescription());
                                } else {
                                    binding.tvAddress.setText("Bu mekan hakkında bilgi bulunmamaktadır.");
                                }

                                // A null value leaves latitude unchanged, 0.0 on first load. A
                                // value that cannot be parsed, such as 41,01 with a comma, throws
                                // NumberFormatException, and latitude is set to 0.0.
                                if (post.getLat() != null) {
                                    try {
                                        latitude = Double.parseDouble(post.getLat());
                                    } catch (Exception e) {
                                        latitude = 0.0;
                                    }
                                }

                                if (post.getLongitude() != null) {
                                    try {
                                        longitude = Double.parseDouble(post.getLongitude());
                                    } catch (Exception e) {
                                        longitude = 0.0;
                                    }
                                }

                                // May be null, in which case the call button shows its toast
                                // instead of dialing.
                                phone = post.getCinemaBranchPhone();

                                // The map is drawn only when both values lie strictly between -90
                                // and 90. Coordinates 41.01, 28.97 pass, a longitude of 120.0
                                // fails and no map is drawn, and 0.0, 0.0 also passes.
                                if (latitude > -90.0 && latitude < 90.0 && longitude > -90.0 && longitude < 90.0) {
                                    Log.i("InfoCinema", "onResponse: " + latitude + " " + longitude);
                                    // The map and its style load asynchronously. The lambdas read
                                    // latitude and longitude when they run, and because the fields
                                    // are set above, they already hold this response's values.
                                    binding.map.getMapAsync((OnMapReadyCallback) mapboxMap -> {
                                        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", style -> {
                                            MarkerOptions markerOptions = new MarkerOptions();
                                            markerOptions.position(new LatLng(latitude, longitude));
                                            mapboxMap.addMarker(markerOptions);

                                            // Zoom level 13 centres on the venue marker.
                                            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13.0));

                                            // With every gesture off, the map is a fixed preview,
                                            // and navigation goes through the directions button.
                                            mapboxMap.getUiSettings().setAllGesturesEnabled(false);
                                            mapboxMap.getUiSettings().setLogoEnabled(false);
                                        });
                                    });
                                }

                                // Branch photos are shown in a vertical list. An empty list keeps
                                // the adapter attached and reveals the no-image message.
                                HallAdapter adapter = new HallAdapter(InfoCinemaActivity.this, post.getCinemaBranchFotos());
                                binding.recGallery.setLayoutManager(new LinearLayoutManager(InfoCinemaActivity.this, LinearLayoutManager.VERTICAL, false));
                                binding.recGallery.setAdapter(adapter);

                                if (post.getCinemaBranchFotos().size() > 0) {
                                    binding.noImageMessage.setVisibility(View.GONE);
                                } else {
                                    binding.noImageMessage.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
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
                Toast.makeText(InfoCinemaActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Mirrors loadBranch for a single saloon, with two differences. The name is set only when
     * non-null, and the map is drawn without the coordinate range test.
     */
    private void loadSaloon(int id) {
        progressHud.show();

        ApiService apiService = ApiClient.getAuthorizedClient(InfoCinemaActivity.this).create(ApiService.class);
        Call<JsonObject> call = apiService.getSaloonDetail(id);
        call.enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }

                if (isFinishing()) {
                    return;
                }

                try {
                    switch (response.code()) {
                        case 200:
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // The saloon record is read from the same Object key used for
                            // branches.
                            SaloonInfo post = new Gson().fromJson(jsonObject.getJSONObject("Object").toString(), new TypeToken<SaloonInfo>() {
                            }.getType());

                            if (post != null) {
                                Log.i("InfoCinema", "onResponse: Saloon");

                                // A null saloon name leaves the description text view showing
                                // whatever the layout gave it.
                                if (post.getSaloonName() != null) {
                                    binding.tvDescription.setText(post.getSaloonName());
                                }

                                if (post.getSaloonAddress() != null) {
                                    binding.tvPlaceName.setText(post.getSaloonAddress());
                                } else {
                                    binding.addressArea.setVisibility(View.GONE);
                                }

                                if (post.getDescription() != null) {
                                    binding.tvAddress.setText(post.getDescription());
                                } else {
                                    binding.tvAddress.setText("Bu mekan hakkında bilgi bulunmamaktadır.");
                                }

                                if (post.getLat() != null) {
                                    try {
                                        latitude = Double.parseDouble(post.getLat());
                                    } catch (Exception e) {
                                        latitude = 0.0;
                                    }
                                }

                                if (post.getLongitude() != null) {
                                    try {
                                        longitude = Double.parseDouble(post.getLongitude());
                                    } catch (Exception e) {
                                        longitude = 0.0;
                                    }
                                }

                                // Read by the call button, which handles a null or short number
                                // with a toast.
                                phone = post.getSaloonPhone();

                                // Drawn whatever the coordinates are, so missing values put the
                                // marker and camera at 0.0, 0.0.
                                binding.map.getMapAsync((OnMapReadyCallback) mapboxMap -> {
                                    mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", style -> {
                                        MarkerOptions markerOptions = new MarkerOptions();
                                        markerOptions.position(new LatLng(latitude, longitude));
                                        mapboxMap.addMarker(markerOptions);

                                        mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13.0));

                                        mapboxMap.getUiSettings().setAllGesturesEnabled(false);
                                        mapboxMap.getUiSettings().setLogoEnabled(false);
                                    });
                                });

                                // Saloon photos feed the same gallery and no-image message as
                                // branch photos.
                                HallAdapter adapter = new HallAdapter(InfoCinemaActivity.this, post.getCinemaSaloonFotos());
                                binding.recGallery.setLayoutManager(new LinearLayoutManager(InfoCinemaActivity.this, LinearLayoutManager.VERTICAL, false));
                                binding.recGallery.setAdapter(adapter);

                                if (post.getCinemaSaloonFotos().size() > 0) {
                                    binding.noImageMessage.setVisibility(View.GONE);
                                } else {
                                    binding.noImageMessage.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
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
                Toast.makeText(InfoCinemaActivity.this, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * The map view is destroyed after the activity's own teardown, and Glide's memory cache is
     * cleared so the logo and gallery bitmaps are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.map.onDestroy();
        Glide.get(this).clearMemory();
    }

    /**
     * This and the following overrides forward each activity lifecycle event to the map view,
     * which requires its host to relay them to manage rendering and resources.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.map.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's own state into the same bundle the activity saves.
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.map.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.map.onStop();
    }

    // While a finger is down, keep parent views from taking touch events away from the map.
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                binding.map.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                binding.map.requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returns true whatever the superclass returns, so the activity reports every touch event
        // as consumed. ACTION_UP clears the interception block set on ACTION_DOWN.
        super.onTouchEvent(motionEvent);
        return true;
    }
}
