/*
 * Shows film or event lists in one of two row layouts, chosen by listType. Types 1 and 2 read
 * ShowtimeInfo items, and any other type reads FilmSummary items from liveItems. Type 1 uses the
 * organization row, which has an image, film types, dates, a location and buy, view-all and
 * closest-saloon buttons. The other types use the vision row, which has an image, a name and live
 * and presale badges. ShowtimeInfo taps store the seat plan URL and the mapped organization in
 * AppPreferences, while FilmSummary taps store only the mapped organization. Then
 * OrgDetailActivity opens, except that the closest-saloon button runs the ActionCallback instead.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowOrganizationsBinding;
import com.zalranex.binding.RowVisionListBinding;
import com.zalranex.biletinial.callbacks.ActionCallback;
import com.zalranex.biletinial.ui.activity.OrgDetailActivity;
import com.zalranex.model.FilmSummary;
import com.zalranex.model.FilmSummary2;
import com.zalranex.model.ShowtimeInfo;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.EntityMapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

/**
 EventListAdapter
 Etkinlik listesini gösterir.
 */
public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ShowtimeInfo> items; // Veriyi tutacak
    private List<FilmSummary> liveItems; // Veriyi tutacak
    private Integer displayMode; // 1 => En yakın salon butonu ve tür listesi gösterilir; aksi halde tür/tarih/konum alanı gösterilir.
    private int listType; // Listenin tipi belirlenir.
    private ActionCallback eventHandler;
    /**
     * Time, in elapsedRealtime milliseconds, of the last click that isClickAllowed accepted; it
     * stays 0 until the first one.
     */
    protected long lastClickTime = 0;

    /**
     * This constructor sets eventHandler but leaves liveItems null, and the other one sets
     * liveItems but not eventHandler. liveItems is read only when listType is neither 1 nor 2, and
     * eventHandler only by the closest-saloon button of type 1.
     */
    public EventListAdapter(Context context, List<ShowtimeInfo> items, int list, Integer displayMode, ActionCallback eventHandler) {
        this.context = context;
        this.items = items;
        this.displayMode = displayMode;
        this.listType = list;
        this.eventHandler = eventHandler;
        notifyDataSetChanged();
    }

    public EventListAdapter(Context context, List<ShowtimeInfo> items, List<FilmSummary> liveItems, int list, Integer displayMode) {
        this.context = context;
        this.items = items;
        this.liveItems = liveItems;
        this.displayMode = displayMode;
        this.listType = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The view type depends only on listType, so all rows of one list share a layout. Type 1 gives
     * 761 for the organization row, type 2 gives 506, and anything else gives 432; both 506 and
     * 432 use the vision row.
     */
    @Override
    public int getItemViewType(int position) {
        if (listType == 1)
            return 761;
        else if (listType == 2)
            return 506;

        return 432;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 432 || viewType == 506) {
            RowVisionListBinding binding = RowVisionListBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            viewHolder = new ItemViewHolder(binding);
        } else if (viewType == 761) {
            RowOrganizationsBinding binding = RowOrganizationsBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            viewHolder = new LiveViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilmSummary LiveVision = null;
        ShowtimeInfo NormalVision = null;
        // The source list follows listType: 1 and 2 read items, anything else reads liveItems, and
        // the other local stays null.
        if (listType == 1 || listType == 2) {
            NormalVision = items.get(position);
            EntityMapper.fromBookingDetails(NormalVision);
        } else {
            LiveVision = liveItems.get(position);
            EntityMapper.fromSeatInfo(LiveVision);
        }

        switch (getItemViewType(position)) {
            case 432:
            case 506:
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                // The live-broadcast badge appears when the row's item has a live broadcast URL.
                // Only one of the two checks can apply, because the other local is null.
                if ((LiveVision != null && LiveVision.getLiveBroadcastUrl() != null)
                        || (NormalVision != null && NormalVision.getLiveBroadcastUrl() != null)) {
                    viewHolder.binding.ivTukendi.setVisibility(View.VISIBLE);
                    viewHolder.binding.ivTukendi.setImageResource(R.drawable.ic_canliyayin);
                } else {
                    viewHolder.binding.ivTukendi.setVisibility(View.GONE);
                }

                Glide.with(context).load((listType == 1 || listType == 2 ? NormalVision.getImageUrl() : LiveVision.getImageUrl()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).apply(new RequestOptions().placeholder(R.drawable.progress_anim)).into(viewHolder.binding.ivOrganizationImage);

                viewHolder.binding.tvOrganizationName.setText((listType == 1 || listType == 2 ? NormalVision.getName() : LiveVision.getName()));
                final ItemViewHolder finalViewHolder = viewHolder;
                final FilmSummary finalLiveVision = LiveVision;
                // The listener captures the bind-time position and looks the item up again in the
                // list when clicked.
                viewHolder.binding.btnVision.setOnClickListener(view -> {
                    if (listType == 1 || listType == 2) {
                        getStore().setSeatPlanUrl(items.get(position).getSeatPlanImageUrl());
                        // fromBookingDetails turns the ShowtimeInfo into the object stored as the
                        // common organization.
                        getStore().setCommonOrganization(EntityMapper.fromBookingDetails(items.get(position)));
                        context.startActivity(new Intent(context, OrgDetailActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .putExtra("filmTypes", items.get(position).getFilmTypes())
                                .putExtra("selectedCity", getStore().getCityModel()));
                    } else {
                        FilmSummary2 t = EntityMapper.fromSeatInfo(liveItems.get(position));
                        // FilmSummary rows are stored with organizer type 1 and without a seat
                        // plan URL, unlike ShowtimeInfo rows.
                        t.setOrganizerType(Integer.valueOf(1));
                        getStore().setCommonOrganization(t);
                        context.startActivity(new Intent(context, OrgDetailActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .putExtra("filmTypes", liveItems.get(position).getFilmTypes())
                                .putExtra("selectedCity", getStore().getCityModel()));
                    }
                });

                // The presale badge can appear only on FilmSummary rows, and only when getPresale
                // is true.
                if (listType != 1 && listType != 2 && finalLiveVision.getPresale())
                    finalViewHolder.binding.ivOnSatis.setVisibility(View.VISIBLE);
                else
                    finalViewHolder.binding.ivOnSatis.setVisibility(View.GONE);

                break;
            case 761:
                LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
                liveViewHolder.position = position;

                // Organization rows use a black placeholder instead of the progress animation.
                Glide.with(context).load(NormalVision.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).apply(new RequestOptions().placeholder(R.color.black)).into(liveViewHolder.binding.organizationImage);
                liveViewHolder.binding.organizationName.setText(NormalVision.getName());
                liveViewHolder.binding.btnBuy.setOnClickListener(view -> {
                    getStore().setSeatPlanUrl(items.get(position).getSeatPlanImageUrl());
                    getStore().setCommonOrganization(EntityMapper.fromBookingDetails(items.get(position)));
                    context.startActivity(new Intent(context, OrgDetailActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("filmTypes", items.get(position).getFilmTypes())
                            .putExtra("selectedCity", getStore().getCityModel()));
                });
                // Does the same as the buy button: stores the item and opens the detail screen.
                liveViewHolder.binding.btnAllView.setOnClickListener(view -> {
                    getStore().setSeatPlanUrl(items.get(position).getSeatPlanImageUrl());
                    getStore().setCommonOrganization(EntityMapper.fromBookingDetails(items.get(position)));
                    context.startActivity(new Intent(context, OrgDetailActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("filmTypes", items.get(position).getFilmTypes())
                            .putExtra("selectedCity", getStore().getCityModel()));
                });
                // Only this button is debounced through isClickAllowed; buy and view-all are not.
                // The store is written before eventHandler.execute runs.
                liveViewHolder.binding.btnClosestSaloon.setOnClickListener(view -> {
                    if (!isClickAllowed())
                        return;

                    getStore().setSeatPlanUrl(items.get(position).getSeatPlanImageUrl());
                    getStore().setCommonOrganization(EntityMapper.fromBookingDetails(items.get(position)));
                    eventHandler.execute();
                });

                if (NormalVision.getFilmTypes() != null) {
                    // This local items hides the field for the rest of the block. The split trims
                    // spaces around commas, so "Drama , Comedy" gives [Drama, Comedy]. Both appear
                    // in the horizontal type list, and the first, Drama, also fills the single
                    // type text.
                    List<String> items = Arrays.asList(NormalVision.getFilmTypes().split("\\s*,\\s*"));
                    StringListAdapter typeAdapter = new StringListAdapter(context, items);
                    liveViewHolder.binding.filmTypes.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    liveViewHolder.binding.filmTypes.setAdapter(typeAdapter);
                    liveViewHolder.binding.filmType.setText(items.get(0));
                }
                liveViewHolder.binding.date.setText(NormalVision.getSeanceDatesDescription());
                // A live broadcast replaces the saloon name with a red, bold, 16sp CANLI YAYIN
                // label.
                if (NormalVision.getLiveBroadcastUrl() != null) {
                    liveViewHolder.binding.location.setText("CANLI YAYIN");
                    liveViewHolder.binding.location.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    liveViewHolder.binding.location.setTextColor(Color.RED);
                    liveViewHolder.binding.location.setTypeface(null, Typeface.BOLD);
                } else
                    liveViewHolder.binding.location.setText(NormalVision.getSaloonName());
                if (displayMode == 1) {
                    liveViewHolder.binding.btnClosestSaloon.setVisibility(View.VISIBLE);
                    liveViewHolder.binding.filmTypes.setVisibility(View.VISIBLE);
                    liveViewHolder.binding.areaTypeDateLoc.setVisibility(View.GONE);
                } else {
                    liveViewHolder.binding.btnClosestSaloon.setVisibility(View.GONE);
                    liveViewHolder.binding.filmTypes.setVisibility(View.GONE);
                    liveViewHolder.binding.areaTypeDateLoc.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder reads for this listType.
        return listType == 1 || listType == 2 ? items.size() : liveItems.size();
    }

    /**
     * Accepts a click only when at least 1000 ms have passed since the last accepted one, and only
     * accepted clicks reset the window. With clicks at 5000, 5600 and 6000 ms, the first and third
     * pass and the second is dropped.
     */
    public boolean isClickAllowed() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return false;

        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Each call looks up AppPreferences for this context. The chosen item goes into this store,
     * and the intent carries only the film types and the city.
     */
    protected AppPreferences getStore() {
        return AppPreferences.getInstance(context);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private RowVisionListBinding binding;

        private ItemViewHolder(RowVisionListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class LiveViewHolder extends RecyclerView.ViewHolder {
        private RowOrganizationsBinding binding;
        private int position;

        private LiveViewHolder(RowOrganizationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
