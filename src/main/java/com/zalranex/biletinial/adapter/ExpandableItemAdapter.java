/*
 * Lists notices whose descriptions open and close beneath their titles. A title tap flips the
 * description between GONE and VISIBLE, swaps the title prefix between + and -, and switches the
 * title colour between black and mainColor2.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowFaqBinding;
import com.zalranex.model.Notice;

import java.util.List;

public class ExpandableItemAdapter extends RecyclerView.Adapter<ExpandableItemAdapter.ExpandableViewHolder> {

    private Context context;
    /**
     * May be null, which gives zero rows.
     */
    private List<Notice> items;

    public ExpandableItemAdapter(Context context, List<Notice> items) {
        this.context = context;
        this.items = items;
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
    public ExpandableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowFaqBinding binding = RowFaqBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExpandableViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ExpandableViewHolder holder, int position) {
        Notice item = items.get(position);
        // Every bind resets the row to collapsed, so an opened row closes again whenever it is
        // rebound, for example after it scrolls away and back.
        holder.binding.tvTitle.setText("+ " + item.getTitle());
        holder.binding.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
        holder.binding.tvDescription.setVisibility(View.GONE);
        // The text is set even while hidden, so opening needs only a visibility change.
        holder.binding.tvDescription.setText(item.getDescription());
        holder.binding.tvTitle.setOnClickListener(click -> {
            // The description's current visibility is the only open or closed state; nothing is
            // stored per item.
            if (holder.binding.tvDescription.getVisibility() == View.GONE) {
                holder.binding.tvTitle.setText("- " + item.getTitle());
                holder.binding.tvTitle.setTextColor(context.getResources().getColor(R.color.mainColor2));
                holder.binding.tvDescription.setVisibility(View.VISIBLE);
            } else {
                holder.binding.tvTitle.setText("+ " + item.getTitle());
                holder.binding.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                holder.binding.tvDescription.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only for its own row.
        return position;
    }

    public class ExpandableViewHolder extends RecyclerView.ViewHolder {

        private RowFaqBinding binding;

        public ExpandableViewHolder(RowFaqBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
