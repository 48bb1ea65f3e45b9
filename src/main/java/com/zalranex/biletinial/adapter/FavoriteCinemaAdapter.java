/*
 * Lists favourite venues with an image, a name and a heart showing whether each is a favourite. A
 * heart tap sends an add or remove request for the venue id, shows the host activity's progressHud
 * while it runs, and after a confirmed success tells the SelectionListener true for added or false
 * for removed. A row tap opens InfoCinemaActivity for that venue. The context must be a
 * BaseActivity, because both requests cast it to reach progressHud.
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
import com.zalranex.BaseActivity;
import com.zalranex.binding.FavPlaceRowBinding;
import com.zalranex.biletinial.callbacks.SelectionListener;
import com.zalranex.biletinial.ui.activity.InfoCinemaActivity;
import com.zalranex.model.CityPlate;
import com.zalranex.model.Venue;
import com.zalranex.network.ApiClient;
import com.zalranex.network.ApiService;
import com.zalranex.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteCinemaAdapter extends RecyclerView.Adapter<FavoriteCinemaAdapter.FavoriteViewHolder> {

    /**
     * May be null, which gives zero rows.
     */
    private List<Venue> favorites;
    private Context context;
    /**
     * Receives the outcome of a successful heart tap; the adapter never changes a Venue's
     * favourite flag itself, so the heart icon changes only when rows are bound again.
     */
    private SelectionListener favoriteListener;
    private CityPlate selectedCity;

    public FavoriteCinemaAdapter(Context context, List<Venue> favorites, SelectionListener favoriteListener, CityPlate selectedCity) {
        this.context = context;
        this.favorites = favorites;
        this.favoriteListener = favoriteListener;
        this.selectedCity = selectedCity;
    }

    /**
     * The callbacks call progressHud.dismiss() only when progressHud is non-null and isShowing() returns true.
     */
    private void addFavorite(int branchId) {
        ((BaseActivity) context).progressHud.show();
        final ApiService api = ApiClient.getAuthorizedClient(context).create(ApiService.class);
        // Only the branch id is sent, and the response body decides whether it worked.
        Call<JsonObject> profileInfo = api.addFavoriteBranch(branchId);

        profileInfo.enqueue(new ApiCallback<JsonObject>(context, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (((BaseActivity) context).progressHud != null && ((BaseActivity) context).progressHud.isShowing()) {
                    ((BaseActivity) context).progressHud.dismiss();
                }
                // A network failure closes the indicator and shows a generic error toast.
                Toast.makeText(context, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (((BaseActivity) context).progressHud != null && ((BaseActivity) context).progressHud.isShowing()) {
                    ((BaseActivity) context).progressHud.dismiss();
                }
                try {
                    // Success needs status 200, a body, and a Success value whose string form is
                    // "true". A missing key throws JSONException, which is recorded in Crashlytics
                    // with no toast, and any other status only closes the indicator.
                    if (response.code() == 200 && response.body() != null) {
                        JSONObject jsonObj = new JSONObject(response.body().toString());
                        String status = jsonObj.getString("Success");
                        if (status.equals("true")) {
                            favoriteListener.onSelectionChanged(true);
                        } else {
                            Toast.makeText(context, "Favorilere eklenemedi", Toast.LENGTH_SHORT).show();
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
     * Mirror of addFavorite for removal, with the same progress handling and success test, except
     * that the listener is given false.
     */
    private void removeFavorite(int branchId) {
        ((BaseActivity) context).progressHud.show();
        final ApiService api = ApiClient.getAuthorizedClient(context).create(ApiService.class);
        Call<JsonObject> profileInfo = api.removeFavoriteBranch(branchId);

        profileInfo.enqueue(new ApiCallback<JsonObject>(context, new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (((BaseActivity) context).progressHud != null && ((BaseActivity) context).progressHud.isShowing()) {
                    ((BaseActivity) context).progressHud.dismiss();
                }
                Toast.makeText(context, R.string.hata_olustu_lutfen_tekrar_deneyiniz, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (((BaseActivity) context).progressHud != null && ((BaseActivity) context).progressHud.isShowing()) {
                    ((BaseActivity) context).progressHud.dismiss();
                }
                try {
                    if (response.code() == 200 && response.body() != null) {
                        JSONObject jsonObj = new JSONObject(response.body().toString());
                        String status = jsonObj.getString("Success");
                        if (status.equals("true")) {
                            favoriteListener.onSelectionChanged(false);
                        } else {
                            Toast.makeText(context, "Favorilerden çıkarılamadı", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public int getItemCount() {
        if (this.favorites == null)
            return 0;
        return this.favorites.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavPlaceRowBinding binding = FavPlaceRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FavoriteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Venue item = this.favorites.get(position);
        holder.binding.tvBranchName.setText(item.getName());
        // The memory cache is skipped while both original and resized images are kept on disk, so
        // a rebind reads from disk instead of memory.
        Glide.with(context)
                .load(item.getImageUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().placeholder(R.drawable.gray_radius))
                .into(holder.binding.ivBranchImg);

        // The heart reflects the favourite flag as it stands at bind time.
        if (item.getFavorite())
            holder.binding.ivLike.setImageResource(R.drawable.heart_black);
        else
            holder.binding.ivLike.setImageResource(R.drawable.heart_empty);

        holder.binding.ivLike.setOnClickListener((view) -> {
            // The flag is read at tap time, so a favourite leads to removal and any other venue
            // leads to addition.
            boolean isFavorite = item.getFavorite();
            int branchId = item.getId();
            if (isFavorite)
                removeFavorite(branchId);
            else
                addFavorite(branchId);
        });

        holder.binding.btnFavBranch.setOnClickListener((view) -> {
            // InfoCinemaActivity receives the city, the venue id as branchId and the venue image
            // URL as branchLogo.
            context.startActivity(new Intent(context, InfoCinemaActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("selectedCity", selectedCity)
                    .putExtra("branchId", item.getId())
                    .putExtra("branchLogo", item.getImageUrl())
            );
        });

        if (position == this.favorites.size() - 1) {
            // GONE removes both the last row's divider and the space it takes up.
            holder.binding.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps the hidden divider on the last row only.
        return position;
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        private FavPlaceRowBinding binding;

        public FavoriteViewHolder(FavPlaceRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
