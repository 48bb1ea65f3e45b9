/*
 * Shows a content list in one of two modes chosen by contentType: 2 binds ShowtimeInfo items as
 * view type 506, any other value binds FilmSummary secondaryItems as 432, both into the same row
 * layout. Each row loads its image through Glide, marks live broadcasts with a badge, and on tap
 * stores a mapped organization in AppPreferences before opening OrgDetailActivity with the film
 * types and selected city. Showtime rows also store the seat-plan URL, pass the city ids and set
 * AppState.cinemaMode from the organizer type. Location and date lines appear only for showtimes
 * whose organizer type is not cinema.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.biletinial.ui.activity.OrgDetailActivity;
import com.zalranex.binding.RowShowAllListBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmSummary;
import com.zalranex.model.ShowtimeInfo;
import com.zalranex.util.AppState;
import com.zalranex.util.EntityMapper;
import com.zalranex.util.AppPreferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * İçerik ana sayfalarında bulunan seans veya vizyondaki filmlerin yönetildiği adapter sınıfı
 */
public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ShowtimeInfo> items;
    private List<FilmSummary> secondaryItems;
    /**
     * Fixed per adapter, so every row has the same view type.
     */
    private int contentType;
    private CityPlate city;

    public ContentAdapter(Context context, List<ShowtimeInfo> items, List<FilmSummary> secondaryItems, int contentType, final CityPlate city) {
        this.context = context;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.contentType = contentType;
        this.city = city;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count follows items whenever it is non-null and falls back to secondaryItems only
        // when items is null, while binding picks the list by contentType, so callers pass the
        // list that matches contentType.
        if (this.items != null) {
            return items.size();
        } else if (this.secondaryItems != null) {
            return secondaryItems.size();
        }
        return 0;
    }

    /**
     * 506: seans listesi, 432: film listesi.
     */
    @Override
    public int getItemViewType(final int position) {
        if (contentType == 2) {
            return 506;
        } else {
            return 432;
        }
    }

    /**
     * New view holders are created when needed.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // getItemViewType only returns 432 or 506, so a binding is always inflated and the null
        // start value is never returned.
        RecyclerView.ViewHolder holder = null;

        if (viewType == 432 || viewType == 506) {
            RowShowAllListBinding binding = RowShowAllListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            holder = new ContentViewHolder(binding);
        }
        return holder;
    }

    /**
     * View holder'a gerekli değerler gönderilerek işlemler yapılır.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ShowtimeInfo query = null;
        FilmSummary filterModel = null;

        ContentViewHolder contentHolder;

        // Only the list matching contentType is read; the other local stays null.
        if (contentType == 2) {
            query = items.get(position);
            EntityMapper.fromBookingDetails(query);
        } else {
            filterModel = secondaryItems.get(position);
            EntityMapper.fromSeatInfo(filterModel);
        }

        final int viewType = getItemViewType(position);

        switch (viewType) {
            case 506:
                contentHolder = (ContentViewHolder) holder;
                // The badge view is set both ways so a recycled holder does not keep a live badge
                // from another row.
                if (query != null && query.getLiveBroadcastUrl() != null) {
                    contentHolder.binding.ivTukendi.setVisibility(View.VISIBLE);
                    contentHolder.binding.ivTukendi.setImageResource(R.drawable.ic_canliyayin);
                } else {
                    contentHolder.binding.ivTukendi.setVisibility(View.GONE);
                }

                // Disk cache for all variants, memory cache skipped, animated placeholder until
                // loaded.
                Glide.with(context)
                        .load(query.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                        .into(contentHolder.binding.ivOrganizationImage);
                contentHolder.binding.organizationNameText.setText(query.getName());
                // The handler reads items by the position captured at bind time and stores the
                // seat plan URL and mapped organization before starting OrgDetailActivity.
                contentHolder.binding.visionButton.setOnClickListener(view -> {
                    getSessionStore().setSeatPlanUrl(items.get(position).getSeatPlanImageUrl());
                    getSessionStore().setCommonOrganization(EntityMapper.fromBookingDetails(items.get(position)));
                    context.startActivity(new Intent(context, OrgDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("cityIdList", items.get(position).getCityIds())
                            .putExtra("filmTypes", items.get(position).getFilmTypes())
                            .putExtra("selectedCity", city));
                    AppState.cinemaMode = items.get(position).getOrganizerType();
                });
                // The film types text is shown as given, without splitting.
                contentHolder.binding.organizationTypeText.setText(query.getFilmTypes());
                // Non-cinema showtimes show the date description and a "city | saloon" location,
                // then return early so the hiding at the end is skipped; cinema showtimes fall
                // through to it.
                if (query.getOrganizerType() != CinemaType.Sinema.getId()) {
                    contentHolder.binding.locArea.setVisibility(View.VISIBLE);
                    contentHolder.binding.dateText.setVisibility(View.VISIBLE);
                    contentHolder.binding.dateText.setText(query.getSeanceDatesDescription());
                    contentHolder.binding.locationNameText.setText(query.getCityName() + " | " + query.getSaloonName());
                    return;
                }
                break;
            case 432:
                contentHolder = (ContentViewHolder) holder;
                if (filterModel != null && filterModel.getLiveBroadcastUrl() != null) {
                    contentHolder.binding.ivTukendi.setVisibility(View.VISIBLE);
                    contentHolder.binding.ivTukendi.setImageResource(R.drawable.ic_canliyayin);
                } else {
                    contentHolder.binding.ivTukendi.setVisibility(View.GONE);
                }

                Glide.with(context)
                        .load(filterModel.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                        .into(contentHolder.binding.ivOrganizationImage);

                contentHolder.binding.organizationNameText.setText(filterModel.getName());
                // Film rows store only the mapped organization, with no seat plan URL, city ids or
                // cinemaMode change.
                contentHolder.binding.visionButton.setOnClickListener(view -> {
                    getSessionStore().setCommonOrganization(EntityMapper.fromSeatInfo(secondaryItems.get(position)));
                    context.startActivity(new Intent(context, OrgDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("filmTypes", secondaryItems.get(position).getFilmTypes())
                            .putExtra("selectedCity", city));
                });

                contentHolder.binding.organizationTypeText.setText(filterModel.getFilmTypes());

                // The presale badge is shown for presale films and hidden for the rest, because a
                // recycled holder may have shown it.
                if (filterModel.getPresale()) {
                    contentHolder.binding.ivOnSatis.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.binding.ivOnSatis.setVisibility(View.GONE);
                }
                break;
            default:
                // Not reached with the two view types above; returns without touching the location
                // views.
                return;
        }

        // Runs for film rows and cinema showtimes, hiding location and date views that a recycled
        // non-cinema showtime row may have shown.
        contentHolder.binding.locArea.setVisibility(View.GONE);
        contentHolder.binding.dateText.setVisibility(View.GONE);
    }

    /**
     * AppPreferences instance for this adapter's context, looked up on each call.
     */
    protected AppPreferences getSessionStore() {
        return AppPreferences.getInstance(context);
    }

    /**
     * Adapter için yönetilen item view sınıflarıdır.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by both view types, which is why onCreateViewHolder inflates the same layout for
         * 432 and 506.
         */
        private RowShowAllListBinding binding;

        private ContentViewHolder(final RowShowAllListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
