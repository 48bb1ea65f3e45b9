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
import com.bumptech.glide.i_2;
import com.bumptech.glide.load.o.j_2;
import com.google.firebase.crashlytics.c_2;
import com.google.gson.JsonObject;

import java.util.List;

import l.d_2;
import l.r;

import org.json.JSONException;
import org.json.JSONObject;

public class CastInfoActivity extends BaseActivity<CastInfoBinding> {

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

    private void loadCastInfo(int id){
        progressHud.c();
        l.b_2<JsonObject> call = ApiClient.getAuthorizedClient(this).a(ApiService.class).getCastInfo(id);

        call.a(new ApiCallback<JsonObject>(CastInfoActivity.this, new d_2<JsonObject>() {
            @Override
            public void a(l.b_2<JsonObject> call, r<JsonObject> response) {
                if (progressHud != null && progressHud.b()) progressHud.a();

                if (isFinishing()) {
                    return;
                }

                try {
                    if (response.b() == 200) {
                        if(response.a() != null){

                            JSONObject jsonObject = new JSONObject(response.a().toString());
                            String playerDetail = jsonObject.toString();

                            com.google.gson.f_2 gson = new com.google.gson.f_2();

                            MoviesResponse playerInfoResponse = gson.a(playerDetail, new com.google.gson.v.a<MoviesResponse>() {}.b());

                            if(playerInfoResponse != null){
                                MoviesResponse.PlayerInfo playerInfo = playerInfoResponse.getPlayerInfo();
                                if(playerInfo != null){

                                    if(playerInfo.getName() != null && playerInfo.getSurname() != null){
                                        binding.tvCastName.setText(playerInfo.getName() + " " + playerInfo.getSurname());
                                    }

                                    i_2<Drawable> glide = com.bumptech.glide.b_2.a(CastInfoActivity.this)
                                            .a(playerInfo.getImageUrl())
                                            .a(j_2.a_4);
                                    glide = glide.a(true);
                                    glide.a(new com.bumptech.glide.q.f_2().a(com.DijitalSahne.Biletinial.R.drawable.avatar_img))
                                            .a(binding.icAvatar);

                                    if(playerInfo.getBiography() != null){
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            binding.tvCastBiography.setText(Html.fromHtml(playerInfo.getBiography(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_MODE_COMPACT));
                                        }
                                        else {
                                            binding.tvCastBiography.setText(Html.fromHtml(playerInfo.getBiography()));
                                        }
                                    }
                                }

                                List<MoviesResponse.Movie> castFilmList = playerInfoResponse.getMovies();
                                if(castFilmList != null){
                                    BannerAdapter castFilmListAdapter = new BannerAdapter(CastInfoActivity.this, castFilmList);
                                    binding.recCastFilmList.setLayoutManager(new GridLayoutManager(CastInfoActivity.this, 2));
                                    binding.recCastFilmList.setAdapter(castFilmListAdapter);

                                    if(castFilmList.size() < 1){
                                        binding.recArea.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                    }
                } catch (JSONException e) {
                    c_2.a().a(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void a(l.b_2<JsonObject> call, Throwable t) {
                if (progressHud != null && progressHud.b()) progressHud.a();
                Toast.makeText(CastInfoActivity.this, com.DijitalSahne.Biletinial.R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
