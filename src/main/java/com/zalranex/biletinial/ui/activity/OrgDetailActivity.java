/*
 * Shows the detail screen for one event and leads from it to the seance list, the live video, the
 * trailer or the comments. onCreate reads the city, city id list, type list and notification type
 * from the intent extras, takes the event summary from the shared activity helper, and then calls
 * loadFilm. loadFilm fetches the full detail for that event and city and fills the views. It also
 * stores the detail back on the helper with setOrgDetail, where the seance screen reads it.
 * videoUrl is set only when that response arrives, and the trailer and buy handlers read it when
 * tapped. The buy handler picks its target from the summary's live url and from
 * AppState.cinemaMode, which onCreate copies from the summary's organizer type.
 */
package com.zalranex.biletinial.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.biletinial.adapter.CastAdapter;
import com.zalranex.biletinial.adapter.StringListAdapter;
import com.zalranex.binding.ActivityOrgDetailBinding;
import com.zalranex.adapter.ImageAdapter;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmDetail;
import com.zalranex.model.FilmSummary2;
import com.zalranex.model.parcel.ProductItem;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.ui.activity.FragmanActivity;
import com.zalranex.util.ApiCallback;
import com.zalranex.util.AppState;
import com.zalranex.util.ReviewHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrgDetailActivity extends BaseActivity<ActivityOrgDetailBinding> {
    /**
     * Event summary taken from the activity helper in onCreate. Its id drives loadFilm and the
     * comments screen, and its live url decides what the buy button opens.
     */
    private FilmSummary2 film;
    /**
     * Full detail parsed from the response. The share listener reads it at click time, not when
     * the listener is attached.
     */
    FilmDetail eventDetail;
    /**
     * City ids from the extras, passed unchanged to whichever seance screen the buy button opens.
     */
    private int[] cityIds;
    /**
     * City from the extras. loadFilm reads its id without a null check, so the extras must carry
     * it.
     */
    private CityPlate selectedCity;
    /**
     * Live broadcast url if the detail has one, otherwise the trailer url. It stays null until a
     * successful response.
     */
    private String videoUrl;
    private String notificationType;
    /**
     * Holds the detail's players, which feed castsList.
     */
    private List<FilmDetail.Player> photoList;
    /**
     * Holds the detail's directors, which feed directorsList.
     */
    private List<FilmDetail.Director> castList;
    /**
     * Holds the detail's product items, shown as images in smartMakersList.
     */
    private List<ProductItem> genreList;
    private String filmTypes;

    /**
     * Shows the progress HUD and requests the detail with the city id as the only query parameter.
     * Views are filled only on a 200 response; any other code shows the raw response as a toast,
     * and the black cover stays up.
     */
    private void loadFilm(int eventId) {
        progressHud.show();
        ApiService apiService = ApiClient.getAuthorizedClient(this)
                .create(ApiService.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("cityId", selectedCity.getCityId());
        apiService.getFilmDetail(eventId, params).enqueue(new ApiCallback<>(this, new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The HUD is dismissed before the isFinishing check, so it closes even when the
                // result is discarded.
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    if (isFinishing())
                        return;
                    if (response.code() == 200) {
                        // The black cover set in onCreate is removed only on a 200 response.
                        binding.blackScreen.setVisibility(View.GONE);
                        // The body is turned into a string, parsed as a JSONObject and handed to
                        // Gson. A JSONException is recorded to Crashlytics and leaves the views
                        // unfilled.
                        JSONObject jSONObject = new JSONObject(response.body().toString());
                        Gson gson = new Gson();
                        eventDetail = gson.fromJson(jSONObject.toString(), new TypeToken<FilmDetail>() {
                        }.getType());
                        if (eventDetail != null) {
                            // The rating area is shown only for a non-null, non-zero rating;
                            // otherwise it keeps its layout visibility.
                            if (eventDetail.getRating() != null) {
                                if (eventDetail.getRating() != 0.0) {
                                    binding.ratingArea.setVisibility(View.VISIBLE);
                                }
                            }
                            if (eventDetail.getShareText() == null) {
                                binding.shareIcon.setVisibility(View.GONE);

                            } else {
                                binding.shareIcon.setVisibility(View.VISIBLE);

                            }
                            // The icon is visible for any non-null share text, including an empty
                            // one, and a tap with empty text does nothing.
                            binding.shareIcon.setOnClickListener(view -> {
                                if (eventDetail.getShareText() != null && !eventDetail.getShareText().equals("")) {
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    share.putExtra(Intent.EXTRA_TEXT, eventDetail.getShareText());
                                    startActivity(share);
                                }
                            });
                            // For live broadcasts the sold-out image view is reused to show the
                            // live badge.
                            if (eventDetail.getLiveBroadcastUrl() != null) {
                                binding.soldOutImage.setVisibility(View.VISIBLE);
                                binding.soldOutImage.setImageResource(R.drawable.ic_canliyayin);
                            }
                            // OtherSeanceActivity reads the name, image and product items from
                            // this stored detail.
                            getActivityHelper().setOrgDetail(eventDetail);
                            if (eventDetail.getName() != null) {
                                binding.maxRateText.setText(eventDetail.getName());
                            }
                            if (eventDetail.getDuration() != null) {
                                binding.durationText.setText(eventDetail.getDuration());
                                // The text is set first, and then a duration of "00:00:00" hides
                                // the whole time area.
                                if (eventDetail.getDuration().equals("00:00:00")) {
                                    binding.timeArea.setVisibility(View.GONE);
                                } else {
                                    binding.timeArea.setVisibility(View.VISIBLE);
                                }
                            }
                            if (eventDetail.getDescription() != null) {
                                // API 24 and up uses compact HTML mode; older versions fall back
                                // to the one-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.descriptionText.setText(Html.fromHtml(eventDetail.getDescription(), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    binding.descriptionText.setText(Html.fromHtml(eventDetail.getDescription()));
                                }
                            }

                            // Visibility follows the on-sale flag here, but a live broadcast makes
                            // the button visible again further down, even when the event is not on
                            // sale.
                            if (!eventDetail.isOnSale()) {
                                binding.buyTicketText.setVisibility(View.GONE);
                            } else {
                                binding.buyTicketText.setVisibility(View.VISIBLE);
                            }

                            // Glide caches on disk but skips the memory cache, and onDestroy
                            // clears Glide's memory as well.
                            Glide.with(OrgDetailActivity.this)
                                    .load(eventDetail.getImageUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(true)
                                    .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                                    .into(binding.organizationImage);


                            // The live url wins over the trailer. A trailer url is shown only if
                            // it contains "youtu"; any other trailer url, or none at all, hides
                            // the play button.
                            if (eventDetail.getLiveBroadcastUrl() != null) {
                                binding.playTrailerImage.setVisibility(View.VISIBLE);
                            } else if (eventDetail.getTrailerUrl() != null) {
                                if (eventDetail.getTrailerUrl().contains("youtu")) {
                                    binding.playTrailerImage.setVisibility(View.VISIBLE);
                                } else {
                                    binding.playTrailerImage.setVisibility(View.GONE);
                                }
                            } else {
                                binding.playTrailerImage.setVisibility(View.GONE);
                            }

                            photoList = eventDetail.getPlayers();
                            castList = eventDetail.getDirectors();
                            genreList = eventDetail.getProductItems();
                            // Null or empty hides both the header and the list. A non-null empty
                            // list still gets an adapter below.
                            if (photoList == null || photoList.size() <= 0) {
                                binding.organizationNameText.setVisibility(View.GONE);
                                binding.castsList.setVisibility(View.GONE);
                            }

                            if (castList == null || castList.size() <= 0) {
                                binding.directorsText.setVisibility(View.GONE);
                                binding.directorsList.setVisibility(View.GONE);
                            }

                            if (photoList != null) {
                                // CastAdapter takes players in its second argument and directors
                                // in its third; the directors list below passes them the other way
                                // round.
                                CastAdapter castAdapter = new CastAdapter(OrgDetailActivity.this, photoList, null);
                                binding.castsList.setLayoutManager(new LinearLayoutManager(OrgDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                binding.castsList.setAdapter(castAdapter);

                            }

                            if (castList != null) {
                                CastAdapter castAdapter = new CastAdapter(OrgDetailActivity.this, null, castList);
                                binding.directorsList.setLayoutManager(new LinearLayoutManager(OrgDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                binding.directorsList.setAdapter(castAdapter);
                            }

                            if(genreList!=null) {
                                ImageAdapter smartMakersAdapter = new ImageAdapter(OrgDetailActivity.this, genreList);
                                binding.smartMakersList.setLayoutManager(new LinearLayoutManager(OrgDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                binding.smartMakersList.setAdapter(smartMakersAdapter);
                            }

                            // videoUrl is null when both the live and trailer urls are missing.
                            if (eventDetail.getLiveBroadcastUrl() != null) {
                                videoUrl = eventDetail.getLiveBroadcastUrl();
                                binding.buyTicketText.setVisibility(View.VISIBLE);
                            } else
                                videoUrl = eventDetail.getTrailerUrl();

                        }
                    } else {
                        Toast.makeText(OrgDetailActivity.this, response+"", Toast.LENGTH_SHORT).show();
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
                // A network failure only shows a fixed toast. There is no retry and the black
                // cover stays.
                Toast.makeText(OrgDetailActivity.this, "2131886167 12", Toast.LENGTH_LONG).show();
            }
        }));
    }

    /**
     * Inflates the binding, covers the content, reads the extras and starts the load. Then it
     * wires the buttons and the scroll listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrgDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The cover hides the unfilled views until loadFilm gets a 200 response.
        binding.blackScreen.setVisibility(View.VISIBLE);
        binding.logoButton.setImageResource(R.drawable.head_logo_white);
        Bundle bundle = getIntent().getExtras();

        // The buy and comments handlers and the notification check all read film. They therefore
        // rely on this branch having run with extras present.
        if (bundle != null) {
            notificationType = bundle.getString("notification_type");
            filmTypes = bundle.getString("filmTypes");
            cityIds = bundle.getIntArray("cityIdList");
            selectedCity = bundle.getParcelable("selectedCity");
            // The summary comes from the helper, not the intent, so the previous screen must have
            // stored it there.
            film = getActivityHelper().getCommonOrganization();
            // This global mode is read again by the buy handler and by OtherSeanceActivity for its
            // request and its choice of seat screen.
            AppState.cinemaMode = film.getOrganizerType();
            if(film.getLiveBroadcastUrl()!=null) {
                binding.buyTicketText.setText("Canlı Yayını İzle");
            }
            // The request starts before the date and type views are filled; those do not depend on
            // it.
            loadFilm(film.getId());
            if (film.getVisionDate() != null) {
                binding.visionDateArea.setVisibility(View.VISIBLE);
                try {
                    // isoDateTimeFormat and longDateFormat come from BaseActivity. On a parse
                    // failure the date area stays visible with its layout text.
                    Date parseDate = isoDateTimeFormat.parse(film.getVisionDate());
                    binding.dateText.setText(longDateFormat.format(parseDate));
                } catch (ParseException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            if (filmTypes != null) {
                // Splits on commas along with any surrounding spaces, so "A , B,C" gives ["A",
                // "B", "C"].
                List<String> items = Arrays.asList(filmTypes.split("\\s*,\\s*"));
                StringListAdapter adapter = new StringListAdapter(this, items);
                binding.orgTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.orgTypeList.setAdapter(adapter);
            }

        }
        binding.backImage.setOnClickListener(v -> finish());


        binding.buyTicketText.setOnClickListener(v -> {
            Intent intent;
            // The branch is chosen by the summary's live url, while the url played comes from the
            // detail's videoUrl.
            if(film.getLiveBroadcastUrl()!=null) {
                intent = new Intent(OrgDetailActivity.this, FragmanActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("videoUrl", videoUrl);
            }else {
                // Mode 1 opens CinemaSeanceActivity; every other mode opens OtherSeanceActivity.
                // Both get the same city ids and selected city.
                if (AppState.cinemaMode == 1) {
                    ReviewHelper.consume("selectedCity123");
                    ReviewHelper.consume(selectedCity);
                    intent = new Intent(OrgDetailActivity.this, CinemaSeanceActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("cityIdList", cityIds);
                } else {
                    ReviewHelper.consume("cityIdList321");
                    ReviewHelper.consume(cityIds);
                    intent = new Intent(OrgDetailActivity.this, OtherSeanceActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("cityIdList", cityIds);
                }
                intent.putExtra("selectedCity", selectedCity);
            }
            startActivity(intent);
        });

        binding.playTrailerImage.setOnClickListener(v -> startActivity(new Intent(OrgDetailActivity.this, FragmanActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("videoUrl", videoUrl)));

        binding.playersText.setOnClickListener(v -> startActivity(new Intent(OrgDetailActivity.this, CommentsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("filmId", film.getId())));

        // When the screen comes from a "CustomAddCommentPush" notification, the comments screen
        // opens at once on top of it.
        if (notificationType != null) {
            if (notificationType.equals("CustomAddCommentPush")) {
                startActivity(new Intent(OrgDetailActivity.this, CommentsActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("filmId", film.getId()));
            }
        }
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The threshold is 150 pixels. At a scrollY of 150 the bar is translucent with the
            // white logo; from 151 on it is black with the yellow logo.
            if (binding.scrollView.getScrollY() <= 150) {
                binding.topLayout.setBackgroundColor(getResources().getColor(R.color.trans_black));
                binding.logoButton.setImageResource(R.drawable.head_logo_white);
            } else {
                binding.topLayout.setBackgroundColor(getResources().getColor(R.color.black));
                binding.logoButton.setImageResource(R.drawable.head_logo_yellow);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees Glide's memory cache when the screen goes away.
        Glide.get(this).clearMemory();

    }
}
