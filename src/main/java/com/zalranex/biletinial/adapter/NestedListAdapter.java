/*
 * Shows grouped rows, each with its label in tvDate and a vertical inner list of the group's
 * items. The inner list is rendered by EventListAdapter2, which receives the group's items and the
 * CityPlate given to this adapter. The outer adapter only passes these down and renders nothing
 * else.
 */
package com.zalranex.biletinial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowEventSliderBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.model.RequestModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NestedListAdapter extends RecyclerView.Adapter<NestedListAdapter.NestedViewHolder> {

    private Context context;
    private List<RequestModel> groups;
    /**
     * Overwritten on every bind, so it refers only to the inner adapter of the most recently bound
     * row.
     */
    private EventListAdapter2 nestedAdapter;
    private CityPlate city;

    /**
     * Both patterns use the Turkish locale: the first reads a year-month-day'T'hour:minute:second
     * timestamp without a zone, and the second prints the day, the full month name, the year and
     * the full weekday name.
     */
    SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("d MMMM yyyy EEEE", new Locale("tr"));

    public NestedListAdapter(Context context, List<RequestModel> groups, CityPlate city) {
        this.context = context;
        this.groups = groups;
        this.city = city;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each group position is its own view type, so an outer holder is reused only for the same
        // position.
        return position;
    }

    @Override
    public NestedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RowEventSliderBinding binding = RowEventSliderBinding.inflate(inflater, parent, false);
        return new NestedViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NestedViewHolder holder, int position) {
        final RequestModel group = groups.get(position);

        holder.binding.tvDate.setText(group.getLabel());
        // Each bind creates a new inner adapter and layout manager, so the inner list shows the
        // group's item list as it is at bind time.
        nestedAdapter = new EventListAdapter2(context, group.getItems(), city);
        holder.binding.recEventsSlider.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.binding.recEventsSlider.setAdapter(nestedAdapter);
    }

    public class NestedViewHolder extends RecyclerView.ViewHolder {

        private RowEventSliderBinding binding;

        public NestedViewHolder(RowEventSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
