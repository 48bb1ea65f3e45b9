/*
 * Lists film versions in the same RowSpinnerBinding row used for dates, showing only the version
 * name. Each row is wired to the OptionListener and the PopupLayout given at construction, which
 * PopupSpinner.showOptionPopup supplies from the popup it builds.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.binding.RowSpinnerBinding;
import com.zalranex.model.SeanceDateInfo;

import com.codingending.popuplayout.PopupLayout;

import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.OptionViewHolder> {
    private List<SeanceDateInfo.FilmVersion> items;
    private PopupSpinner.OptionListener listener;
    private PopupLayout dialog;
    /**
     * The context parameter is unused; items, listener and dialog are stored by reference.
     */
    public OptionListAdapter(Context context, List<SeanceDateInfo.FilmVersion> items,
                             PopupSpinner.OptionListener listener,
                             PopupLayout dialog) {
        this.items = items;
        this.listener = listener;
        this.dialog = dialog;
    }
    @Override
    public int getItemCount() {
        // A null list is shown as zero rows, so no bind runs against it.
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
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        SeanceDateInfo.FilmVersion option = items.get(position);
        // The name goes into tvDayName, the field that holds the weekday in date rows. The
        // day-number and month fields are set to GONE, so they take no space in the row.
        holder.binding.tvDayName.setText(option.getName());
        holder.binding.tvDayNumber.setVisibility(View.GONE);
        holder.binding.tvMonthName.setVisibility(View.GONE);
        // Reports the version bound to this row, then calls dismiss() on the popup.
        holder.binding.btnSpinner.setOnClickListener(view -> {
            listener.onSelect(option);
            dialog.dismiss();
        });

        // The last row hides its view element: for 3 versions that is position 2, and earlier rows
        // leave it as inflated.
        if (position == items.size() - 1) {
            holder.binding.view.setVisibility(View.INVISIBLE);
        }

    }

    @NonNull
    @Override
    public OptionViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowSpinnerBinding binding = RowSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OptionViewHolder(binding);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        private RowSpinnerBinding binding;

        public OptionViewHolder(@NonNull RowSpinnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
