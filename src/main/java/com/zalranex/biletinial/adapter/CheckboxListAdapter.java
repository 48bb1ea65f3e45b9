/*
 * Shows each NamedItem as a checkbox row whose checked state mirrors the item's selected flag.
 * Binding writes the flag into the checkbox, and a user toggle writes it back into the same
 * NamedItem object held in the list, after notifying the NamedItemListener.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.biletinial.callbacks.NamedItemListener;
import com.zalranex.binding.FilterBranchRowBinding;
import com.zalranex.model.NamedItem;

import java.util.List;

public class CheckboxListAdapter extends RecyclerView.Adapter<CheckboxListAdapter.CheckboxViewHolder> {
    private List<NamedItem> items;
    private NamedItemListener listener;
    /**
     * The context argument is not stored. Only the list reference and the listener are kept, so
     * later edits to that list reach the rows only after a notify call.
     */
    public CheckboxListAdapter(Context context, List<NamedItem> items, NamedItemListener listener) {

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
        // Every position gets its own view type, so RecyclerView only reuses a holder for the
        // position it was created for.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckboxViewHolder holder, int position) {
        NamedItem item = items.get(position);
        holder.binding.checkboxBranch.setText(item.getName());
        // Clearing the listener first keeps setChecked from firing the callback attached by an
        // earlier bind, which would otherwise flip that earlier item.
        holder.binding.checkboxBranch.setOnCheckedChangeListener(null);
        holder.binding.checkboxBranch.setChecked(item.isSelected());
        holder.binding.checkboxBranch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The listener runs before setSelected, so inside onItemSelected the item still
            // reports its old state.
            listener.onItemSelected(item);
            item.setSelected(isChecked);
        });
    }

    @NonNull
    @Override
    public CheckboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FilterBranchRowBinding binding = FilterBranchRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CheckboxViewHolder(binding);
    }

    public class CheckboxViewHolder extends RecyclerView.ViewHolder {
        private FilterBranchRowBinding binding;

        public CheckboxViewHolder(@NonNull FilterBranchRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
