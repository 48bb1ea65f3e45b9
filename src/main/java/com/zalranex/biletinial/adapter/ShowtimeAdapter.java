/*
 * Shows one saloon's seances as a grid of buttons with the hour and film version, highlighting the
 * seance whose id equals selectedId. Tapping a button sets the saloon's warning message in
 * AppState, records that seance id and reports it to the SessionSelectListener. The highlight is
 * redrawn only when the rows are bound again.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowGridRowsBinding;
import com.zalranex.biletinial.callbacks.SessionSelectListener;
import com.zalranex.model.Cinema;
import com.zalranex.util.AppState;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** ShowtimeAdapter
 Sinemaların seanslarını listeler.
 */
public class ShowtimeAdapter extends RecyclerView.Adapter<ShowtimeAdapter.TimeViewHolder> {
    private Context context;
    private Cinema.Saloon dates;
    private SessionSelectListener listener;
    /**
     * Id of the highlighted seance; the constructor replaces the default 0 with the caller's
     * value.
     */
    private Integer selectedId = 0;

    public ShowtimeAdapter(Context context, Cinema.Saloon dates, SessionSelectListener listener, Integer selectedId) {
        this.context = context;
        this.dates = dates;
        this.listener = listener;
        this.selectedId = selectedId;
    }

    /**
     * Selected rows get the blue background with white text, and others the white background with
     * grey text. The background drawable id is also set as the view's tag, so it can be read back
     * from the view.
     */
    private void updateSelection(TimeViewHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.binding.btnGridRow.setBackgroundResource(R.drawable.rectangle_blue_area);
            holder.binding.btnGridRow.setTag(R.drawable.rectangle_blue_area);
            holder.binding.tvHour.setTextColor(context.getResources().getColor(R.color.white));
            holder.binding.tvType.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.binding.btnGridRow.setBackgroundResource(R.drawable.rectangle_white_area);
            holder.binding.btnGridRow.setTag(R.drawable.rectangle_white_area);
            holder.binding.tvHour.setTextColor(context.getResources().getColor(R.color.bg_gray));
            holder.binding.tvType.setTextColor(context.getResources().getColor(R.color.bg_gray));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are pooled per position.
        return position;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        RowGridRowsBinding binding = RowGridRowsBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        return new TimeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        Cinema.Saloon.Seance saloon = dates.getSeances().get(position);

        // Dates in day.month.year hour:minute:second form show only the hour and minute, so
        // 20:30:00 becomes 20:30. A parse failure leaves the hour text unset and is reported to
        // Crashlytics.
        SimpleDateFormat inputFormat = new SimpleDateFormat("d.MM.yyyy HH:mm:ss", new Locale("tr"));
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));
        String inputDateStr = saloon.getSeanceDate();
        Date date = null;
        try {
            date = inputFormat.parse(inputDateStr);
            String outputDateStr = outputFormat.format(date);
            holder.binding.tvHour.setText(outputDateStr);
        } catch (ParseException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

        holder.binding.tvType.setText(saloon.getFilmVersionName());
        // equals compares the Integer values, where == would compare object identity.
        updateSelection(holder, saloon.getSeanceId().equals(selectedId));
    }

    @Override
    public int getItemCount() {
        // A null saloon gives an empty grid; otherwise the count is the size of its seance list.
        if (dates == null)
            return 0;

        return dates.getSeances().size();
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        private RowGridRowsBinding binding;

        public TimeViewHolder(RowGridRowsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.btnGridRow.setOnClickListener(view -> {
                AppState.infoMessage = dates.getWarningMessage();
                // The seance is looked up at click time from the holder's current position.
                selectedId = dates.getSeances().get(getAdapterPosition()).getSeanceId();
                listener.onSessionSelected(selectedId);
            });
        }
    }
}
