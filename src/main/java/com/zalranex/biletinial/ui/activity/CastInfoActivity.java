/*
 * Shows the profile of a cast member: name, photo, biography and film list. onCreate takes a
 * player or a director from the extras, labels the screen, and requests that person's info by id.
 * The callback parses the reply into MoviesResponse and fills the views. It then sets the films
 * into a two-column grid and hides the grid area when the list is empty. A network failure only
 * shows a toast, and the views keep their layout defaults.
 */
package com.zalranex.biletinial.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalranex.BaseActivity;
import com.zalranex.biletinial.adapter.BannerAdapter;
import com.zalranex.binding.CastInfoBinding;
import com.zalranex.model.FilmDetail;
import com.zalranex.model.MoviesResponse;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CastInfoActivity extends BaseActivity<CastInfoBinding> {

    /**
     * Both come from the intent extras. When both are present, player wins, and director is read
     * only when player is null.
     */
    private FilmDetail.Player player;
    private FilmDetail.Director director;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CastInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            player = extras.getParcelable("player");
            director = extras.getParcelable("director");
            // Players get an empty type label, while directors get a fixed label text.
            if(player != null){
                loadCastInfo(player.getId());
                binding.tvCastType.setText("");
            }else{
                loadCastInfo(director.getId());
                binding.tvCastType.setText("Yönetmen");
            }
        }

        binding.close.setOnClickListener(v -> finish());

    }

    /**
     * Shows the progress indicator, then sends an authorized request for the person with this id.
     * Both callbacks dismiss the indicator as their first step.
     */
    private void loadCastInfo(int id){
        progressHud.show();
        Call<JsonObject> call = ApiClient.getAuthorizedClient(this).create(ApiService.class).getPeopleInfo(id);

        call.enqueue(new ApiCallback<JsonObject>(CastInfoActivity.this, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dismissal comes before the isFinishing check so the indicator is closed even
                // when the screen is already going away.
                if (progressHud != null && progressHud.isShowing()) progressHud.dismiss();

                if (isFinishing()) {
                    return;
                }

                try {
                    if (response.code() == 200) {
                        if(response.body() != null){

                            // The body is turned into text only to give Gson a string. A
                            // JSONException here is logged and leaves every view as it was.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String playerDetail = jsonObject.toString();

                            Gson gson = new Gson();

                            // MoviesResponse is not generic, so this TypeToken type is the same as
                            // MoviesResponse.class.
                            MoviesResponse playerInfoResponse = gson.fromJson(playerDetail, new TypeToken<MoviesResponse>() {}.getType());

                            if(playerInfoResponse != null){
                                MoviesResponse.PlayerInfo playerInfo = playerInfoResponse.getPlayerInfo();
                                if(playerInfo != null){

                                    // The name is set only when both parts are present. Otherwise
                                    // the view keeps its layout text.
                                    if(playerInfo.getFirstName() != null && playerInfo.getLastName() != null){
                                        binding.tvCastName.setText(playerInfo.getFirstName() + " " + playerInfo.getLastName());
                                    }

                                    RequestBuilder<Drawable> glide = Glide.with(CastInfoActivity.this)
                                            .load(playerInfo.getImageUrl())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                                    // Skipping the memory cache while keeping
                                    // DiskCacheStrategy.ALL means each visit reloads the photo
                                    // from disk or network rather than from memory.
                                    glide = glide.skipMemoryCache(true);
                                    glide.apply(new RequestOptions().placeholder(com.DijitalSahne.Biletinial.R.drawable.avatar_img))
                                            .into(binding.icAvatar);

                                    if(playerInfo.getBiography() != null){
                                        // From API 24 the flags give compact HTML spacing plus a
                                        // line break after list items. Older versions use the
                                        // one-argument form.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            binding.tvCastBiography.setText(Html.fromHtml(playerInfo.getBiography(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_MODE_COMPACT));
                                        }
                                        else {
                                            binding.tvCastBiography.setText(Html.fromHtml(playerInfo.getBiography()));
                                        }
                                    }
                                }

                                // The film list is read even when playerInfo is null.
                                List<MoviesResponse.Movie> castFilmList = playerInfoResponse.getMovies();
                                if(castFilmList != null){
                                    BannerAdapter castFilmListAdapter = new BannerAdapter(CastInfoActivity.this, castFilmList);
                                    binding.recCastFilmList.setLayoutManager(new GridLayoutManager(CastInfoActivity.this, 2));
                                    binding.recCastFilmList.setAdapter(castFilmListAdapter);

                                    // An empty list still gets an adapter, but the whole area is
                                    // hidden. A null list skips this block, so the area keeps its
                                    // layout visibility.
                                    if(castFilmList.size() < 1){
                                        binding.recArea.setVisibility(View.GONE);
                                    }
                                }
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
                // On failure the views stay at their layout defaults and only the toast tells the
                // user.
                if (progressHud != null && progressHud.isShowing()) progressHud.dismiss();
                Toast.makeText(CastInfoActivity.this, com.DijitalSahne.Biletinial.R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
