/*
 * Binds SeanceDate2 rows, each showing only the date description, into a popup spinner list, and
 * hides the separator of the last row. Selection state lives in the caller: the CheckItemListener
 * and the PopupLayout are passed in and shared by every row, so both must be non-null before a row
 * is tapped.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowEventDateSpinnerBinding;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.SeanceDate2;

import com.codingending.popuplayout.PopupLayout;

import java.util.List;

/**
 * Seance date rows for a popup spinner. A tap reports the date to the listener and then calls
 * onDone.dismiss().
 */
public class ItemChoiceAdapter extends RecyclerView.Adapter<ItemChoiceAdapter.ItemChoiceViewHolder> {

    private List<SeanceDate2> items;
    private PopupSpinner.CheckItemListener listener;
    private PopupLayout onDone;

    /**
     * Only the list, the listener and the popup are kept; the Context argument is not stored.
     */
    public ItemChoiceAdapter(Context context, List<SeanceDate2> items, PopupSpinner.CheckItemListener listener, PopupLayout onDone) {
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
        // Each position has its own view type, so holders are never shared between positions and
        // the hidden separator stays on the row it was set for.
        return position;
    }

    @Override
    public ItemChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RowEventDateSpinnerBinding binding = RowEventDateSpinnerBinding.inflate(inflater, parent, false);
        return new ItemChoiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemChoiceViewHolder holder, int position) {
        final SeanceDate2 ditem = items.get(position);
        holder.binding.typeNameText.setText(ditem.getSeanceDateDesc());

        holder.binding.typeButton.setOnClickListener(view -> {
            // The listener runs before onDone.dismiss(), so it has the choice before that call.
            listener.onSelect(ditem);
            onDone.dismiss();
        });

        // Only the row at index size - 1 hides its separator; with one date, that row has none.
        if (position == items.size() - 1) {
            holder.binding.separatorView.setVisibility(View.INVISIBLE);
        }
    }

    public class ItemChoiceViewHolder extends RecyclerView.ViewHolder {

        private RowEventDateSpinnerBinding binding;

        public ItemChoiceViewHolder(RowEventDateSpinnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
