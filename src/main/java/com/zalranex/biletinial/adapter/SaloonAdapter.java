/*
 * Lists the saloons of one FilmShowtimes entry, showing each saloon's name above a grid of its
 * seances. For every bound row it builds a SessionAdapter, passing along the saloon, the film and
 * the CityPlate given to this adapter. The seance rows therefore have the full film and city
 * context. SessionListAdapter creates one of these for each film in its multi-cinema mode.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowInfoSaloonListBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmShowtimes;

import java.util.List;

public class SaloonAdapter extends RecyclerView.Adapter<SaloonAdapter.SaloonViewHolder> {
    private Context context;
    private FilmShowtimes film;
    private CityPlate cityPlate;
    /**
     * Rows come from this list, while film and cityPlate are the same for every row and are only
     * passed down.
     */
    private List<FilmShowtimes.Saloon> saloons;

    public SaloonAdapter(Context context, List<FilmShowtimes.Saloon> saloons, FilmShowtimes film, CityPlate cityPlate) {
        this.context = context;
        this.saloons = saloons;
        this.film = film;
        this.cityPlate = cityPlate;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a row's holder is reused only for that position and its
        // seance grid is not shared with another saloon.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null saloon list gives zero rows.
        return saloons == null ? 0 : saloons.size();
    }

    @Override
    public SaloonAdapter.SaloonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowInfoSaloonListBinding itemBinding = RowInfoSaloonListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SaloonViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final SaloonAdapter.SaloonViewHolder holder, int position) {
        FilmShowtimes.Saloon saloon = saloons.get(position);
        holder.binding.tvSalonName.setText(saloon.getSaloonName());
        // A saloon without a seance list gets no adapter, so its grid stays empty.
        if (saloon.getSeanceList() != null) {
            SessionAdapter sessionAdapter = new SessionAdapter(context, saloon.getSeanceList(), saloon, film, cityPlate);
            // A new four-column grid and adapter are built on every bind. For example, 10 seances
            // fill three rows of 4, 4 and 2.
            holder.binding.recSeances.setLayoutManager(new GridLayoutManager(context, 4));
            holder.binding.recSeances.setAdapter(sessionAdapter);
        }
    }

    public class SaloonViewHolder extends RecyclerView.ViewHolder {
        private RowInfoSaloonListBinding binding;

        public SaloonViewHolder(RowInfoSaloonListBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
