/*
 * Binds a list of CinemaType values into OrganizerSpinnerItemBinding rows for a popup selector,
 * giving every position its own view type and drawing the last row without its divider; the
 * listener and PopupLayout given to the constructor are shared by every row's click handler.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.OrganizerSpinnerItemBinding;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.biletinial.popups.PopupSpinner;

import com.codingending.popuplayout.PopupLayout;

import java.util.List;

/**
 * Lists category choices, each with its label and icon. A tap reports the choice, then calls
 * callback.dismiss().
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so the popup shows empty instead of
     * failing.
     */
    private List<CinemaType> items;
    private PopupSpinner.SimpleChoiceListener listener;
    private PopupLayout callback;

    public CategoryAdapter(Context context, List<CinemaType> items, PopupSpinner.SimpleChoiceListener listener, PopupLayout callback) {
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
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        OrganizerSpinnerItemBinding binding = OrganizerSpinnerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The click lambda below captures this item, so each row reports the object bound at its
        // own position.
        CinemaType item = items.get(position);
        holder.binding.typeName.setText(item.getLabel());
        holder.binding.typeImage.setImageResource(item.getIconRes());
        // The listener gets the choice before callback.dismiss() runs.
        holder.binding.btnType.setOnClickListener((view) -> {
            listener.onSelect(item);
            callback.dismiss();

        });
        //hide the divider for last item
        if (position == items.size() - 1) {
            // INVISIBLE, unlike GONE, keeps the divider's space, so the last row stays as tall as
            // the others.
            holder.binding.view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is reused only for that same
        // position, so the divider hidden on the last row never turns up hidden on another row.
        return position;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private OrganizerSpinnerItemBinding binding;

        public CategoryViewHolder(OrganizerSpinnerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
