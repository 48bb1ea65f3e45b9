/*
 * Shows a list of film people as image-and-name rows, drawing from the player list when one was
 * given and from the director list otherwise. Each bound row loads its image through Glide and
 * sets a tap handler that opens CastInfoActivity with the chosen person under the extra "player"
 * or "director", so the receiving screen can tell which kind it got. The item count follows the
 * same null check as the binding, so one adapter never mixes the two lists.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.ui.activity.CastInfoActivity;
import com.zalranex.binding.CastRowBinding;
import com.zalranex.model.FilmDetail;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Locde gösterilecek sanatçı ve sanatçı içerisindekileri yönetmek için kullanılan adapter sınıfı
 */
public class CastAdapter extends RecyclerView.Adapter<CastAdapter.CastViewHolder> {

    private Context context;
    private List<FilmDetail.Player> casts;
    /**
     * Read only when casts is null, and then it must be non-null, since both the count and the
     * binding dereference it.
     */
    private List<FilmDetail.Director> directors;

    public CastAdapter(Context context, List<FilmDetail.Player> casts, List<FilmDetail.Director> directors) {
        this.context = context;
        this.casts = casts;
        this.directors = directors;
    }

    @Override
    public CastViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final CastRowBinding binding = CastRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new CastViewHolder(binding);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(CastViewHolder holder, final int position) {
        // A non-null casts list wins even if directors is also given; an empty casts list still
        // wins and yields zero rows.
        if (casts != null) {
            final FilmDetail.Player cast = casts.get(position);

            // Images are cached on disk for every variant but bypass the memory cache, and the
            // animated placeholder shows until the load finishes.
            Glide.with(context)
                    .load(cast.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                    .into(holder.binding.ivCastImage);

            holder.binding.tvCastName.setText(cast.getName());
            // The person is captured per bind, so a recycled holder gets a fresh listener pointing
            // at its new row.
            holder.binding.btnCast.setOnClickListener(view -> context.startActivity(new Intent(context, CastInfoActivity.class)
                    .putExtra("player", cast)));
        } else {
            final FilmDetail.Director director = directors.get(position);
            Glide.with(context)
                    .load(director.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                    .into(holder.binding.ivCastImage);

            holder.binding.tvCastName.setText(director.getName());
            holder.binding.btnCast.setOnClickListener(view -> context.startActivity(new Intent(context, CastInfoActivity.class)
                    .putExtra("director", director)));
        }
    }

    @Override
    public int getItemCount() {
        return casts == null ? directors.size() : casts.size();
    }

    /**
     * Adapter öğesinin konum değerini döner.
     *
     * @param position Listedeki öğenin konum değeridir
     * @return Adapter öğesinin konum değeri
     */
    @Override
    public int getItemViewType(final int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    /**
     * Adapter için yönetilen item view tutucu sınıfıdır.
     */
    public class CastViewHolder extends RecyclerView.ViewHolder {
        private CastRowBinding binding;

        public CastViewHolder(final CastRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
