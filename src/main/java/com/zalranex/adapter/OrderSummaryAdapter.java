/*
 * Shows purchase summary rows, each with a title, an optional subtitle and an amount, and can nest
 * a second instance of itself to list the products attached to a row. Binding picks which subtitle
 * view to show from the row's title, greys the texts in read-only mode, and builds a product
 * sub-list from products with a positive count. That nested list starts hidden and appears when
 * the row's root view is tapped. Nested rows are always read-only and carry null products, so
 * nesting never goes deeper than one level.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowPurchaseDetailBinding;
import com.zalranex.model.PaymentInfo;
import com.zalranex.ui.activity.PurchaseActivity;
import com.zalranex.util.ReviewHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.OrderSummaryViewHolder> {

    /**
     * The caller's list is kept as given, so rows are read from it at bind time.
     */
    private List<PurchaseActivity.SummaryRow> items;
    private Context context;
    /**
     * Must be non-null, because onBindViewHolder unboxes it; true greys every text and hides the
     * bottom line.
     */
    private Boolean readOnly;

    public OrderSummaryAdapter(Context context, List<PurchaseActivity.SummaryRow> items, Boolean readOnly) {
        this.context = context;
        this.items = items;
        this.readOnly = readOnly;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever rows move.
        return i;
    }

    @Override
    public void onBindViewHolder(OrderSummaryViewHolder holder, int position) {
        // Title and subtitle are dereferenced by equals below, so a row must supply non-null
        // values for both.
        final String title = items.get(position).getTitle();
        final String subtitle = items.get(position).getSubtitle();
        final String amount = items.get(position).getAmount();
        final List<PaymentInfo.PaymentProduct> products = items.get(position).getProducts();
        // Gets one read-only row per product whose count is above zero; it stays empty when
        // products is null.
        List<PurchaseActivity.SummaryRow> prodSummaries = new ArrayList<>();
        holder.binding.purchaseDetailPrice.setText(amount);
        holder.binding.purchaseDetailTitle.setText(title);

        // The arrow is shown only when the title equals this exact literal; every other title sets
        // it to GONE, so both states are written on each bind.
        if (title.equals("Ürün Bedeli")) {
            holder.binding.productPriceDownArrow.setVisibility(View.VISIBLE);
        } else {
            holder.binding.productPriceDownArrow.setVisibility(View.GONE);
        }

        // An empty subtitle hides both subtitle views; a non-empty one goes to the first view only
        // when the title is "Bilet Bedeli" and to the second view for any other title.
        if (!subtitle.equals("")) {
            if (!title.equals("Bilet Bedeli")) {
                holder.binding.purchaseDetailSubTitle.setVisibility(View.GONE);
                holder.binding.purchaseDetailSubTitle2.setVisibility(View.VISIBLE);
                holder.binding.purchaseDetailSubTitle2.setText(subtitle);
            } else {
                holder.binding.purchaseDetailSubTitle2.setVisibility(View.GONE);
                holder.binding.purchaseDetailSubTitle.setVisibility(View.VISIBLE);
                holder.binding.purchaseDetailSubTitle.setText(subtitle);
            }
        } else {
            holder.binding.purchaseDetailSubTitle2.setVisibility(View.GONE);
            holder.binding.purchaseDetailSubTitle.setVisibility(View.GONE);
        }

        // There is no else branch, so a non-read-only adapter keeps the colours and bottom line
        // from the layout.
        if (readOnly) {
            holder.binding.purchaseDetailTitle.setTextColor(context.getResources().getColor(R.color.gray_600));
            holder.binding.purchaseDetailSubTitle2.setTextColor(context.getResources().getColor(R.color.gray_600));
            holder.binding.purchaseDetailSubTitle.setTextColor(context.getResources().getColor(R.color.gray_600));
            holder.binding.purchaseDetailPrice.setTextColor(context.getResources().getColor(R.color.gray_600));
            holder.binding.rowPurchaseDetailBottomLine.setVisibility(View.GONE);
        }

        if (products != null) {
            for (final PaymentInfo.PaymentProduct product : products) {
                // ReviewHelper.consume receives every product name, including products whose count
                // is zero.
                ReviewHelper.consume(product.getName());
                if (product.getCount() > 0) {
                    // Example: count 3 and amount 12.5 give the subtitle "x3" and the amount
                    // "37.50 TL"; String.format uses the default locale, so a comma decimal
                    // separator is swapped for a dot.
                    prodSummaries.add(
                            new PurchaseActivity.SummaryRow(
                                    product.getName(),
                                    String.format("x%d", product.getCount()),
                                    String.format("%.2f", product.getAmount() * product.getCount()).replace(",", ".") + " TL",
                                    null
                            )
                    );
                }
            }
        }

        // Collapsed on every bind, so a rebound holder starts hidden even if an earlier bind had
        // expanded it.
        holder.binding.recPurchase.setVisibility(View.GONE);
        if (prodSummaries.size() > 0) {
            // Passing readOnly true together with rows that have null products makes nested rows
            // grey and stops further nesting.
            OrderSummaryAdapter adapter = new OrderSummaryAdapter(context, prodSummaries, true);
            holder.binding.recPurchase.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            holder.binding.recPurchase.setAdapter(adapter);

            // A tap only expands the nested list; nothing collapses it again.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.binding.recPurchase.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // An empty listener replaces one left by an earlier bind of the same holder, so a row
            // without products does nothing when tapped.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder made for one
        // position at a different position.
        return position;
    }

    @Override
    public OrderSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        RowPurchaseDetailBinding itemBinding = RowPurchaseDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new OrderSummaryViewHolder(itemBinding);
    }

    public class OrderSummaryViewHolder extends RecyclerView.ViewHolder {
        private RowPurchaseDetailBinding binding;

        public OrderSummaryViewHolder(RowPurchaseDetailBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
