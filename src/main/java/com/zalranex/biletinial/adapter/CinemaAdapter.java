/*
 * Lists cinema saloons with their seances in one of two layouts chosen by the viewType field. A
 * value of 1 gives each saloon a two-column grid fed by ShowtimeAdapter. Any other value gives a
 * collapsible row fed by SessionAdapter2, where only the saloon matching selectedSaloonId is
 * expanded. A seance pick in either child adapter records the seance and saloon here and reports
 * them to the CinemaSelectListener, and tapping a collapsible row's header toggles its expansion
 * through toggleSelection. Binding and taps also write the saloon warning and group payment
 * messages into the shared AppState fields.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.callbacks.CinemaSelectListener;
import com.zalranex.binding.CinemaSeanceRowBinding;
import com.zalranex.binding.RowSeanceSalonListBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.Cinema;
import com.zalranex.util.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * Sinema salonlarını ve seanslarını listeleyen adapter sınıfı.
 */
public class CinemaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Saloon whose row is expanded; 0 means none, so all rows start collapsed.
     */
    private int selectedSaloonId = 0;
    private int selectedSeanceId = 0;
    private Context context;
    private List<Cinema> groups;
    private List<Cinema.Saloon> cinemas;
    /**
     * First group, or an empty Cinema when groups is empty; supplies the payment message and
     * branch id for every row, whatever group the saloon came from.
     */
    private Cinema defaultGroup;
    private CinemaSelectListener listener;
    /**
     * Layout mode fixed at construction; onCreateViewHolder and onBindViewHolder branch on this
     * field.
     */
    private int viewType;
    private CityPlate city;


    /**
     * This constructor leaves groups and defaultGroup null. findSaloonId and the row layout both
     * read them, so it only suits viewType 1.
     */
    public CinemaAdapter(Context context, List<Cinema.Saloon> cinemas, int selectedPosition, CinemaSelectListener listener, int type, int selectedSeance, CityPlate city) {
        this.context = context;
        this.cinemas = cinemas;
        this.listener = listener;
        this.viewType = type;
        this.selectedSeanceId = selectedSeance;
        this.city = city;
    }

    public CinemaAdapter(Context context, List<Cinema> groups, CinemaSelectListener listener, int type, int selectedSeance, CityPlate city) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
        this.viewType = type;
        this.selectedSeanceId = selectedSeance;
        this.city = city;
        this.cinemas = new ArrayList<>();
        this.defaultGroup = new Cinema();

        // Saloons are appended in group order, so position n is the nth saloon counting across
        // groups; an empty groups list leaves cinemas empty and the placeholder defaultGroup in
        // place.
        if (groups.size() > 0) {
            this.defaultGroup = groups.get(0);
            for (Cinema group : groups) {
                if (group.getSaloons().size() > 0) {
                    cinemas.addAll(group.getSaloons());
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The viewType argument carries the position, because getItemViewType returns it, so the
        // layout is chosen from the field instead.
        if (this.viewType == 1) {
            final RowSeanceSalonListBinding binding = RowSeanceSalonListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new GridViewHolder(binding);
        } else {
            final CinemaSeanceRowBinding binding = CinemaSeanceRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new CinemaViewHolder(binding);
        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (this.viewType == 1) {
            final Cinema.Saloon cinema = cinemas.get(position);

            ((GridViewHolder) holder).binding.salonNameText.setText(cinema.getSaloonName());

            // In grid mode the saloon id comes straight from the bound saloon and no svg content
            // is passed.
            final ShowtimeAdapter adapter = new ShowtimeAdapter(context, cinema, seanceId -> {
                selectedSeanceId = seanceId;
                selectedSaloonId = cinema.getSaloonId();
                listener.onCinemaSelected(selectedSaloonId, seanceId, null);
            }, selectedSeanceId);
            ((GridViewHolder) holder).binding.seanceGridList.setLayoutManager(new GridLayoutManager(context, 2));
            ((GridViewHolder) holder).binding.seanceGridList.setAdapter(adapter);
        } else {
            final Cinema.Saloon cinema = cinemas.get(position);
            ((CinemaViewHolder) holder).binding.tvCinemaName.setText(cinema.getSaloonName());
            // Each bind overwrites these shared messages, so after a layout pass they hold the
            // last bound saloon's values until a header tap sets them for the tapped one.
            AppState.infoMessage = cinema.getWarningMessage();
            AppState.paymentMessage = defaultGroup.getPaymentMessage();
            // A seance pick resolves its saloon through findSaloonId over all groups, then
            // forwards this saloon's svg content.
            final SessionAdapter2 sessionAdapter = new SessionAdapter2(context, cinema.getSeances(), seanceId -> {
                selectedSeanceId = seanceId;
                selectedSaloonId = findSaloonId(seanceId);
                listener.onCinemaSelected(selectedSaloonId, seanceId, cinema.getSvgContent());
            }, selectedSeanceId);
            ((CinemaViewHolder) holder).binding.recSeanceSalonList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ((CinemaViewHolder) holder).binding.recSeanceSalonList.setAdapter(sessionAdapter);

            ((CinemaViewHolder) holder).binding.infoIcon.setOnClickListener(view -> context.startActivity(new Intent(context, com.zalranex.biletinial.ui.activity.InfoCinemaActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("saloonId", cinema.getSaloonId())
                    .putExtra("branchId", defaultGroup.getBranchId())
                    .putExtra("selectedCity", city)));

            // selectedSaloonId is boxed for equals, so a row expands exactly when its id matches;
            // with the initial 0 every row is collapsed unless a saloon has id 0.
            boolean isSelected=cinema.getSaloonId().equals(selectedSaloonId);

            applyExpandState((CinemaAdapter.CinemaViewHolder) holder,isSelected);
        }
    }

    /**
     * Both arguments are unboxed into int fields, so neither may be null; every row is rebound so
     * the expansion and the seance highlight follow the new values.
     */
    public void updateSelection(Integer saloonId, Integer selectedSeance) {
        selectedSaloonId = saloonId;
        selectedSeanceId = selectedSeance;

        notifyDataSetChanged();
    }

    /**
     * Walks groups, then saloons, then seances, and returns the id of a saloon holding the given
     * seance, or 0 when none holds it; groups must be non-null.
     */
    public Integer findSaloonId(Integer seanceId) {
        Integer saloonId=0;
        boolean found=false;
        for (Cinema group : groups) {
            for (Cinema.Saloon saloon : group.getSaloons()) {
                for (Cinema.Saloon.Seance seance : saloon.getSeances()) {
                    if (seance.getSeanceId().equals(seanceId)) {
                        saloonId=saloon.getSaloonId();
                        found=true;
                        break;
                    }
                }

                // found also stops the saloon loop of the current group after the seance loop
                // breaks.
                if(found){
                    break;
                }
            }
        }

        return saloonId;
    }

    @Override
    public int getItemCount() {
        return this.viewType == 1 ? this.cinemas.size() : this.cinemas.size();
    }

    public Cinema.Saloon getItem(int position) {
        return cinemas.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Tapping the saloon that is already expanded collapses it and clears the seance. The
     * comparison unboxes saloonId, so it must be non-null.
     */
    public void toggleSelection(Integer saloonId) {
        if (this.selectedSaloonId == saloonId) {
            // Example: with saloon 12 expanded, tapping 12 sends (0, 0) and collapses every row;
            // tapping 15 instead sends (15, current seance) and expands 15.
            saloonId = 0;
            selectedSeanceId = 0;
        }
        this.selectedSaloonId = saloonId;
        listener.onCinemaSelected(selectedSaloonId, selectedSeanceId);

        // Rebinding all rows lets the previous saloon collapse and the new one expand in the same
        // pass.
        notifyDataSetChanged();
        this.selectedSaloonId = saloonId;
    }

    private void applyExpandState(CinemaViewHolder holder, boolean isExpanded) {
        // Each branch sets all four views, so a recycled holder never keeps the other state's list
        // visibility, arrow, name color or info icon.
        if (isExpanded) {
            holder.binding.recSeanceSalonList.setVisibility(View.VISIBLE);
            holder.binding.arrow.setImageResource(R.drawable.up_arrow);
            holder.binding.tvCinemaName.setTextColor(context.getResources().getColor(R.color.mainColor2));
            holder.binding.infoIcon.setImageResource(R.drawable.info_blue);
        } else {
            holder.binding.recSeanceSalonList.setVisibility(View.GONE);
            holder.binding.arrow.setImageResource(R.drawable.down_arrow);
            holder.binding.tvCinemaName.setTextColor(context.getResources().getColor(R.color.bg_gray));
            holder.binding.infoIcon.setImageResource(R.drawable.info_gray);
        }
    }

    /**
     * Holder for the grid layout used when viewType is 1.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        private RowSeanceSalonListBinding binding;

        public GridViewHolder(RowSeanceSalonListBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * Adapter için kullanılan item view tutucular.
     */
    public class CinemaViewHolder extends RecyclerView.ViewHolder {
        private CinemaSeanceRowBinding binding;

        public CinemaViewHolder(final CinemaSeanceRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The header tap records the tapped saloon's warning and the default group's payment
            // message before toggling, so AppState matches the saloon the user chose.
            binding.btnCinemaSeance.setOnClickListener(view -> {
                Integer index = viewType == 1 ? getAdapterPosition() : getAdapterPosition();
                AppState.infoMessage = cinemas.get(index).getWarningMessage();
                AppState.paymentMessage = defaultGroup.getPaymentMessage();
                toggleSelection(getItem(getAdapterPosition()).getSaloonId());
            });
        }
    }
}
