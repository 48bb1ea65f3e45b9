/*
 * Shows one row per BookingInfo with its code and a spinner of that booking's ticket types, and
 * reports each spinner choice to SeatListener together with the row position. For confirmed
 * bookings it puts a zero-priced invited type at the front of the booking's own item list and
 * locks the spinner; a spinner with one type or fewer is locked too. Each bind creates a new
 * PrefixedSpinnerAdapter whose prefix is the booking code, so the closed spinner reads the code, a
 * colon and the type name.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowPurchaseTicketTypeBinding;
import com.zalranex.listener.SeatListener;
import com.zalranex.model.BookingInfo;
import com.zalranex.model.TicketType;
import com.zalranex.util.ReviewHelper;

import java.util.List;

public class TicketSpinnerAdapter
        extends RecyclerView.Adapter<TicketSpinnerAdapter.TicketSpinnerViewHolder>
{
    private Context context;
    private List<BookingInfo> ticketGroups;
    /**
     * Replaced on every bind, so after scrolling it refers to the adapter of whichever row was
     * bound last.
     */
    private PrefixedSpinnerAdapter spinnerAdapter;
    private SeatListener selectionListener;
    /**
     * Shared by all rows; it holds the type picked most recently in any spinner.
     */
    private TicketType selectedTicket;

    public class TicketSpinnerViewHolder
            extends RecyclerView.ViewHolder
    {
        private RowPurchaseTicketTypeBinding binding;

        public TicketSpinnerViewHolder(RowPurchaseTicketTypeBinding _binding)
        {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }

    public TicketSpinnerAdapter(Context context, List<BookingInfo> ticketGroups, SeatListener selectionListener)
    {
        this.context = context;
        this.selectionListener = selectionListener;
        this.ticketGroups = ticketGroups;
    }

    @Override
    public int getItemCount()
    {
        return ticketGroups == null ? 0 : ticketGroups.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull TicketSpinnerViewHolder holder, final int position)
    {
        ReviewHelper.consume("here tickets");

        if(ticketGroups != null)
        {
            final BookingInfo bookingInfo = ticketGroups.get(position);

            holder.binding.seatNameText.setText(bookingInfo.getCode());

            // getItems() must be non-null, because this loop and the size checks below use it
            // without a check.
            for(TicketType type : bookingInfo.getItems())
            {
                ReviewHelper.consume(type.getTicketTypeName());
            }

            ReviewHelper.consume(bookingInfo.getConfirmed());
            if(bookingInfo.getConfirmed())
            {
                // Built on every bind but inserted only when the check below calls for it.
                final TicketType invited = new TicketType();
                invited.setTicketTypeId(3);
                invited.setTicketTypeName("Davetli");
                invited.setAmount(0.0);
                List<TicketType> types = bookingInfo.getItems();
                // Only the first entry is checked, and the list is changed in place, so later
                // binds of the same booking find the invited type already at index 0 and do not
                // add it again. The list must support add(0, ...).
                if(types.isEmpty() || !"Davetli".equals(types.get(0).getTicketTypeName()))
                {
                    types.add(0, invited);
                }
                // Writes back the same list object that was just changed.
                bookingInfo.setItems(types);

                holder.binding.ticketTypeSpinner.setClickable(false);
                holder.binding.ticketTypeSpinner.setEnabled(false);
                // A locked spinner cannot move off index 0, so a confirmed booking stays on the
                // invited type chosen by setSelection(0) below.
                holder.binding.ticketTypeSpinner.setBackground(context.getResources().getDrawable(R.drawable.rectangle_spinner_w_no_arrow));
            }
            else
            {
                holder.binding.ticketTypeSpinner.setClickable(true);
                holder.binding.ticketTypeSpinner.setEnabled(true);
            }

            ReviewHelper.consume("here size");
            ReviewHelper.consume(bookingInfo.getItems());
            ReviewHelper.consume(bookingInfo.getItems().size());

            // With 0 or 1 type there is nothing to choose, so the spinner is locked as for
            // confirmed bookings. For example, a confirmed booking with an empty list ends up
            // holding only the invited type, size 1.
            if(bookingInfo.getItems().size() <= 1)
            {
                holder.binding.ticketTypeSpinner.setEnabled(false);
                holder.binding.ticketTypeSpinner.setClickable(false);
                holder.binding.ticketTypeSpinner.setBackground(context.getResources().getDrawable(R.drawable.rectangle_spinner_w_no_arrow));
            }

            // The new adapter shares the booking's list, so the inserted invited type is shown
            // first.
            spinnerAdapter = new PrefixedSpinnerAdapter(context, R.layout.spinner_item, bookingInfo.getItems());
            spinnerAdapter.prefix = bookingInfo.getCode();
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

            holder.binding.ticketTypeSpinner.setAdapter(spinnerAdapter);
            // The selection is reset to the first type on every bind, so an earlier choice in this
            // row is not restored by the adapter.
            holder.binding.ticketTypeSpinner.setSelection(0);
            holder.binding.ticketTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position1, long id)
                {
                    // Reads the spinner's current item instead of using position1, and reports the
                    // RecyclerView position captured at bind time rather than the spinner index.
                    selectedTicket = (TicketType)holder.binding.ticketTypeSpinner.getSelectedItem();
                    selectionListener.onSeatSelected(selectedTicket, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each row position is its own view type, so spinners are never moved to another booking's
        // row.
        return position;
    }

    @NonNull
    @Override
    public TicketSpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new TicketSpinnerViewHolder(RowPurchaseTicketTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
