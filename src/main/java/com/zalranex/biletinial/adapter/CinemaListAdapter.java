/*
 * Lists cinema branches as expandable rows. Tapping a row expands it to show a nested list of its
 * saloons and seances, built by a child CinemaAdapter, and tapping it again collapses it. The
 * adapter keeps the expanded branch id and the chosen saloon and seance ids, and hands them to the
 * child adapter on every bind. It calls the SelectionCallback's setSelection on expand or
 * collapse, and its onSelectionChanged when a seance is chosen in the child list.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.CinemaSeanceRowBinding;
import com.zalranex.biletinial.callbacks.CinemaSelectListener;
import com.zalranex.biletinial.callbacks.SelectionCallback;
import com.zalranex.biletinial.ui.activity.InfoCinemaActivity;
import com.zalranex.model.Cinema;
import com.zalranex.model.CityPlate;

import java.util.List;

/** CinemaListAdapter
 Sinemaların listesini gösterir.
 */
public class CinemaListAdapter extends RecyclerView.Adapter<CinemaListAdapter.CinemaViewHolder> {
    private Context context;
    private List<Cinema> items;
    /**
     * selectedId is the branch id of the expanded cinema, and 0 means none is expanded.
     * selectedSaloonId and selectedSeanceId hold the chosen saloon and seance; both reset to 0 when
     * the expanded cinema is collapsed.
     */
    private Integer type, selectedId = 0, selectedSaloonId=0, selectedSeanceId=0;
    private CityPlate selectedCity;
    private SelectionCallback listener;

    public CinemaListAdapter(Context context, List<Cinema> items, SelectionCallback listener, Integer type, CityPlate selectedCity) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.type = type;
        this.selectedCity = selectedCity;
    }

    /**
     * Switches a row between its two looks. An expanded row shows its seance list, an up arrow,
     * the main colour for the name and the blue info icon. A collapsed row hides the list and uses
     * the down arrow, a grey name and the grey info icon.
     */
    private void updateViewState(CinemaViewHolder holder, boolean isSelected) {
        if (isSelected) {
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
     * Tapping the expanded cinema collapses it and clears the saloon and seance. Tapping another
     * cinema changes only selectedId and keeps the previous saloon and seance ids. The listener is
     * told in both cases, and then every row rebinds.
     */
    private void selectItem(Integer id) {
        if (selectedId.equals(id)) {
            selectedId = 0;
            selectedSaloonId = 0;
            selectedSeanceId = 0;
        }
        else
            selectedId = id;
        // The callback gets the values after the change. A collapse reports (0, 0, 0), and moving
        // from branch 5 to branch 7 reports 7 with the saloon and seance ids chosen under branch
        // 5.
        listener.setSelection(selectedId, selectedSaloonId, selectedSeanceId);
        // A full refresh is needed because both the newly expanded row and the previously expanded
        // one change their look.
        notifyDataSetChanged();
    }

    private Cinema getItem(int position) {
        // Positions outside the list, such as the -1 that getAdapterPosition returns for a holder
        // no longer bound, fall back to the first cinema instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : items.get(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public CinemaViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        CinemaSeanceRowBinding binding = CinemaSeanceRowBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        return new CinemaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CinemaViewHolder holder, int position) {
        Cinema cinema = items.get(position);
        holder.binding.tvCinemaName.setText(cinema.getBranchName());

        // A new child adapter is built on every bind. Only the three-argument onCinemaSelected records the
        // saloon and seance and reports them; the two-argument one does nothing.
        final CinemaAdapter cinemaAdapter = new CinemaAdapter(context,
                cinema.getSaloons(),
                cinema.getBranchId(),
                new CinemaSelectListener() {
                    @Override
                    public void onCinemaSelected(Integer saloonId, Integer seanceId) {

                    }

                    @Override
                    public void onCinemaSelected(Integer saloonId, Integer seanceId, String svgContent) {
                        // Storing the ids here lets the next rebind pass them back to a fresh
                        // child adapter, so the choice survives notifyDataSetChanged.
                        selectedSaloonId = saloonId;
                        selectedSeanceId = seanceId;
                        listener.onSelectionChanged(selectedId, saloonId, seanceId);
                    }
                },
                type,
                selectedSeanceId,
                selectedCity);
        cinemaAdapter.updateSelection(selectedSaloonId, selectedSeanceId);
        holder.binding.recSeanceSalonList.setHasFixedSize(true);
        holder.binding.recSeanceSalonList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.binding.recSeanceSalonList.setAdapter(cinemaAdapter);

        // The info icon opens the branch details screen with this cinema's branch id and the
        // current city.
        holder.binding.infoIcon.setOnClickListener(view ->
                context.startActivity(new Intent(context, InfoCinemaActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("branchId", cinema.getBranchId())
                        .putExtra("selectedCity", selectedCity)));

        // Only the row whose branch id equals selectedId is drawn expanded. equals compares the
        // Integer values, where == would compare object identity.
        updateViewState(holder, cinema.getBranchId().equals(selectedId));
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;

        return items.size();
    }

    public void setSelection(Integer branchId, Integer saloonId, Integer seanceId) {
        // Unlike selectItem, this sets all three ids as given and does not call the callback, so a
        // host can restore a selection it already knows.
        selectedId = branchId;
        selectedSaloonId = saloonId;
        selectedSeanceId = seanceId;
        notifyDataSetChanged();
    }

    public class CinemaViewHolder extends RecyclerView.ViewHolder {
        private CinemaSeanceRowBinding binding;

        public CinemaViewHolder(CinemaSeanceRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click listener is set once per holder and reads the holder's position at click
            // time, so it follows whichever row the holder is bound to.
            binding.btnCinemaSeance.setOnClickListener(view -> selectItem(getItem(getAdapterPosition()).getBranchId()));
        }
    }
}
