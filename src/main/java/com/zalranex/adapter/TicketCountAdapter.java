/*
 * Lets the user pick counts per ticket type with plus and minus buttons, and reports each change
 * to the AmountListener as a count delta and a price delta. Counts live both in the row's
 * seatCount text and in an int array created inside each bind. totalCount is recomputed from the
 * changed row's array after every change and blocks plus once it reaches maxCount. For a type
 * whose name contains "Aile" at the cinema named in the check, the first plus adds three at once
 * and the matching minus removes three.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranex.binding.RowNoSeatPricesBinding;
import com.zalranex.listener.AmountListener;
import com.zalranex.model.TicketType;
import com.zalranex.util.ReviewHelper;

import java.util.List;
import java.util.Objects;

public class TicketCountAdapter extends RecyclerView.Adapter<TicketCountAdapter.TicketCountViewHolder> {

    private List<TicketType> items;
    private AmountListener callback;
    private String cinemaName;
    /**
     * Recomputed by sumCounts after each plus or minus and read by the plus handler to enforce
     * maxCount.
     */
    private int totalCount;
    /**
     * Plus is refused when totalCount > maxCount - 1, so counting stops once the total reaches
     * maxCount.
     */
    private int maxCount;

    public TicketCountAdapter(Context context, List<TicketType> items, AmountListener callback, String cinemaName, int maxCount) {
        this.totalCount = 0;
        this.cinemaName = null;
        this.maxCount = 9;
        this.items = items;
        this.callback = callback;
        this.cinemaName = cinemaName;
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(TicketCountViewHolder holder, int position) {
        final TicketType item = items.get(position);
        // A holder that is not recyclable keeps its seatCount text and listeners to itself instead
        // of passing them to another row.
        holder.setIsRecyclable(false);
        holder.binding.typeName.setText(item.getTicketTypeName());
        String priceText = String.format("%.2f", item.getAmount()) + " TL";
        holder.binding.seatPrice.setText(priceText);
        // Every bind shows 0 again, matching the fresh array below.
        holder.binding.seatCount.setText("0");

        // A new array is made for each bind; this row's listeners change only their own slot, and
        // a rebind starts it at zero again.
        final int[] counts = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            counts[i] = 0;
        }

        holder.binding.btnMinus.setOnClickListener(view -> {
            // The displayed count is the guard: minus does nothing at 0, so the count never goes
            // negative.
            int oldCount = Integer.parseInt(holder.binding.seatCount.getText().toString());

            if (oldCount > 0) {
                // Family tickets at the festival are counted in groups of three
                int capacity = 1;
                if (item.getTicketTypeName().contains("Aile") && Objects.equals(cinemaName, "İstanbul Festivali")) {
                    capacity = 3;
                }

                int step = 1;
                // Example with capacity 3: plus from 0 gives 3, plus again gives 4; minus then
                // removes 1 to 3, and the next minus removes all 3 to reach 0.
                if (counts[position] == capacity) {
                    step = capacity;
                }

                int newCount = Integer.parseInt(holder.binding.seatCount.getText().toString()) - step;
                holder.binding.seatCount.setText(String.valueOf(newCount));
                counts[position] -= step;
                totalCount = sumCounts(counts);
                // The listener receives negative deltas: a price of 50 with step 3 reports -3 and
                // -150.
                callback.onAmountChanged(-1 * step, step * -1 * item.getAmount(), item);
            }
        });

        holder.binding.btnPlus.setOnClickListener(view -> {
            ReviewHelper.consume(maxCount);
            ReviewHelper.consume(totalCount);
            // Example: maxCount 4 and totalCount 3 pass the check, and the step takes the total to
            // 4; the next press is refused. The check runs before the step, so a three-ticket step
            // can go past maxCount.
            if (totalCount > (maxCount - 1)) return;
            ReviewHelper.consume("cinemaName");
            ReviewHelper.consume(cinemaName);
            int capacity = 1;
            if (item.getTicketTypeName().contains("Aile") && Objects.equals(cinemaName, "İstanbul Festivali")) {
                capacity = 3;
            }

            int step = 1;
            // The larger step applies only when this row's count is zero; later presses add one at
            // a time.
            if (counts[position] < 1) {
                step = capacity;
            }

            counts[position] += step;
            totalCount = sumCounts(counts);
            int newCount = Integer.parseInt(holder.binding.seatCount.getText().toString()) + step;
            holder.binding.seatCount.setText(String.valueOf(newCount));
            callback.onAmountChanged(step, step * item.getAmount(), item);
        });
    }

    /**
     * Adds up every slot of the given array; slots that were never touched are 0.
     */
    private int sumCounts(int[] counts) {
        int sum = 0;
        for (int i = 0; i < counts.length; i++) {
            sum += counts[i];
        }

        return sum;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public TicketCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowNoSeatPricesBinding itemBinding = RowNoSeatPricesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TicketCountViewHolder(itemBinding);
    }

    public class TicketCountViewHolder extends RecyclerView.ViewHolder {
        private RowNoSeatPricesBinding binding;

        public TicketCountViewHolder(RowNoSeatPricesBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
