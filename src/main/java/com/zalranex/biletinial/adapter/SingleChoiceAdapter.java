/*
 * Shows CityPlate items as radio rows where at most one is checked, tracked by selectedPosition
 * rather than by the items themselves. Until the first tap, binding seeds that position from items
 * flagged as selected. A tap then reports the city, records its position and rebinds every row.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.biletinial.callbacks.CityPlateListener;
import com.zalranex.binding.RowFilterCityBinding;
import com.zalranex.model.CityPlate;

import java.util.List;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceViewHolder>{
    /**
     * -1 means no row is checked.
     */
    private int selectedPosition = -1;
    /**
     * Once true, item flags are ignored and only taps move the selection.
     */
    private boolean hasUserSelected = false;
    private List<CityPlate> items;
    private CityPlateListener listener;

    public SingleChoiceAdapter(Context context,
                               List<CityPlate> items,
                               CityPlateListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull SingleChoiceViewHolder holder, int position) {
        CityPlate item = items.get(position);
        holder.binding.radioCity.setText(item.getCityName());

        // Until the user picks one, the item flagged as selected is checked.
        if (!hasUserSelected && item.isSelected()) {
            // If several items are flagged, the one bound last wins.
            selectedPosition = position;
        }

        holder.binding.radioCity.setChecked(position == selectedPosition);
    }

    @NonNull
    @Override
    public SingleChoiceViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowFilterCityBinding binding = RowFilterCityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SingleChoiceViewHolder(binding);
    }

    public class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        private RowFilterCityBinding binding;

        public SingleChoiceViewHolder(@NonNull RowFilterCityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The listener is attached once per holder and reads getAdapterPosition() at tap time,
            // so it uses the row's current position, not the one the holder was created at.
            binding.radioCity.setOnClickListener(view -> {
                listener.onCityPlateSelected(items.get(getAdapterPosition()));
                selectedPosition = getAdapterPosition();
                hasUserSelected = true;
                // A full refresh rebinds every row so the previously checked one is unchecked. For
                // example, with position 2 checked and a tap on 5, only 5 stays checked.
                SingleChoiceAdapter.this.notifyDataSetChanged();
            });
        }
    }
}
