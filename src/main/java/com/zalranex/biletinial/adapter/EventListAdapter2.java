/*
 * Renders film or event sessions as rows and leads from a row to the next screen. Binding colours
 * and enables the time button from the session's live, on-sale, seat-count and organization-type
 * fields. A time tap writes cinemaMode and two messages into static AppState fields, fetches the
 * film detail for the stored city, saves the detail and values built from the session through
 * AppPreferences, and then opens FragmanActivity, an info popup, or a seat screen, reached through
 * LoginActivity when no user is logged in. A name tap saves fewer values and opens
 * OrgDetailActivity.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.EventItemBinding;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.biletinial.ui.activity.LoginActivity;
import com.zalranex.biletinial.ui.activity.OrgDetailActivity;
import com.zalranex.model.CityPlate;
import com.zalranex.model.Cinema;
import com.zalranex.model.FilmDetail;
import com.zalranex.model.FilmSession;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.ui.activity.FragmanActivity;
import com.zalranex.ui.activity.NoSeatActivity;
import com.zalranex.ui.activity.SeatDynamicActivity;
import com.zalranex.ui.activity.SeatsActivity;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.EntityMapper;
import com.zalranex.util.PopupDialogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EventListAdapter2 extends RecyclerView.Adapter<EventListAdapter2.EventViewHolder> {

    /**
     * Organization-type codes compared with getEventCalendarOrganizationType to choose the
     * sl_rect_cocuk or sl_rect_muzikal button background; any other code gets sl_rect_aktif.
     */
    int childType = 1;
    int musicalType = 2;

    /**
     * Parses the server's seance timestamps; the two formats below only reformat what this one has
     * parsed.
     */
    protected SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));
    /**
     * Hour and minute shown on the time button.
     */
    protected SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));
    /**
     * Day, two-digit month, year and full time, joined by dots and colons; buildEventDetail stores
     * this string as the seance date.
     */
    protected SimpleDateFormat displayDateFormat = new SimpleDateFormat("d.MM.yyyy HH:mm:ss", new Locale("tr"));

    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<FilmSession> items;
    private Context context;
    /**
     * Passed unchanged as the selectedCity extra to the seat, login and detail screens this
     * adapter opens.
     */
    private CityPlate selectedCity;

    public EventListAdapter2(Context context, List<FilmSession> items, CityPlate selectedCity) {
        this.context = context;
        this.items = items;
        this.selectedCity = selectedCity;
    }

    /**
     * Copies only the branch and cinema ids and names from the session into a new Cinema, which
     * loadSessions saves as the selected branch.
     */
    private Cinema buildFilter(FilmSession eventItem) {
        Cinema branchFilter = new Cinema();
        branchFilter.setBranchId(eventItem.getCinemaBranchId());
        branchFilter.setBranchName(eventItem.getCinemaBranchName());
        branchFilter.setCinemaId(eventItem.getCinemaId());
        branchFilter.setCinemaName(eventItem.getCinemaName());
        return branchFilter;
    }

    /**
     * Requests the film detail for eventId with cityId as its only parameter. After an HTTP 200
     * the checks run in a fixed order: a live broadcast URL wins, then a seatCheck of zero or
     * less, then a session not yet on sale, and only after those is the seat layout chosen.
     */
    private void loadSessions(int eventId, int cityId, FilmSession eventItem) {
        ApiService api = ApiClient.getAuthorizedClient(context).create(ApiService.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("cityId", cityId);
        Call<JsonObject> request = api.getFilmDetail(eventId, params);
        request.enqueue(new ApiCallback<JsonObject>(context, new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(context, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.code() == 200) {

                        // The body is turned into text, read by org.json and then read again by
                        // Gson into FilmDetail; a JSONException here is recorded in Crashlytics
                        // and no screen is opened.
                        JSONObject jsonObj = new JSONObject(response.body().toString());

                        Type listType = new TypeToken<FilmDetail>() {
                        }.getType();
                        FilmDetail oFilmDetail = new Gson().fromJson(jsonObj.toString(), listType);

                        // These five writes happen before any branch, so the detail, saloon,
                        // branch, seance and organization are already saved whichever screen or
                        // popup follows, including the sold-out and not-on-sale cases.
                        getAppSession().setOrgDetail(oFilmDetail);
                        getAppSession().setSelectedSalon(buildEventSummary(eventItem));
                        getAppSession().setSelectedBranch(buildFilter(eventItem));
                        getAppSession().setSeanceList(buildEventDetail(eventItem));
                        getAppSession().setCommonOrganization(EntityMapper.fromOrderInfo(eventItem));
                        // live broadcasts open the video player instead of the seat selection
                        if (eventItem.getLiveBroadcastUrl() != null) {
                            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
                            // Activity; the URL travels in the videoUrl extra.
                            context.startActivity(new Intent(context, FragmanActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("videoUrl", eventItem.getLiveBroadcastUrl()));
                            return;
                        }
                        // A seat count of zero or less shows a sold-out popup whose callbacks do
                        // nothing, and the method stops here.
                        if (eventItem.getSeatCheck() <= 0) {
                            PopupDialogs.showInfoPopup(context, "Etkinlik biletleri tükenmiştir.", new PopupDialogs.InfoListener() {
                                @Override
                                public void onOk() {
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                            return;
                        }

                        // When the session is not on sale, the popup shows getSalesTime and no
                        // screen is started.
                        if (eventItem.getIsSale() != true) {
                            PopupDialogs.showInfoPopup(context, "Etkinlik '" + eventItem.getSalesTime() + "' da satışa açılacaktır.", new PopupDialogs.InfoListener() {
                                @Override
                                public void onOk() {
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        } else {
                            // Layout choice: no seat plan goes to NoSeatActivity, display type 1,
                            // 2 or 4 goes to SeatDynamicActivity, and 3 goes to SeatsActivity. Any
                            // other type falls back on the cinemaMode set by the tap, so type 0
                            // with CinemaType.Tiyatro opens SeatsActivity, while type 0 under any
                            // other mode opens SeatDynamicActivity.
                            if (eventItem.getIsNoneSeat() == true) {//Yerlesim_Plani_Yok
                                startSeatActivity(NoSeatActivity.class, eventItem);
                            } else if (eventItem.getSeatDisplayType() == 1 || eventItem.getSeatDisplayType() == 2 || eventItem.getSeatDisplayType() == 4) {
                                startSeatActivity(SeatDynamicActivity.class, eventItem);
                            } else if (eventItem.getSeatDisplayType() == 3) {
                                startSeatActivity(SeatsActivity.class, eventItem);

                            } else {
                                if (CinemaType.fromId(AppState.cinemaMode)
                                        == CinemaType.Tiyatro) {
                                    startSeatActivity(SeatsActivity.class, eventItem);

                                } else {
                                    startSeatActivity(SeatDynamicActivity.class, eventItem);
                                }
                            }

                        }
                    } else {
                        // Any status other than 200 shows the Response object's text in a toast.
                        Toast.makeText(context, "" + response, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            }
        }));
    }

    /**
     * Logged-in users go straight to classToStart; otherwise LoginActivity receives the target
     * class as goAfterLogin together with the session's membership flag as loginRequired. Both
     * paths send selectedCity.
     */
    private void startSeatActivity(Class<?> classToStart, FilmSession selectedEvent) {
        if (AppState.loggedIn) {
            context.startActivity(new Intent(context, classToStart).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("selectedCity", selectedCity));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("goAfterLogin", classToStart).putExtra("selectedCity", selectedCity).putExtra("loginRequired", selectedEvent.getMembershipRequired()));
        }
    }

    /**
     * Only the saloon name is filled in; every other Saloon field keeps its default.
     */
    private Cinema.Saloon buildEventSummary(FilmSession filmSession) {
        Cinema.Saloon event = new Cinema.Saloon();
        event.setSaloonName(filmSession.getSaloonName());

        return event;
    }

    /**
     * Copies the sale, seat, identity, free-event, membership and basket fields, and converts the
     * seance date into displayDateFormat; if parsing fails the date stays unset and the remaining
     * fields are still copied.
     */
    private Cinema.Saloon.Seance buildEventDetail(FilmSession eventItem) {
        Cinema.Saloon.Seance eventDetail = new Cinema.Saloon.Seance();
        eventDetail.setSeanceId(eventItem.getSeanceId());
        try {
            Date date = this.apiDateFormat.parse(eventItem.getSeanceDate());
            String dateStr = this.displayDateFormat.format(date);
            eventDetail.setSeanceDate(dateStr);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        eventDetail.setSeatControl(eventItem.getSeatCheck());
        eventDetail.setSale(eventItem.getIsSale());
        eventDetail.setNoneSeat(eventItem.getIsNoneSeat());
        eventDetail.setSalesTime(eventItem.getSalesTime());
        eventDetail.setSeatDisplayType(eventItem.getSeatDisplayType());
        eventDetail.setCheckIdentityNumber(eventItem.getCheckIdentityNumber());
        eventDetail.setFreeEvent(eventItem.getFreeEvent());
        eventDetail.setMembershipRequired(eventItem.getMembershipRequired());
        eventDetail.setBasketCount(eventItem.getBasketCount());
        return eventDetail;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        // The live icon is switched on here but never off; because a holder is reused only for its
        // own position, the icon stays with the live session.
        FilmSession eventItem = items.get(position);
        if (eventItem != null && eventItem.getLiveBroadcastUrl() != null) {
            holder.binding.tukendiIcon.setVisibility(View.VISIBLE);
            holder.binding.tukendiIcon.setImageResource(R.drawable.ic_canliyayin);
        }
        // centerCrop fills the image view, and black shows while the CDN image loads.
        Glide.with(context)
                .load(eventItem.getImageUrlCdn())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.black))
                .into(holder.binding.eventImage);
        holder.binding.eventNameText.setText(eventItem.getFilmName());
        holder.binding.saloonNameText.setText(eventItem.getSaloonName());
        holder.binding.eventTimeText.setText(AppUtils.reformatDate(eventItem.getSeanceDate(), apiDateFormat, timeFormat));

        // Button state priority: a live session always gets the active look and stays enabled,
        // even if it is not on sale or is sold out. Otherwise a session not on sale is disabled
        // with a notice, seats above zero colour the button by organization type, and zero or
        // fewer seats append (TÜKENDİ) and disable it.
        if (eventItem.getLiveBroadcastUrl() != null) {
            holder.binding.eventTimeButton.setBackgroundResource(R.drawable.sl_rect_aktif);
        } else {
            if (eventItem.getIsSale() != true) {
                holder.binding.descriptionText.setVisibility(View.VISIBLE);
                // The row text uses getSalesTimeStr, while the popup in loadSessions uses
                // getSalesTime.
                holder.binding.descriptionText.setText("Etkinlik ‘" + eventItem.getSalesTimeStr() + "’da satışa açılacaktır.");
                holder.binding.eventTimeButton.setBackgroundResource(R.drawable.sl_rect_pasif);
                holder.binding.eventTimeButton.setEnabled(false);

            } else {
                if (eventItem.getSeatCheck() > 0) {

                    if (eventItem.getEventCalendarOrganizationType() == childType) {//cocuk meminetleri
                        holder.binding.eventTimeButton.setBackgroundResource(R.drawable.sl_rect_cocuk);
                    } else if (eventItem.getEventCalendarOrganizationType() == musicalType) {
                        holder.binding.eventTimeButton.setBackgroundResource(R.drawable.sl_rect_muzikal);
                    } else {
                        holder.binding.eventTimeButton.setBackgroundResource(R.drawable.sl_rect_aktif);
                    }
                } else {
                    holder.binding.eventTimeText.setText(AppUtils.reformatDate(eventItem.getSeanceDate(), apiDateFormat, timeFormat) + "(TÜKENDİ)");
                    holder.binding.eventTimeButton.setBackgroundResource(R.drawable.sl_rect_tukendi);
                    holder.binding.eventTimeButton.setEnabled(false);
                }
            }

        }

        holder.binding.eventTimeButton.setOnClickListener((view) -> {
            // cinemaMode has to be set before loadSessions, because its response handler reads it
            // to pick the seat screen for unlisted display types. The two messages are global too,
            // so the values of the most recently tapped session win.
            AppState.cinemaMode = eventItem.getOrganizerType();
            AppState.infoMessage = eventItem.getSaloonWarningMessage();
            AppState.paymentMessage = eventItem.getPaymentMessage();
            // The city id comes from the stored city model, not from the selectedCity field.
            this.loadSessions(eventItem.getFilmId(), getAppSession().getCityModel().getCityId(), eventItem);
        });

        // tapping the event name opens the event details
        holder.binding.eventNameText.setOnClickListener((view) -> {
            // Saves the seat plan URL and the organization before the detail screen starts;
            // cinemaMode is left unchanged on this path.
            getAppSession().setSeatPlanUrl(eventItem.getSeatPlanImageUrl());
            getAppSession().setCommonOrganization(EntityMapper.fromOrderInfo(eventItem));

            AppState.infoMessage = eventItem.getSaloonWarningMessage();
            AppState.paymentMessage = eventItem.getPaymentMessage();

            context.startActivity(new Intent(context, OrgDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("filmTypes", eventItem.getFilmTypeName())
                    .putExtra("selectedCity", selectedCity)
            );
        });
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never shared between rows and per-row
        // visibility and enabled states cannot leak to other rows.
        return position;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EventItemBinding binding = EventItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EventViewHolder(binding);
    }

    /**
     * Looks up the AppPreferences instance for context on each call, so every read and write here
     * goes through AppPreferences.getInstance.
     */
    protected AppPreferences getAppSession() {
        return AppPreferences.getInstance(context);
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {

        private EventItemBinding binding;

        public EventViewHolder(EventItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
