/*
 * Lists reservations with a name, the session date and time, and a marker for sessions whose time
 * has passed. Each row's button opens TicketDetailActivity and passes the whole ReservationDetails
 * as the "ticketModel" extra. Open tickets hide the time and replace the date with a fixed string
 * resource.
 */
package com.zalranex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowMyticketsBinding;
import com.zalranex.model.ReservationDetails;
import com.zalranex.ui.activity.TicketDetailActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    private List<ReservationDetails> tickets;
    private Activity activity;

    public TicketAdapter(Activity activity, List<ReservationDetails> tickets) {
        this.activity = activity;
        this.tickets = tickets;
    }

    @Override
    public int getItemCount() {
        if (tickets == null) {
            return 0;
        }
        return tickets.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        ReservationDetails item = tickets.get(position);

        holder.binding.tvTicketName.setText(item.getFilmName());
        // The input pattern has no zone, so the text is read as local time in the device's default
        // zone. The output gives the day number, full month name and full weekday name in the
        // Turkish locale, plus a 24-hour time.
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));
        SimpleDateFormat outFormat = new SimpleDateFormat("dd MMMM EEEE", new Locale("tr"));
        SimpleDateFormat outTimeFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));
        try {
            // Text that does not match the pattern throws ParseException and jumps to the catch
            // before any view is set.
            Date date = inFormat.parse(item.getSeanceDate());
            String formattedDate = outFormat.format(date);
            String formattedTime = outTimeFormat.format(date);
            holder.binding.tvTicketDate.setText(formattedDate);
            holder.binding.tvTicketTime.setText(formattedTime);
            Date date3 = new Date();
            long dateTimestamp = date.getTime();
            long thisTimestamp = date3.getTime();
            // A session at the current millisecond or earlier counts as over and shows the marker.
            if (dateTimestamp > thisTimestamp) {
                holder.binding.tvTimeOver.setVisibility(View.GONE);
            } else {
                holder.binding.tvTimeOver.setVisibility(View.VISIBLE);
            }

        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        holder.binding.btnMyTicket.setOnClickListener(view -> {
            Intent intent = new Intent(activity, TicketDetailActivity.class);
            // If TicketDetailActivity is already on top of the task, it is reused and gets the
            // intent through onNewIntent instead of starting a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The whole item goes into the extra, so ReservationDetails must be Parcelable or
            // Serializable for this putExtra overload.
            intent.putExtra("ticketModel", item);
            activity.startActivity(intent);
        });

        // This runs after the date is set, so it overrides the formatted date; a null flag counts
        // as not open.
        if (item.isOpenTicket() != null && item.isOpenTicket()) {
            holder.binding.tvTicketTime.setVisibility(View.GONE);
            holder.binding.tvTicketDate.setText(activity.getString(R.string.erken_d_nem_bilet));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowMyticketsBinding itemBinding = RowMyticketsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TicketViewHolder(itemBinding);
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        private RowMyticketsBinding binding;

        public TicketViewHolder(RowMyticketsBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
