/*
 * Lists payment options as buttons and highlights the one at selectedPosition with a different
 * background. A tap stores the tapped adapter position, redraws all rows through
 * notifyDataSetChanged so the highlight moves, and then reports the selected option's id to the
 * PositionListener. The first option is highlighted before any tap, but the listener hears nothing
 * until a button is pressed.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.PaymentOptionRowBinding;
import com.zalranex.listener.PositionListener;
import com.zalranex.model.PaymentOption;

import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {

    private List<PaymentOption> methods;
    private PositionListener listener;
    /**
     * Starts at 0, so the first row is drawn selected on the first bind.
     */
    private int selectedPosition = 0;

    public PaymentMethodAdapter(Context context, List<PaymentOption> methods, PositionListener listener) {
        this.methods = methods;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (methods == null) {
            return 0;
        }
        return methods.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        PaymentOption item = methods.get(position);
        holder.binding.ivPaymentIcon.setImageResource(item.getIconResId());
        holder.binding.tvPaymentText.setText(item.getText());

        // getText() must be non-null here; an empty string hides the label.
        if (item.getText().equals("")) {
            holder.binding.tvPaymentText.setVisibility(View.GONE);
        }

        // Rebinding after notifyDataSetChanged gives the new position the selected background and
        // gives the old one the plain background.
        holder.binding.btnPayment.setBackgroundResource(
                this.selectedPosition == position ? R.drawable.rounded_payment_selected : R.drawable.rounded_payment
        );
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PaymentOptionRowBinding itemBinding = PaymentOptionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new PaymentMethodViewHolder(itemBinding);
    }

    public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        private PaymentOptionRowBinding binding;

        public PaymentMethodViewHolder(PaymentOptionRowBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            this.binding.btnPayment.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // getAdapterPosition returns -1 when the holder has no current position; in that
                // case the stored selection stays unchanged.
                if (position != -1) {
                    selectedPosition = position;
                    PaymentMethodAdapter.this.notifyDataSetChanged();
                }
                // The id reported is always the one at selectedPosition, which is also the value
                // used when the tapped position was -1.
                listener.onPositionChanged(methods.get(selectedPosition).getId());
            });
        }
    }
}
