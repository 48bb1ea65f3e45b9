/*
 * Shows the text of each LookupItem in a RowEventDateSpinnerBinding row of a popup selector; the
 * listener and PopupLayout given to the constructor serve every row.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowEventDateSpinnerBinding;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.LookupItem;

import com.codingending.popuplayout.PopupLayout;

import java.util.List;

/**
 * Lists lookup values. A tap reports the item to the listener, then calls callback.dismiss().
 */
public class SelectableListAdapter extends RecyclerView.Adapter<SelectableListAdapter.SelectableViewHolder> {

    /**
     * May be null, which gives zero rows instead of an error.
     */
    private List<LookupItem> items;
    private PopupSpinner.ValueListener listener;
    private PopupLayout callback;

    public SelectableListAdapter(Context context, List<LookupItem> items, PopupSpinner.ValueListener listener, PopupLayout callback) {
        this.items = items;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        if (this.items == null)
            return 0;
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        RowEventDateSpinnerBinding binding = RowEventDateSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SelectableViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        // Captured by the click lambda, so each row reports the item bound at its own position.
        LookupItem item = items.get(position);
        holder.binding.typeNameText.setText(item.getText());
        holder.binding.typeButton.setOnClickListener((view) -> {
            listener.onSelect(item);
            // Because dismissal comes after the listener call, the listener runs while the popup
            // is still open.
            callback.dismiss();

        });
        //hide the divider for last item
        if (position == items.size() - 1) {
            // INVISIBLE keeps the separator's space, so all rows stay the same height.
            holder.binding.separatorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so the hidden separator stays with the last row's holder and
        // is never reused for another row.
        return position;
    }

    public class SelectableViewHolder extends RecyclerView.ViewHolder {

        private RowEventDateSpinnerBinding binding;

        public SelectableViewHolder(RowEventDateSpinnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
