/*
 * Binds CityPlate rows, each showing a plate number and a city name, into a popup spinner list,
 * and hides the divider of the last row. The adapter keeps no selection of its own. The listener
 * and the PopupLayout come from the caller and are shared by every row, so both must be non-null
 * before any row is tapped.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowCitySpinnerBinding;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.CityPlate;

import com.codingending.popuplayout.PopupLayout;

import java.util.List;

/**
 * City rows for a popup spinner. A tap reports the city to the action listener and then calls
 * onDone.dismiss().
 */
public class CityChoiceAdapter extends RecyclerView.Adapter<CityChoiceAdapter.CityChoiceViewHolder> {

    private List<CityPlate> items;
    private PopupSpinner.PopupActionListener listener;
    private PopupLayout onDone;

    /**
     * Only the list, the listener and the popup are kept; the Context argument is not stored.
     */
    public CityChoiceAdapter(Context context, List<CityPlate> items, PopupSpinner.PopupActionListener listener, PopupLayout onDone) {
        this.items = items;
        this.listener = listener;
        this.onDone = onDone;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are never shared between positions and a
        // divider hidden on one row cannot show up hidden on another.
        return position;
    }

    @Override
    public CityChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RowCitySpinnerBinding binding = RowCitySpinnerBinding.inflate(inflater, parent, false);
        return new CityChoiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CityChoiceViewHolder holder, int position) {
        final CityPlate citem = items.get(position);
        holder.binding.tvPlaka.setText(citem.getPlateNo());
        holder.binding.tvCityName.setText(citem.getCityName());

        holder.binding.btnSpinner.setOnClickListener(view -> {
            // The listener runs before onDone.dismiss(), so it has the choice before that call.
            listener.onSelect(citem);
            onDone.dismiss();
        });

        // Only the row at index size - 1 hides its divider; with a single city, that one row has
        // none.
        if (position == items.size() - 1) {
            holder.binding.view.setVisibility(View.INVISIBLE);
        }
    }

    public class CityChoiceViewHolder extends RecyclerView.ViewHolder {

        private RowCitySpinnerBinding binding;

        public CityChoiceViewHolder(RowCitySpinnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
