/*
 * Shows a list of movies in the shared show-all row layout. Each row gets the movie's image, title
 * and film types, and the row's location and date parts are hidden. RecyclerView creates a holder
 * per view type and binds it with the movie at the same index in the list passed to the
 * constructor.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowShowAllListBinding;
import com.zalranex.model.MoviesResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/** BannerAdapter
 Öğeleri görseli, adı ve türüyle listeler.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    private Context context;
    private List<MoviesResponse.Movie> items;

    public BannerAdapter(Context context, List<MoviesResponse.Movie> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so holders are pooled per position rather than shared
     * between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        RowShowAllListBinding binding = RowShowAllListBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        MoviesResponse.Movie banner = items.get(position);
        // Glide caches the image on disk in all forms but skips the memory cache, and shows the
        // progress animation until loading finishes.
        Glide.with(context).load(banner.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).apply(new RequestOptions().placeholder(R.drawable.progress_anim)).into(holder.binding.ivOrganizationImage);
        holder.binding.organizationNameText.setText(banner.getTitle());
        holder.binding.organizationTypeText.setText(banner.getFilmTypes());
        // The row layout also has location and date areas that a movie does not fill, so both are
        // removed from the layout.
        holder.binding.locArea.setVisibility(View.GONE);
        holder.binding.dateText.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter rather than an error.
        if (items != null)
            return items.size();

        return 0;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private RowShowAllListBinding binding;

        public BannerViewHolder(RowShowAllListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
