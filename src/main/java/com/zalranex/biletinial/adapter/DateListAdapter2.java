/*
 * Binds each SeanceDate from its date string, which must be in dd-MM-yyyy form, into three
 * Turkish-locale text fields on a RowSpinnerBinding row. The PopupLayout passed in is the one
 * closed after a tap, and PopupSpinner.showDatePopup creates this adapter with the popup it shows.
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.codingending.popuplayout.PopupLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists dates as day number, month name and weekday. Tapping a row reports the date and then calls
 * dismiss() on the popup.
 */
public class DateListAdapter2 extends RecyclerView.Adapter<DateListAdapter2.DateViewHolder> {
    private List<SeanceDateInfo.SeanceDate> items;
    private PopupSpinner.DateItemListener listener;
    private PopupLayout dialog;
    public DateListAdapter2(Context context, List<SeanceDateInfo.SeanceDate> items,
                                 PopupSpinner.DateItemListener listener,
                                 PopupLayout dialog) {
        this.items = items;
        this.listener = listener;
        this.dialog = dialog;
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
        // Returning the position as the view type gives each row its own type, so holders are not
        // shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        SeanceDateInfo.SeanceDate item = items.get(position);

        // The parser and the three output formats all use the Turkish locale, so month and weekday
        // names come out in Turkish. The dd pattern keeps a leading zero, so day 5 shows as 05.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", new Locale("tr"));
        SimpleDateFormat sdfDayNumber = new SimpleDateFormat("dd", new Locale("tr"));
        SimpleDateFormat sdfMonthName = new SimpleDateFormat("MMMM", new Locale("tr"));
        SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE", new Locale("tr"));
        String dateStr = item.getSeanceDate();
        try {
            // A string that cannot be parsed throws ParseException, and the three text views keep
            // whatever text the layout or an earlier bind gave them.
            Date date = sdf.parse(dateStr);
            holder.binding.tvDayNumber.setText(sdfDayNumber.format(date));
            holder.binding.tvMonthName.setText(sdfMonthName.format(date));
            holder.binding.tvDayName.setText(sdfDay.format(date));


        } catch (ParseException e) {
            // The failure is reported to Crashlytics and printed, and binding carries on to set
            // the click listener.
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

        holder.binding.btnSpinner.setOnClickListener(view -> {
            // Selection is reported before dismiss(), with the item captured when this row was
            // bound.
            listener.onSelect(item);
            dialog.dismiss();

        });

        // Only the final row hides its bottom view: with 5 items, only position 4 does.
        if (position == items.size() - 1) {
            holder.binding.view.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowSpinnerBinding binding = RowSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DateViewHolder(binding);
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        private RowSpinnerBinding binding;

        public DateViewHolder(@NonNull RowSpinnerBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }


    }



}
