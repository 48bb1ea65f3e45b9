/*
 * Displays a list of image URLs as a gallery, one RowGalleryBinding row per URL. Glide loads each
 * image into the row's image view.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowGalleryBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HallAdapter extends RecyclerView.Adapter<HallAdapter.HallViewHolder> {
    private Context context;
    private List<String> imageUrls;

    /**
     * The list is held by reference, so later changes to it show up only when the owner notifies
     * the adapter.
     */
    public HallAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for that same
        // position. onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the gallery shows zero rows instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public HallAdapter.HallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowGalleryBinding itemBinding = RowGalleryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HallViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final HallAdapter.HallViewHolder holder, int position) {
        String imageUrl = imageUrls.get(position);
        // The progress_anim drawable stays in the view until Glide finishes loading the URL at
        // this position.
        Glide.with(context).load(imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                .into(holder.binding.image);
    }

    public class HallViewHolder extends RecyclerView.ViewHolder {
        private RowGalleryBinding binding;

        public HallViewHolder(RowGalleryBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
