/*
 * Shows product images, loading each ProductItem's image URL with Glide into the row's image view.
 * Glide caches both the source and the transformed images on disk but skips the memory cache, so a
 * row that comes back into view is loaded from disk rather than memory. An animated placeholder is
 * shown until each image arrives.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.SmartMakersRowBinding;
import com.zalranex.model.parcel.ProductItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>
{
    private Context context;
    /**
     * Stored by reference; a null list yields zero rows.
     */
    private List<ProductItem> photos;

    public class ImageViewHolder
            extends RecyclerView.ViewHolder
    {
        private SmartMakersRowBinding binding;

        public ImageViewHolder(SmartMakersRowBinding _binding)
        {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }

    public ImageAdapter(Context context, List<ProductItem> photos)
    {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getItemCount()
    {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position)
    {
        final ProductItem xProductItem = photos.get(position);

        // Glide requests are tied to the adapter's context lifecycle, and calling into() on a
        // reused image view cancels that view's earlier request, so a late image cannot land in
        // the wrong row.
        Glide.with(context).load(xProductItem.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                .into(holder.binding.ivSmartMakers);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so a holder only ever shows one position's image.
        return position;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ImageViewHolder(SmartMakersRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
