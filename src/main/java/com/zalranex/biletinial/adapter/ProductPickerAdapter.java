/*
 * Shows each PageItem's title in a PageContentRowBinding row, wiring its button to a
 * ProductSelectListener and to the PopupLayout that PopupSpinner.showProductPopup builds. The
 * adapter holds the list by reference and reads it on every bind, so rows always come from the
 * caller's list.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.PageContentRowBinding;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.PageItem;

import com.codingending.popuplayout.PopupLayout;

import java.util.List;

/**
 * Lists page items. Tapping a row reports that item and then calls dismiss() on the popup it was given.
 */
public class ProductPickerAdapter extends RecyclerView.Adapter<ProductPickerAdapter.ProductViewHolder> {
    private List<PageItem> items;
    private PopupSpinner.ProductSelectListener listener;
    private PopupLayout dialog;
    /**
     * The context is accepted but not kept.
     */
    public ProductPickerAdapter(Context context, List<PageItem> items,
                                      PopupSpinner.ProductSelectListener listener,
                                      PopupLayout dialog) {
        this.items = items;
        this.listener = listener;
        this.dialog = dialog;
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind runs against it.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position as the view type gives every row its own type, so a recycled
        // holder is only reused at the position it was created for.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        PageItem item = items.get(position);
        holder.binding.typeName.setText(item.getTitle());
        // The item is captured at bind time, so a click reports the item this row was bound with.
        // The listener runs before dismiss().
        holder.binding.btnType.setOnClickListener(view -> {
            listener.onSelect(item);
            dialog.dismiss();
        });

    }

    @NonNull
    @Override
    public ProductViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToParent false lets the row's layout params
        // resolve against the RecyclerView, while RecyclerView itself attaches the row.
        PageContentRowBinding binding = PageContentRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductViewHolder(binding);

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private PageContentRowBinding binding;

        public ProductViewHolder(@NonNull PageContentRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
