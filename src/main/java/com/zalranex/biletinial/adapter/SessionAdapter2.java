/*
 * Binds one saloon's seances as rows showing hour, long date and sales opening text, and styles
 * each row by selection and sale state. A row is drawn blue when its seance id equals selectedId
 * and white otherwise, and the sale checks then may override that with a disabled gray or red
 * style. A row tap stores the seance id as selectedId and passes it to the SessionSelectListener,
 * but the adapter does not rebind itself, so the new highlight appears only when the rows are
 * bound again.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.callbacks.SessionSelectListener;
import com.zalranex.binding.OtherLineSeanceRowBinding;
import com.zalranex.model.Cinema;
import com.zalranex.util.AppUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Localde farklı tip seans listesinde kullanılan adapter sınıfıdır
 */
public class SessionAdapter2 extends RecyclerView.Adapter<SessionAdapter2.SessionViewHolder> {
    private Context context;
    private List<Cinema.Saloon.Seance> items;
    private SessionSelectListener listener;
    /**
     * Seance id drawn highlighted; compared with equals, so 0 or null highlights nothing unless a
     * seance has that id.
     */
    private Integer selectedId = 0;


    public SessionAdapter2(Context context, List<Cinema.Saloon.Seance> items, SessionSelectListener listener, Integer selectedId) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedId = selectedId;
    }

    @Override
    public SessionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final OtherLineSeanceRowBinding binding = OtherLineSeanceRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new SessionViewHolder(binding);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(SessionViewHolder holder, int position) {
        Cinema.Saloon.Seance seance = items.get(position);
        // The seance date must match d.MM.yyyy HH:mm:ss; on a mismatch the hour and date views
        // keep their previous text, which on a recycled holder belongs to another seance.
        final SimpleDateFormat sdfFull = new SimpleDateFormat("d.MM.yyyy HH:mm:ss",
                new Locale("tr"));
        final SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm",
                new Locale("tr"));
        final SimpleDateFormat dayFormat = new SimpleDateFormat("d", new Locale("tr"));
        final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", new Locale("tr"));
        final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", new Locale("tr"));
        final SimpleDateFormat dayOfTheWeek = new SimpleDateFormat("EEEE", new Locale("tr"));
        final Date date;
        final String seanceDate = seance.getSeanceDate();
        holder.binding.tvSoonDesc.setText("Satışa Açılma Zamanı: " + seance.getSalesTime());
        try {
            date = sdfFull.parse(seanceDate);
            holder.binding.tvHour.setText(sdfHour.format(date));
            // Joined as day, full Turkish month name, year and weekday name, separated by spaces.
            holder.binding.tvDate.setText(dayFormat.format(date) + " " +
                    monthFormat.format(date) + " " + yearFormat.format(date) + " " + dayOfTheWeek.format(date));
        } catch (ParseException e) {
            // Parse failures are reported to Crashlytics and the row still gets its status
            // styling.
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

        boolean isSelected=seance.getSeanceId().equals(selectedId);

        bindStatusStyle(holder,isSelected);
        // Restored on every bind because bindState and bindUnselected may hide it.
        holder.binding.rightArrow.setVisibility(View.VISIBLE);
        // When both times exist and the seance time is not after the sales time, the row is
        // labeled "Ücretsizdir" and disabled in gray. Otherwise a positive seat control with sale
        // not true disables it in red with the sales opening text, a seat control of 0 or less
        // marks it "Tükendi" in red, and a positive seat control with sale true keeps the
        // selection style.
        if (seance.getSeanceTime() != null && seance.getSalesDateTime() != null) {
            // compareTo at or below 0 includes equal times, so a seance time equal to the sales
            // time also takes this branch.
            if (seance.getSeanceTime().compareTo(seance.getSalesDateTime()) <= 0) {
                holder.binding.tvSoonDesc.setText("Ücretsizdir");
                bindUnselected(holder);
            } else if (seance.getSeatControl() > 0) {
                if (seance.getSale() != true) {
                    bindState(holder,false);
                }
            } else {
                bindState(holder,true);
            }
        } else {
            // Without both times the same seat and sale checks apply, minus the free case.
            if (seance.getSeatControl() > 0) {
                if (seance.getSale() != true) {
                    bindState(holder,false);
                }
            } else {
                bindState(holder,true);
            }
        }

        // A null flag counts as false; open-ticket seances hide the end layout and set the date
        // text last, overriding the parsed date.
        if (seance.getOpenTicket() != null && seance.getOpenTicket() == true) {
            holder.binding.endLayout.setVisibility(View.GONE);
            holder.binding.tvDate.setText("Açık Bilet Satın Al");
        }
    }

    /**
     * Seans listesinde gösterilen listey öğesinin konum değerini döner.
     *
     * @param position Position of the item
     * @return Layout position of the grid item
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Adapter için kullanılan item view tutucular.
     */
    public class SessionViewHolder extends RecyclerView.ViewHolder {
        private OtherLineSeanceRowBinding binding;

        public SessionViewHolder(final OtherLineSeanceRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // getAdapterPosition is read at tap time, so the id belongs to the row currently in
            // that slot.
            binding.btnLineRow.setOnClickListener(view -> {
                selectedId = items.get(getAdapterPosition()).getSeanceId();
                listener.onSessionSelected(selectedId);
            });
        }
    }

    /**
     * isLeftControl true gives the sold-out look with "Tükendi" in the hour view; false keeps the
     * hour, hides the arrow and shows the sales opening text. Both disable the row through
     * AppUtils and use a red background with white text and icons.
     */
    private void bindState(SessionViewHolder holder, boolean isLeftControl) {
        AppUtils.setEnabledRecursive(holder.binding.btnLineRow, false);

        if (isLeftControl==true)
        {
            holder.binding.tvHour.setText("Tükendi");
            holder.binding.btnLineRow.setBackgroundResource(R.drawable.rectangle_red_area);
            // The tag always mirrors the background resource id.
            holder.binding.btnLineRow.setTag(R.drawable.rectangle_red_area);
        }
        else
        {
            holder.binding.rightArrow.setVisibility(View.INVISIBLE);
            holder.binding.btnLineRow.setBackgroundResource(R.drawable.rectangle_red_area);
            holder.binding.btnLineRow.setTag(R.drawable.rectangle_red_area);
        }

        holder.binding.tvHour.setTextColor(context.getResources().getColor(R.color.white));
        holder.binding.tvDate.setTextColor(context.getResources().getColor(R.color.white));
        holder.binding.ivTakvim.setImageResource(R.drawable.takvim_white);
        holder.binding.ivReminder.setImageResource(R.drawable.reminder_white);

        if (!isLeftControl) {
            holder.binding.tvSoonDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disabled gray look with the arrow hidden and the status text shown.
     */
    private void bindUnselected(SessionViewHolder holder) {
        AppUtils.setEnabledRecursive(holder.binding.btnLineRow, false);
        holder.binding.rightArrow.setVisibility(View.INVISIBLE);
        holder.binding.btnLineRow.setBackgroundResource(R.drawable.rectangle_white_area);
        holder.binding.btnLineRow.setTag(R.drawable.rectangle_white_area);
        holder.binding.tvDate.setTextColor(context.getResources().getColor(R.color.bg_gray));
        holder.binding.tvHour.setTextColor(context.getResources().getColor(R.color.bg_gray));
        holder.binding.tvSoonDesc.setTextColor(context.getResources().getColor(R.color.bg_gray));
        holder.binding.ivTakvim.setImageResource(R.drawable.takvim_gray);
        holder.binding.ivReminder.setImageResource(R.drawable.reminder_gray);
        holder.binding.tvSoonDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Only sets colors, backgrounds and icons; enabled state and arrow visibility are left to the
     * caller.
     */
    private void bindStatusStyle(SessionViewHolder holder, boolean isLeftControl) {
        if (isLeftControl) {
            holder.binding.btnLineRow.setBackgroundResource(R.drawable.rectangle_blue_area);
            holder.binding.btnLineRow.setTag(R.drawable.rectangle_blue_area);
            holder.binding.tvHour.setTextColor(context.getResources().getColor(R.color.white));
            holder.binding.tvDate.setTextColor(context.getResources().getColor(R.color.white));
            holder.binding.ivTakvim.setImageResource(R.drawable.takvim_white);
            holder.binding.ivReminder.setImageResource(R.drawable.reminder_white);
        } else {
            holder.binding.btnLineRow.setBackgroundResource(R.drawable.rectangle_white_area);
            holder.binding.btnLineRow.setTag(R.drawable.rectangle_white_area);
            holder.binding.tvHour.setTextColor(context.getResources().getColor(R.color.bg_gray));
            holder.binding.tvDate.setTextColor(context.getResources().getColor(R.color.bg_gray));
            holder.binding.ivTakvim.setImageResource(R.drawable.takvim_gray);
            holder.binding.ivReminder.setImageResource(R.drawable.reminder_gray);
        }
    }
}
