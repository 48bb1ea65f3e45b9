/*
 * Shows a list of strings, one per row, by putting each string into the row's couponText view. The
 * context argument is accepted but not kept.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowCouponsBinding;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {

    private List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever items move.
        return i;
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        String item = items.get(position);
        // Items are not checked, so a null element simply sets null text.
        holder.binding.couponText.setText(item);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever rebound to the position
        // it was created for.
        return position;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, because RecyclerView attaches the row itself.
        RowCouponsBinding itemBinding = RowCouponsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new StringViewHolder(itemBinding);
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {
        private RowCouponsBinding binding;

        public StringViewHolder(RowCouponsBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
