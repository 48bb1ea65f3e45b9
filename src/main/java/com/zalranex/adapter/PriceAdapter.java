/*
 * Lists TicketType prices as rows showing the type name and its amount in TL. Every bound holder
 * is marked non-recyclable, and each position also has its own view type, so rows are never reused
 * across positions. The amount format follows the device locale.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.SeatPricesBinding;
import com.zalranex.model.TicketType;

import java.util.List;

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder>
{
    private List<TicketType> items;

    public class PriceViewHolder extends RecyclerView.ViewHolder
    {
        private SeatPricesBinding binding;

        public PriceViewHolder(SeatPricesBinding _binding)
        {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }

    public PriceAdapter(Context context, List<TicketType> items)
    {
        // The context argument is not stored; only the list is kept, by reference.
        this.items = items;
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
    public void onBindViewHolder(@NonNull PriceViewHolder holder, int position)
    {
        final TicketType ticketType = items.get(position);

        // The holder stays out of the recycled pool after it scrolls away, so a fresh row is
        // inflated when that position comes back.
        holder.setIsRecyclable(false);
        holder.binding.ticketTypeText.setText(ticketType.getTicketTypeName());
        // The comma is not replaced, so 12.5 shows as "12,50 TL" under a comma locale and "12.50
        // TL" otherwise.
        holder.binding.pricesText.setText(String.format("%.2f", ticketType.getAmount()) + " TL");
    }

    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @NonNull
    @Override
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new PriceViewHolder(SeatPricesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
