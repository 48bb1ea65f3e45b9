/*
 * Lists TicketInfo entries as cancel rows showing the seat, the ticket type, the ticket fee, the
 * service fee and their sum, each as a two-decimal TL amount. Every bind checks and locks the
 * row's checkbox and reports the ticket to the SelectionListener as selected. As a result the
 * listener hears about a ticket each time its row is bound, including rebinds after scrolling.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowTicketCancelBinding;
import com.zalranex.listener.SelectionListener;
import com.zalranex.model.TicketInfo;

import java.util.List;

public class CheckableAdapter extends RecyclerView.Adapter<CheckableAdapter.CheckableViewHolder>
{
    /**
     * Stored by reference; a null list gives zero rows, but onBindViewHolder is then never
     * reached.
     */
    private List<TicketInfo> items;
    private SelectionListener listener;

    public class CheckableViewHolder extends RecyclerView.ViewHolder
    {
        private RowTicketCancelBinding binding;

        public CheckableViewHolder(RowTicketCancelBinding _binding)
        {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }

    public CheckableAdapter(Context context, List<TicketInfo> items, SelectionListener _listener)
    {
        this.items = items;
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
    public void onBindViewHolder(@NonNull CheckableViewHolder holder, final int position)
    {
        final TicketInfo ticketInfo = items.get(position);

        holder.binding.tvSeatNumber.setText(ticketInfo.getSeatName());
        holder.binding.tvTicketType.setText(ticketInfo.getTicketTypeName());
        // %.2f follows the default locale, so a comma decimal separator is turned into a dot: 12.5
        // under a comma locale formats as "12,50" and shows "12.50 TL".
        holder.binding.tvTicketFee.setText(String.format("%.2f", ticketInfo.getAmount()).replace(",", ".") + " TL");
        holder.binding.tvServiceFee.setText(String.format("%.2f", ticketInfo.getServiceFee()).replace(",", ".") + " TL");
        // The two fees are added before rounding, so the total is rounded once; 10.00 and 1.50
        // show as "11.50 TL".
        holder.binding.tvTotalFee.setText(String.format("%.2f", ticketInfo.getServiceFee() + ticketInfo.getAmount()).replace(",", ".") + " TL");
        holder.binding.btnCancelTicketItem.setOnClickListener(view -> holder.binding.checkboxCancel.isChecked());
        // Every ticket is preselected and reported; the checkbox cannot be changed
        holder.binding.checkboxCancel.setChecked(true);
        // This runs on every bind, so the listener must treat repeated reports of the same ticket
        // as a single selection.
        listener.onTicketSelected(ticketInfo, true);
        holder.binding.checkboxCancel.setEnabled(false);
    }

    @Override
    public int getItemViewType(int position)
    {
        // One view type per position, so holders are never shared between positions.
        return position;
    }

    @NonNull
    @Override
    public CheckableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new CheckableViewHolder(RowTicketCancelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
