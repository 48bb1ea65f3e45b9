/*
 * Shows an event calendar for one cinema, narrowed to a city and a date range. onCreate reads
 * cinemaId and calls loadCinema, whose reply sets the header, may open a warning popup, picks a
 * city and calls loadDates. loadDates builds the date choices and calls loadSessions for the full
 * span, and loadSessions groups the sessions by date into a nested list. The steps run strictly as
 * a chain, each started from the previous callback, and they share cinemaEvents, selectedEvent,
 * dates and selectedDate with the city and date pickers. Each call shows progressHud and dismisses
 * it first in both callbacks.
 */
package com.zalranex.biletinial.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.adapter.NestedListAdapter;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.binding.ActivityEventSliderBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.EventCalendar;
import com.zalranex.model.FilmSession;
import com.zalranex.model.RequestModel;
import com.zalranex.model.SeanceDate2;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSliderActivity extends BaseActivity<ActivityEventSliderBinding> {

    /**
     * City entries from the cinema summary, in server order; read by the city picker and by the
     * city match in loadCinema.
     */
    private List<CityPlate> cinemaEvents;
    /**
     * Date choices built in loadDates: a synthetic full-range entry at index 0, followed by the
     * server's dates.
     */
    private List<SeanceDate2> dates;
    int cinemaId;
    /**
     * City currently shown; its city id drives loadDates, and it is handed to NestedListAdapter.
     */
    CityPlate selectedEvent;
    /**
     * Set to the leading entry's start date when the dates load.
     */
    String selectedDate;

    /**
     * Fetches the available dates for the cinema and city from the "Items" array. An empty array
     * leaves dates and the session list untouched, and a missing "Items" key throws JSONException,
     * which is recorded to Crashlytics.
     */
    void loadDates(int cinemaId, int cityId) {
        progressHud.show();
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getEventCalendarDates(cinemaId, cityId).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    if (isFinishing()) {
                        return;
                    }
                    if (response.code() == 200) {
                        JSONObject obj = new JSONObject(response.body().toString());
                        List<SeanceDate2> p = new Gson().fromJson(obj.getJSONArray("Items").toString(), new TypeToken<List<SeanceDate2>>() {
                        }.getType());

                        if (p != null && p.size() > 0) {
                            dates = new ArrayList<>();
                            // Leading entry covers the whole range from the first to the last date
                            SeanceDate2 d = new SeanceDate2();
                            d.setSeanceDateDesc("Tarih Seçiniz");
                            // Example: server dates d1, d2, d3 give a leading entry with start d1
                            // and sessionDate d3, so dates becomes [full range, d1, d2, d3] and
                            // the first session load spans d1 to d3.
                            d.setSeanceDateStr(p.get(0).getSeanceDateStr());
                            d.setSessionDate(p.get(p.size() - 1).getSeanceDateStr());
                            dates.add(d);
                            dates.addAll(p);

                            // The picker starts on the leading entry, so the label shows its
                            // description rather than a single day.
                            binding.tvDate.setText(dates.get(0).getSeanceDateDesc());
                            selectedDate = dates.get(0).getSeanceDateStr();
                            loadSessions(cinemaId, cityId, p.get(0).getSeanceDateStr(), p.get(p.size() - 1).getSeanceDateStr());

                            // The logged range is the same pair that was just passed to
                            // loadSessions.
                            Log.i("EventSliderAct", "onResponse: " + p.get(0).getSeanceDateStr() + "  " + p.get(p.size() - 1).getSeanceDateStr());
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(EventSliderActivity.this, t + "", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Fetches the sessions for the city between dateFirst and dateEnd and groups them by date. An
     * empty result only reveals tvNoContent and leaves recEventList's current adapter unchanged.
     */
    void loadSessions(int cinemaId, int cityId, String dateFirst, String dateEnd) {
        progressHud.show();
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getEventCalendarEvents(cinemaId, cityId, dateFirst, dateEnd).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    if (isFinishing()) {
                        return;
                    }
                    if (response.code() == 200) {
                        JSONObject obj = new JSONObject(response.body().toString());
                        List<FilmSession> p = new Gson().fromJson(obj.getJSONArray("Items").toString(), new TypeToken<List<FilmSession>>() {
                        }.getType());

                        if (p == null || p.size() < 1) {
                            binding.tvNoContent.setVisibility(View.VISIBLE);
                        } else {
                            List<RequestModel> requestList = new ArrayList<>();
                            RequestModel requestModel = new RequestModel();

                            // Group sessions by their formatted date
                            for (int i = 0; i < p.size(); i++) {
                                FilmSession session = p.get(i);
                                // Sessions whose reformatted dates are equal strings share a
                                // group, so how finely they are split depends on what
                                // longDateFormat keeps.
                                String formatedDate = AppUtils.reformatDate(session.getSeanceDate(), isoDateTimeFormat, longDateFormat);

                                int index = findGroupIndex(requestList, formatedDate);
                                if (index > -1) {
                                    requestList.get(index).addItem(session);
                                } else {
                                    requestModel = new RequestModel();
                                    requestModel.withLabel(formatedDate);
                                    requestModel.addItem(session);
                                    requestList.add(requestModel);
                                }
                            }

                            // A new adapter and layout manager replace the previous ones on every
                            // non-empty load.
                            NestedListAdapter adapter = new NestedListAdapter(EventSliderActivity.this, requestList, selectedEvent);
                            binding.recEventList.setLayoutManager(new LinearLayoutManager(EventSliderActivity.this, RecyclerView.VERTICAL, false));
                            binding.recEventList.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                Toast.makeText(EventSliderActivity.this, t + "", Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * Fetches the cinema summary. blackScreen, shown in onCreate, is hidden on any reply or
     * failure before the isFinishing check, so it is cleared even when parsing later fails.
     */
    private void loadCinema(int cinemaId) {
        progressHud.show();
        ApiClient.getAuthorizedClient(this).create(ApiService.class).getEventCalendarSummary(cinemaId).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                binding.blackScreen.setVisibility(View.GONE);
                try {
                    if (isFinishing()) {
                        return;
                    }
                    if (response.code() == 200) {
                        JSONObject obj = new JSONObject(response.body().toString());
                        EventCalendar p = new Gson().fromJson(obj.toString(), new TypeToken<EventCalendar>() {
                        }.getType());

                        if (p != null) {
                            binding.tvEventName.setText(p.getName());

                            Glide.with(EventSliderActivity.this).load(p.getHeaderImageUrl()).apply(new RequestOptions().centerCrop().placeholder(R.color.black)).into(binding.ivEventImage);

                            cinemaEvents = p.getCities();
                            // A warning image URL longer than 5 characters opens the popup; null
                            // or shorter values are skipped.
                            if (p.getWarningImageUrl() != null && p.getWarningImageUrl().length() > 5) {
                                showWarningPopup(EventSliderActivity.this, p.getWarningImageUrl());
                            }

                            // With no cities the picker area is hidden and the no-content label is
                            // shown, and the chain stops before loadDates.
                            if (p.getCities() == null || p.getCities().size() < 1) {
                                binding.tvNoContent.setVisibility(View.VISIBLE);
                                binding.tvNoContent.setText("Etkinlik bulunamadı");
                                binding.pickerArea.setVisibility(View.GONE);
                            } else {
                                boolean selected = false;
                                // Matches the city id held by getActivityHelper's city model; the
                                // loop does not break, so if several entries share that id the
                                // last one wins.
                                for (int i = 0; i < cinemaEvents.size(); i++) {
                                    if (cinemaEvents.get(i).getCityId().equals(getActivityHelper().getCityModel().getCityId())) {
                                        binding.tvCityName.setText(cinemaEvents.get(i).getCityName());
                                        binding.tvCityPlaka.setText(cinemaEvents.get(i).getPlateNo());
                                        selectedEvent = cinemaEvents.get(i);
                                        selected = true;
                                    }
                                }

                                // Falls back to the first city when none matches, so selectedEvent
                                // is set before loadDates reads its city id.
                                if (!selected && cinemaEvents.size() > 0) {
                                    binding.tvCityName.setText(cinemaEvents.get(0).getCityName());
                                    binding.tvCityPlaka.setText(cinemaEvents.get(0).getPlateNo());
                                    selectedEvent = cinemaEvents.get(0);
                                }
                                loadDates(cinemaId, selectedEvent.getCityId());
                            }
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                binding.blackScreen.setVisibility(View.GONE);
                Toast.makeText(EventSliderActivity.this, t + "", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Linear search that returns the index of the first group whose label equals compareString, or
     * -1 when none does, which includes an empty list.
     */
    public int findGroupIndex(List<RequestModel> mainList, String compareString) {
        int index = 0;
        for (RequestModel str : mainList) {
            if (str.getLabel().equals(compareString)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Builds a dialog from popup_warnings, loads the image at imageUrl into ivWarningImage with
     * Glide, and lets the close icon dismiss it.
     */
    public void showWarningPopup(Context context, String imageUrl) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_warnings);

        ImageView warning = dialog.findViewById(R.id.ivWarningImage);
        ImageView close = dialog.findViewById(R.id.ivClose);
        Glide.with(context).load(imageUrl).into(warning);

        close.setOnClickListener(view -> dialog.dismiss());

        // A transparent window background keeps the default dialog frame from showing behind the
        // layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventSliderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Covers the screen until loadCinema's callback hides it.
        binding.blackScreen.setVisibility(View.VISIBLE);
        binding.back.setOnClickListener(view -> finish());
        Bundle b = getIntent().getExtras();
        // Without extras nothing is loaded and the city and date buttons get no listeners.
        if (b != null) {
            cinemaId = b.getInt("cinemaId");
            loadCinema(cinemaId);

            binding.btnCity.setOnClickListener(view -> {
                // The city picker opens only once cinemaEvents holds at least one city, and it is
                // given an EventSelectListener.
                if (cinemaEvents != null && cinemaEvents.size() >= 1) {
                    PopupSpinner.showChoicePopupForListener(EventSliderActivity.this, cinemaEvents, new EventSelectListener(EventSliderActivity.this));
                }
            });

            binding.btnDate.setOnClickListener(view -> {
                // Likewise, the date picker does nothing until loadDates has filled dates.
                if (dates != null && dates.size() >= 1) {
                    PopupSpinner.showCheckPopup(EventSliderActivity.this, dates, new EventDateSelectListener(EventSliderActivity.this));
                }
            });
        }
    }

}
