/*
 * Shows the currently selected seats by name, each with a delete icon that passes the seat to
 * ResultListener. The adapter owns its list, which starts empty and is replaced as a whole through
 * setItems, and every call redraws all rows. A delete click changes nothing here; the seat stays
 * until the caller sends a new list through setItems.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowSelectedSeatsBinding;
import com.zalranex.listener.ResultListener;
import com.zalranex.model.Seat;

import java.util.ArrayList;
import java.util.List;

public class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.SelectableViewHolder>
{
    /**
     * Created in the constructor and changed only in setItems, so callers' lists are never held
     * directly.
     */
    private List<Seat> items;
    private ResultListener listener;

    public class SelectableViewHolder extends RecyclerView.ViewHolder
    {
        private RowSelectedSeatsBinding binding;

        public SelectableViewHolder(RowSelectedSeatsBinding _binding)
        {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }

    public SelectableAdapter(Context context, ResultListener _listener)
    {
        items = new ArrayList<>();
        this.listener = _listener;
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position)
    {
        final Seat xchangeableItem = items.get(position);

        holder.binding.seatName.setText(xchangeableItem.getSeatName());

        // The lambda captures this bind's seat, so the listener receives the Seat object itself
        // rather than a position.
        holder.binding.ivDel.setOnClickListener(view -> listener.onResult(xchangeableItem));
    }

    /**
     * The list is cleared before copying, so passing null empties it and then throws from addAll.
     * Every call refreshes all rows through notifyDataSetChanged.
     */
    public void setItems(List<Seat> _items)
    {
        items.clear();
        items.addAll(_items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @NonNull
    @Override
    public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new SelectableViewHolder(RowSelectedSeatsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
