/*
 * Lists the seances of one saloon as time buttons and starts ticket buying when one is tapped.
 * Tapping a seance with free seats that is on sale sets the saloon warning message in AppState and
 * calls openSeats. openSeats fetches the film detail for the current city and copies the saloon,
 * branch and seance into the model types that AppPreferences stores. It then opens SeatsActivity
 * directly when the user is logged in, or LoginActivity otherwise. A seance not yet on sale, or
 * with no seats left, shows an info popup instead.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowInfoSeanceListBinding;
import com.zalranex.biletinial.ui.activity.LoginActivity;
import com.zalranex.model.Cinema;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmDetail;
import com.zalranex.model.FilmShowtimes;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.ui.activity.SeatsActivity;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.AppState;
import com.zalranex.util.EntityMapper;
import com.zalranex.util.PopupDialogs;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SessionAdapter
 * Seans saatlerini gösterir.
 */
public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
    private Context context;
    private List<FilmShowtimes.Saloon.Seance> sessions;
    /**
     * The saloon these seances belong to; methods that have a parameter named event reach it as
     * SessionAdapter.this.event.
     */
    private FilmShowtimes.Saloon event;
    /**
     * Cinema and film data for the whole list: it supplies the film id for the detail request and
     * the branch copied into the store.
     */
    private FilmShowtimes cinemaInfo;
    private CityPlate selectedCity;

    public SessionAdapter(Context context, List<FilmShowtimes.Saloon.Seance> sessions, FilmShowtimes.Saloon event, FilmShowtimes cinemaInfo, CityPlate selectedCity) {
        this.context = context;
        this.sessions = sessions;
        this.event = event;
        this.cinemaInfo = cinemaInfo;
        this.selectedCity = selectedCity;
    }

    /**
     * Copies the fields of a FilmShowtimes seance into a new Cinema seance, the type that
     * AppPreferences stores as the seance list entry.
     */
    private Cinema.Saloon.Seance copySession(FilmShowtimes.Saloon.Seance session) {
        Cinema.Saloon.Seance seance = new Cinema.Saloon.Seance();
        seance.setSeanceId(session.getSeanceId());
        seance.setSeanceDate(session.getSeanceDate());
        seance.setSeatControl(session.getSeatControl());
        seance.setSale(session.getIsSale());
        seance.setFilmVersionName(session.getFilmVersionName());
        seance.setNoneSeat(session.getIsNoneSeat());
        seance.setSalesTime(session.getSalesTime());
        seance.setSeanceTime(session.getSeanceTime());
        seance.setSeatDisplayType(session.getSeatDisplayType());
        seance.setCheckIdentityNumber(session.getCheckIdentityNumber());
        seance.setFreeEvent(session.getFreeEvent());
        seance.setMembershipRequired(session.getMembershipRequired());
        seance.setBasketCount(session.getBasketCount());
        return seance;
    }

    private Cinema.Saloon copyEvent(FilmShowtimes.Saloon source) {
        Cinema.Saloon target = new Cinema.Saloon();
        target.setSaloonId(source.getSaloonId());
        target.setSaloonName(source.getSaloonName());
        return target;
    }

    /**
     * Builds a Cinema from only the branch and cinema ids and names of the showtime data.
     */
    private Cinema copyCity(FilmShowtimes source) {
        Cinema cinema = new Cinema();
        cinema.setBranchId(source.getCinemaBranchId());
        cinema.setBranchName(source.getCinemaBranchName());
        cinema.setCinemaId(source.getCinemaId());
        cinema.setCinemaName(source.getCinemaName());
        return cinema;
    }

    /**
     * Requests the film detail through the authorized client, with the city id as a query
     * parameter. The response handler is passed wrapped in an ApiCallback built with the context.
     */
    private void openSeats(int filmId, int cityId, final FilmShowtimes.Saloon.Seance event) {
        Map<String, Integer> query = new HashMap<>();
        query.put("cityId", cityId);
        ApiClient.getAuthorizedClient(context).create(ApiService.class)
                .getFilmDetail(filmId, query)
                .enqueue(new ApiCallback<>(context, new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            // Only status 200 continues; any other response shows its text in a
                            // short toast.
                            if (response.code() == 200) {
                                // The Gson JsonObject body becomes text, goes through org.json,
                                // and is parsed by Gson into FilmDetail. A JSONException here is
                                // reported to Crashlytics and nothing opens.
                                JSONObject data = new JSONObject(response.body().toString());
                                Type type = new TypeToken<FilmDetail>() {
                                }.getType();
                                FilmDetail detail = new Gson().fromJson(data.toString(), type);
                                // All store writes happen before openActivity, so the next screen
                                // starts with the detail, saloon, branch, seance and organization
                                // already in place.
                                getStore().setOrgDetail(detail);
                                getStore().setSelectedSalon(copyEvent(SessionAdapter.this.event));
                                getStore().setSelectedBranch(copyCity(cinemaInfo));
                                // Here event is the seance parameter, not the saloon field.
                                getStore().setSeanceList(copySession(event));
                                getStore().setCommonOrganization(EntityMapper.fromPaymentInfo(cinemaInfo));
                                openActivity(SeatsActivity.class, event);
                            } else
                                Toast.makeText(context, response + "", Toast.LENGTH_SHORT).show();
                        } catch (JSONException ex) {
                            FirebaseCrashlytics.getInstance().recordException(ex);
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A failed request only shows the generic error toast, and nothing is
                        // stored.
                        Toast.makeText(context, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * A logged-in user goes straight to the given activity. Otherwise LoginActivity opens with
     * that class as goAfterLogin and the seance's membership flag as loginRequired. Both intents
     * carry the selected city.
     */
    private void openActivity(Class activity, FilmShowtimes.Saloon.Seance event) {
        if (AppState.loggedIn)
            context.startActivity(new Intent(context, activity)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("selectedCity", selectedCity));
        else
            context.startActivity(new Intent(context, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("goAfterLogin", activity)
                    .putExtra("selectedCity", selectedCity)
                    .putExtra("loginRequired", event.getMembershipRequired()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position has its own view type, so holders are pooled per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        RowInfoSeanceListBinding binding = RowInfoSeanceListBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        return new SessionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SessionViewHolder holder, int position) {
        FilmShowtimes.Saloon.Seance event = sessions.get(position);

        // The seance date arrives as day.month.year hour:minute:second, and only the hour and
        // minute are shown, so 20:30:00 displays as 20:30. On a parse failure the hour text is not
        // set.
        SimpleDateFormat inputFormat = new SimpleDateFormat("d.MM.yyyy HH:mm:ss", new Locale("tr"));
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));
        String inputDateStr = event.getSeanceDate();
        Date date = null;
        try {
            date = inputFormat.parse(inputDateStr);
            String outputDateStr = outputFormat.format(date);
            holder.binding.tvSeanceHour.setText(outputDateStr);
        } catch (ParseException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

        holder.binding.tvFilmVersion.setText(event.getFilmVersionName());

        holder.binding.btnSeance.setOnClickListener(view -> {
            // A seat control of 0 or less takes the sold-out branch. Above 0, the sale flag
            // decides between loading seats and showing when sales open.
            if (event.getSeatControl() > 0) {
                if (event.getIsSale()) {
                    AppState.infoMessage = SessionAdapter.this.event.getSaloonWarningMessage();
                    // The city id comes from the stored city model, not from selectedCity.
                    openSeats(cinemaInfo.getFilmId(), getStore().getCityModel().getCityId(), event);
                } else
                    // Seans satışa açık değil
                    PopupDialogs.showInfoPopup(context, "Satışa Açılma Zamanı: " + event.getSalesTime(), new SessionCallbackSecondary(this));

            } else
                // Koltukları tükenmiş
                PopupDialogs.showInfoPopup(context, "Bu etkinliğin koltukları tükenmiştir.", new SessionCallbackPrimary(this));
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return sessions == null ? 0 : sessions.size();
    }

    protected AppPreferences getStore() {
        return AppPreferences.getInstance(context);
    }

    public class SessionViewHolder extends RecyclerView.ViewHolder {
        private RowInfoSeanceListBinding binding;

        public SessionViewHolder(RowInfoSeanceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
