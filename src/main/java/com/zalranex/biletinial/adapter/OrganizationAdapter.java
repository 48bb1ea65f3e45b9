/*
 * Binds search results of mixed kinds into one row layout and routes each tap by the result's
 * organization list type. Type 1 is an event: its seat-plan URL and mapped organization are stored
 * in AppPreferences and OrgDetailActivity opens. Type 2 opens InfoCinemaActivity for a branch and
 * type 3 for a saloon within a branch, both with the result image as logo. Every tap first copies
 * the organizer type into AppState.cinemaMode, and each screen opened is passed the city stored in
 * AppPreferences.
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
import com.zalranex.binding.RowSearchListBinding;
import com.zalranex.model.SeanceCinema;
import com.zalranex.util.AppState;
import com.zalranex.util.EntityMapper;
import com.zalranex.util.AppPreferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

/**
 * Arama ekranında sinema, tiyatro, konser listesinin gösterilmesinde kullanılan adapter sınıfı.
 */
public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.OrganizationViewHolder> {
    private Context context;
    /**
     * May be null, in which case the list shows no rows.
     */
    private List<SeanceCinema> organizations;

    public OrganizationAdapter(Context context, List<SeanceCinema> organizations) {
        this.context = context;
        this.organizations = organizations;
    }

    @Override
    public OrganizationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RowSearchListBinding binding = RowSearchListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new OrganizationViewHolder(binding);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(OrganizationViewHolder holder, final int position) {
        final SeanceCinema organization = organizations.get(position);

        // Disk cache for all variants, memory cache skipped, animated placeholder until loaded.
        Glide.with(context)
                .load(organization.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                .into(holder.binding.organizationImage);

        holder.binding.organizationNameText.setText(organization.getName());

        //Arama listesinde istenilen içerik tipine(sinema,tiyatro,konser vb.) tıklandığında daha detaylı incileme yapılması istendiğinde çalışır
        holder.binding.searchContentButton.setOnClickListener(view -> {
            AppState.cinemaMode = organization.getOrganizerType();

            // Types outside 1 to 3 only update cinemaMode and open nothing.
            if (organization.getOrganizationListType() == 1) {
                getSessionStore().setSeatPlanUrl(organization.getSeatPlanImageUrl());
                getSessionStore().setCommonOrganization(EntityMapper.fromEventInfo(organizations.get(position)));
                context.startActivity(new Intent(context, OrgDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("filmTypes", organizations.get(position).getFilmTypes())
                        .putExtra("selectedCity", getSessionStore().getCityModel()));
            } else if (organization.getOrganizationListType() == 2) {
                // For a branch the result id is sent as branchId.
                context.startActivity(new Intent(context, com.zalranex.biletinial.ui.activity.InfoCinemaActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("branchId", organization.getId())
                        .putExtra("branchLogo", organization.getImageUrl())
                        .putExtra("selectedCity", getSessionStore().getCityModel()));
            } else if (organization.getOrganizationListType() == 3) {
                // For a saloon the result id becomes saloonId and its cinema branch id becomes
                // branchId.
                context.startActivity(new Intent(context, com.zalranex.biletinial.ui.activity.InfoCinemaActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("saloonId", organization.getId())
                        .putExtra("branchId", organization.getCinemaBranchId())
                        .putExtra("branchLogo", organization.getImageUrl())
                        .putExtra("selectedCity", getSessionStore().getCityModel())
                );
            }
        });

        // Type 1 rows show the organizer label and the first film type; all other types are
        // labeled "Mekan" with the film type hidden.
        if (organization.getOrganizationListType() == 1) {
            holder.binding.searchTypeText.setText(CinemaType.labelOf(organization.getOrganizerType()));

            if (organization.getFilmTypes() != null) {
                // The pattern splits on commas and drops the spaces around them, so "Dram ,
                // Komedi" gives ["Dram", "Komedi"] and the row shows "Dram"; a string without
                // commas is shown whole.
                final List<String> types = Arrays.asList(organization.getFilmTypes().split("\\s*,\\s*"));
                holder.binding.filmTypeText.setVisibility(View.VISIBLE);
                holder.binding.filmTypeText.setText(types.get(0));
            }
        } else {
            holder.binding.searchTypeText.setText("Mekan");
            holder.binding.filmTypeText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return organizations == null ? 0 : organizations.size();
    }

    /**
     * Adapter öğesinin konum değerini döner.
     *
     * @param position Listedeki öğenin konum değeridir
     * @return Adapter öğesinin konum değeri
     */
    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }

    /**
     * Adapter için kullanılan item view tutucu sınıfıdır.
     */
    public class OrganizationViewHolder extends RecyclerView.ViewHolder {
        private RowSearchListBinding binding;

        public OrganizationViewHolder(final RowSearchListBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }


    /**
     * Looked up on each call from the adapter's context.
     */
    protected AppPreferences getSessionStore() {
        return AppPreferences.getInstance(context);
    }
}
