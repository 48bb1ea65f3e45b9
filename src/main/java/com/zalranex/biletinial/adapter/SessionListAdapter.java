/*
 * Shows cinema rows in one of two modes, chosen by whether films is null. With a film list, each
 * row shows a film's image, smart markers, name and branch, plus a nested SaloonAdapter for its
 * saloons. Otherwise each row shows one SeanceDetails with its image, markers, name, saloon, start
 * hour and a seance button. The button either plays a live broadcast, shows an info popup, or
 * calls openSeatScreen. openSeatScreen fetches the film detail for the seance's city, saves the
 * selection into AppPreferences and AppState, and then starts a seat screen, going through
 * LoginActivity when AppState.loggedIn is false.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.adapter.ImageAdapter;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.biletinial.ui.activity.LoginActivity;
import com.zalranex.binding.RowInfoCinemaMultiBinding;
import com.zalranex.binding.RowInfoCinemaSingleBinding;
import com.zalranex.model.Cinema;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmDetail;
import com.zalranex.model.FilmShowtimes;
import com.zalranex.model.SeanceDetails;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.ui.activity.FragmanActivity;
import com.zalranex.ui.activity.NoSeatActivity;
import com.zalranex.ui.activity.SeatDynamicActivity;
import com.zalranex.ui.activity.SeatsActivity;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.AppState;
import com.zalranex.util.EntityMapper;
import com.zalranex.util.PopupDialogs;
import com.zalranex.util.ReviewHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private CityPlate cityPlate;
    private List<SeanceDetails> sessions;
    /**
     * When films is non-null, every method uses the multi-cinema mode and ignores sessions. When
     * films is null, sessions must be non-null because getItemCount reads its size.
     */
    private List<FilmShowtimes> films;

    public SessionListAdapter(Context context, List<FilmShowtimes> films, List<SeanceDetails> sessions, CityPlate cityPlate) {
        this.context = context;
        this.films = films;
        this.sessions = sessions;
        this.cityPlate = cityPlate;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        // The layout itself is chosen from films alone, not from this value.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (films != null) {
            return films.size();
        }
        return sessions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // This uses the same films check as onBindViewHolder, which is what lets the later casts
        // to MultiCinemaViewHolder and SingleCinemaViewHolder match the holder built here.
        if (films != null) {
            RowInfoCinemaMultiBinding binding = RowInfoCinemaMultiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new MultiCinemaViewHolder(binding);
        } else {
            RowInfoCinemaSingleBinding binding = RowInfoCinemaSingleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new SingleCinemaViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (films != null) {
            MultiCinemaViewHolder multiHolder = (MultiCinemaViewHolder) holder;
            FilmShowtimes film = films.get(position);
            // Images are kept in Glide's disk cache but skip the memory cache, so each bind reads
            // from disk or the network. The progress_anim placeholder shows until the load
            // finishes.
            com.bumptech.glide.Glide.with(context).load(film.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.progress_anim))
                    .into(multiHolder.binding.ivOrganizationImage);
            // Without smart markers the horizontal marker list gets no adapter and stays empty.
            if (film.getSmartMarkers() != null) {
                ImageAdapter imageAdapter = new ImageAdapter(context, film.getSmartMarkers());
                multiHolder.binding.recSmartMakers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                multiHolder.binding.recSmartMakers.setAdapter(imageAdapter);
            }
            multiHolder.binding.tvOrganizationName.setText(film.getFilmName());
            multiHolder.binding.tvDesc.setText(film.getCinemaBranchName());
            if (film.getSaloonList() != null) {
                // cityPlate is passed down so that the seance grid under each saloon carries the
                // same city as this list.
                SaloonAdapter saloonAdapter = new SaloonAdapter(context, film.getSaloonList(), film, this.cityPlate);
                multiHolder.binding.recSalonList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                multiHolder.binding.recSalonList.setAdapter(saloonAdapter);
            }
        } else {
            SingleCinemaViewHolder singleHolder = (SingleCinemaViewHolder) holder;
            SeanceDetails session = sessions.get(position);
            // The ic_canliyayin icon is shown on ivTukendi only for sessions that have a live
            // broadcast URL.
            if (session != null && session.getLiveBroadcastUrl() != null) {
                singleHolder.binding.ivTukendi.setVisibility(View.VISIBLE);
                singleHolder.binding.ivTukendi.setImageResource(R.drawable.ic_canliyayin);
            }
            com.bumptech.glide.Glide.with(context).load(session.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.progress_anim))
                    .into(singleHolder.binding.ivOrganizationImage);
            if (session.getSmartMarkers() != null) {
                ImageAdapter imageAdapter = new ImageAdapter(context, session.getSmartMarkers());
                singleHolder.binding.recSmartMakers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                singleHolder.binding.recSmartMakers.setAdapter(imageAdapter);
            }
            singleHolder.binding.tvOrganizationName.setText(session.getFilmName());
            singleHolder.binding.tvDesc.setText(session.getSaloonName());
            // The checks run in a fixed order: a live broadcast URL wins even when
            // getKoltukKontrol is positive. Next comes getKoltukKontrol above zero, then
            // getIsSale.
            singleHolder.binding.btnSeance.setOnClickListener(v -> {
                if (session.getLiveBroadcastUrl() != null) {
                    // FLAG_ACTIVITY_NEW_TASK lets the player start from a Context that is not an
                    // Activity. The broadcast URL travels as the videoUrl extra.
                    context.startActivity(new Intent(context, FragmanActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("videoUrl", session.getLiveBroadcastUrl()));
                } else if (session.getKoltukKontrol() > 0) {
                    if (session.getIsSale()) {
                        // The messages and seat plan URL are stored before the asynchronous detail
                        // request starts, so they are in place whatever seat screen ends up
                        // opening.
                        AppState.infoMessage = session.getSaloonWarningMessage();
                        AppState.paymentMessage = session.getPaymentMessage();
                        getStore().setSeatPlanUrl(session.getSeatPlanImageUrl());
                        openSeatScreen(session.getFilmId(), session.getCityId(), session);
                    } else {
                        // Not on sale yet: the popup text ends with the session's sales time, and
                        // nothing else happens.
                        PopupDialogs.showInfoPopup(context, "Satışa Açılma Zamanı: " + session.getSalesTime(), new EmptyCallbackSecondary(this));
                    }
                } else {
                    // Reached when getKoltukKontrol is zero or below; only an info popup is shown.
                    PopupDialogs.showInfoPopup(context, "Bu etkinliğin koltukları tükenmiştir.", new EmptyCallbackPrimary(this));
                }
            });
            // The seance date must match day.month.year hour:minute:second. For example, a
            // 19:30:00 start is shown as 19:30 through timeFormat.
            SimpleDateFormat dateFormat = new SimpleDateFormat("d.MM.yyyy HH:mm:ss", new Locale("tr"));
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));
            String seanceDate = session.getSeanceDate();
            try {
                Date date = dateFormat.parse(seanceDate);
                singleHolder.binding.tvSeanceHour.setText(timeFormat.format(date));
            } catch (ParseException e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    private void openSeatScreen(int filmId, int cityId, final SeanceDetails session) {
        // The request uses the authorized client and sends the seance's cityId as a query map
        // alongside the film id. The callback is wrapped in ApiCallback with this context.
        ApiService apiService = ApiClient.getAuthorizedClient(context).create(ApiService.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("cityId", cityId);
        apiService.getFilmDetail(filmId, params).enqueue(new ApiCallback<>(context, new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Only status 200 is treated as success; every other code, other 2xx codes
                    // included, ends in the toast below.
                    if (response.code() == 200) {
                        // The Gson JsonObject body is turned into text, checked as an org.json
                        // JSONObject, then parsed by Gson into FilmDetail.
                        JSONObject responseBody = new JSONObject(response.body().toString());
                        FilmDetail filmDetail = (FilmDetail) new Gson()
                                .fromJson(responseBody.toString(), new TypeToken<FilmDetail>() {
                                }.getType());
                        // The film detail, saloon, branch, seance and organization are all saved
                        // before any screen starts, along with the SVG content in AppState.
                        getStore().setOrgDetail(filmDetail);
                        getStore().setSelectedSalon(createSaloon(session));
                        getStore().setSelectedBranch(createCinema(session));
                        getStore().setSeanceList(createSeance(session));
                        getStore().setCommonOrganization(EntityMapper.fromCustomer(session));
                        AppState.saloonSvgContent = session.getSaloonSvgContent();
                        ReviewHelper.consume("burada geçti");
                        // The seat display type decides which seat screen is opened
                        if (session.getSeatDisplayType() == 1 || session.getSeatDisplayType() == 2 || session.getSeatDisplayType() == 4) {
                            // Display types 1, 2 and 4 open SeatDynamicActivity and type 3 opens
                            // SeatsActivity. Any other type falls through to the isNoneSeat and
                            // cinema-mode checks. So type 0 with isNoneSeat false and cinemaMode 2
                            // (Tiyatro) opens SeatsActivity, while an unknown cinemaMode becomes
                            // Sinema through fromId and opens SeatDynamicActivity.
                            openActivity(SeatDynamicActivity.class, session);
                        } else if (session.getSeatDisplayType() == 3) {
                            openActivity(SeatsActivity.class, session);
                        } else if (session.getIsNoneSeat()) {
                            openActivity(NoSeatActivity.class, session);
                        } else if (CinemaType.fromId(AppState.cinemaMode) == CinemaType.Tiyatro) {
                            openActivity(SeatsActivity.class, session);
                        } else {
                            openActivity(SeatDynamicActivity.class, session);
                        }
                    } else {
                        // The toast shows the Response object's string form, not a message from
                        // the body.
                        Toast.makeText(context, "" + response, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object ends here; nothing is stored beyond what
                    // was saved before the failure, and no screen opens.
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                // Transport failures show a generic error string resource; no state is stored.
                Toast.makeText(context, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    protected AppPreferences getStore() {
        // A new lookup through AppPreferences.getInstance runs on each call, using this adapter's
        // context.
        return AppPreferences.getInstance(context);
    }

    /**
     * Builds a Cinema carrying only the branch and cinema ids and names; its other fields stay at
     * their defaults.
     */
    private Cinema createCinema(SeanceDetails session) {
        Cinema selectedCinema = new Cinema();
        selectedCinema.setBranchId(session.getCinemaBranchId());
        selectedCinema.setBranchName(session.getCinemaBranchName());
        selectedCinema.setCinemaId(session.getCinemaId());
        selectedCinema.setCinemaName(session.getCinemaName());
        return selectedCinema;
    }

    /**
     * The saloon object carries only the id and name taken from the seance.
     */
    private Cinema.Saloon createSaloon(SeanceDetails session) {
        Cinema.Saloon selectedSalon = new Cinema.Saloon();
        selectedSalon.setSaloonId(session.getSaloonId());
        selectedSalon.setSaloonName(session.getSaloonName());
        return selectedSalon;
    }

    /**
     * Copies the fields the selection needs into a Seance, including some stored under other
     * names: getKoltukKontrol into seatControl, getUcretsizEtkinlik into freeEvent and
     * getUyelikZorunlu into membershipRequired.
     */
    private Cinema.Saloon.Seance createSeance(SeanceDetails seance) {
        Cinema.Saloon.Seance selectedSession = new Cinema.Saloon.Seance();
        selectedSession.setSeanceId(seance.getSeanceId());
        selectedSession.setSeanceDate(seance.getSeanceDate());
        selectedSession.setSeatControl(seance.getKoltukKontrol());
        selectedSession.setSale(seance.getIsSale());
        selectedSession.setFilmVersionName(seance.getFilmVersionName());
        selectedSession.setNoneSeat(seance.getIsNoneSeat());
        selectedSession.setSalesTime(seance.getSalesTime());
        selectedSession.setSeanceTime(seance.getSeanceTime());
        selectedSession.setSeatDisplayType(seance.getSeatDisplayType());
        selectedSession.setCheckIdentityNumber(seance.getCheckIdentityNumber());
        selectedSession.setFreeEvent(seance.getUcretsizEtkinlik());
        selectedSession.setMembershipRequired(seance.getUyelikZorunlu());
        selectedSession.setBasketCount(seance.getBasketCount());
        return selectedSession;
    }

    // Guests go through the login screen first and are sent on to the target screen afterwards
    private void openActivity(Class activityClass, SeanceDetails session) {
        if (AppState.loggedIn) {
            // For a logged-in user only selectedCity is passed; the session parameter is read only
            // in the guest branch.
            context.startActivity(new Intent(context, activityClass)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("selectedCity", cityPlate));
        } else {
            // The target screen class travels as goAfterLogin, and the seance's getUyelikZorunlu
            // value travels as loginRequired.
            context.startActivity(new Intent(context, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("goAfterLogin", activityClass)
                    .putExtra("selectedCity", cityPlate)
                    .putExtra("loginRequired", session.getUyelikZorunlu()));
        }
    }

    public class SingleCinemaViewHolder extends RecyclerView.ViewHolder {
        private RowInfoCinemaSingleBinding binding;

        public SingleCinemaViewHolder(RowInfoCinemaSingleBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    public class MultiCinemaViewHolder extends RecyclerView.ViewHolder {
        private RowInfoCinemaMultiBinding binding;

        public MultiCinemaViewHolder(RowInfoCinemaMultiBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
