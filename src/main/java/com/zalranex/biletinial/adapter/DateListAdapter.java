/*
 * Turns each SeanceDate's server timestamp into a long Turkish date line for a popup selector row.
 * The two format objects belong to the adapter, while the listener and PopupLayout from the
 * constructor are shared by every row.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowFilterDateBinding;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.SeanceDate;

import com.codingending.popuplayout.PopupLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists session dates. A tap reports the date to the listener, then calls callback.dismiss().
 */
public class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.DateViewHolder> {

    /**
     * Parses server timestamps made of year-month-day, a literal T, then hours, minutes and
     * seconds; text of any other shape throws ParseException in onBindViewHolder.
     */
    protected SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));
    /**
     * Display form: day without a leading zero, full month name, four-digit year and weekday name,
     * in Turkish. SimpleDateFormat keeps internal state, and within this adapter both formats are
     * used only from onBindViewHolder.
     */
    protected SimpleDateFormat dayFormat = new SimpleDateFormat("d MMMM yyyy EEEE", new Locale("tr"));
    /**
     * May be null, which gives zero rows.
     */
    private List<SeanceDate> items;
    private PopupSpinner.ListItemListener listener;
    private PopupLayout callback;

    public DateListAdapter(Context context, List<SeanceDate> items, PopupSpinner.ListItemListener listener, PopupLayout callback) {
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
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowFilterDateBinding binding = RowFilterDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DateViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        SeanceDate item = items.get(position);
        // On a parse failure the stack trace is printed and typeName is not set by this bind, yet
        // the row still reacts to taps.
        try {
            Date date = this.apiDateFormat.parse(item.getSeanceDate());
            holder.binding.typeName.setText(this.dayFormat.format(date));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // The listener receives the whole SeanceDate, not the formatted text shown in the row.
        holder.binding.btnType.setOnClickListener((view) -> {
            listener.onSelect(item);
            callback.dismiss();
        });
        //hide the divider for last item
        if (position == items.size() - 1) {
            holder.binding.view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A unique view type per position keeps the last-row divider state from reaching other
        // rows.
        return position;
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        private RowFilterDateBinding binding;

        public DateViewHolder(RowFilterDateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
