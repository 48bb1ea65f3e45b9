/*
 * Shows purchasable products with a name, descriptions, a price, an image and a quantity control,
 * and writes quantity changes straight into the PaymentProduct objects of the list it was given.
 * Binding first normalises the second description and the image URL on the model itself, then sets
 * visibilities from the resulting values. The add, plus and minus buttons change
 * product.getCount() and update the count text in place without notifying the adapter, so any
 * other holder of the same list sees the chosen quantities.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.RowProductsBinding;
import com.zalranex.model.PaymentInfo;
import com.zalranex.util.ReviewHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * The caller's list is kept as given, and its elements are changed both during binding and by
     * the buttons.
     */
    private List<PaymentInfo.PaymentProduct> products;
    private Context context;

    public ProductAdapter(Context context, List<PaymentInfo.PaymentProduct> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        if (products == null) {
            return 0;
        }
        return products.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final PaymentInfo.PaymentProduct product = products.get(position);
        final RowProductsBinding binding = holder.binding;

        binding.productName.setText(product.getName());
        // A null or empty description hides its view; otherwise it is shown, which undoes any
        // hiding left by an earlier bind.
        if (product.getDescription() == null || product.getDescription().equals("")) {
            binding.productDescription.setVisibility(View.GONE);
        } else {
            binding.productDescription.setVisibility(View.VISIBLE);
            binding.productDescription.setText(product.getDescription());
        }

        // Changes the model: a null or empty second description becomes a fixed default text, and
        // the literal "-" becomes null, which hides the short description below.
        if (product.getSecondDescription() == null || product.getSecondDescription().equals("")) {
            product.setSecondDescription("Sadece Ticketora'da geçerlidir.");
        } else if (product.getSecondDescription().equals("-")) {
            product.setSecondDescription(null);
        }

        // startsWith below needs getFullImageUrl to be non-null, so a fallback is stored through
        // setImageUrl when it is null.
        if (product.getFullImageUrl() == null) {
            product.setImageUrl("https://demo.ticketora.example/temp/popcorn.png");
        }

        // The short view shows the second description, but the first description also decides: it
        // is hidden when the first is null, empty or "-", even if a second description exists.
        if (product.getSecondDescription() == null || product.getDescription() == null
                || product.getDescription().equals("") || product.getDescription().equals("-")) {
            binding.productShortDescription.setVisibility(View.GONE);
        } else {
            binding.productShortDescription.setVisibility(View.VISIBLE);
            binding.productShortDescription.setText(product.getSecondDescription());
        }

        ReviewHelper.consume("product.getSecondDescription()");
        ReviewHelper.consume(product.getSecondDescription());
        // Example: amount 12.5 gives "12.50 TL"; the comma replacement covers locales whose
        // decimal separator is a comma.
        binding.productPrice.setText(String.format("%.2f", product.getAmount()).replace(",", ".") + " TL");
        // Each bind shows the add state when product.getCount() is below 1, otherwise the stored
        // count with the plus and minus buttons.
        boolean added = product.getCount() > 0;
        binding.addButtonContainer.setVisibility(added ? View.GONE : View.VISIBLE);
        binding.plusButtonContainer.setVisibility(added ? View.VISIBLE : View.GONE);
        binding.productCount.setText(String.format("%d", product.getCount()));
        // The added hint is hidden on every bind and appears only briefly after the add button is
        // pressed.
        binding.addedInfoText.setVisibility(View.GONE);
        // Only https URLs are loaded; any other URL leaves the image view unchanged.
        if (product.getFullImageUrl().startsWith("https://")) {
            Glide.with(context)
                    .load(product.getFullImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.progress_anim))
                    .into(binding.productImage);
        }
        binding.productAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add always sets the count to 1, not to the old count plus one.
                product.setCount(1);
                binding.productCount.setText(String.format("%d", product.getCount()));
                binding.addedInfoText.setVisibility(View.VISIBLE);
                // alpha(0f) replaces the alpha(1f) target on the same animator, so the hint fades
                // out over 200 ms after a 500 ms delay.
                binding.addedInfoText.animate().alpha(1f).setDuration(200).alpha(0f).setStartDelay(500);
                binding.plusButtonContainer.setVisibility(View.VISIBLE);
                binding.addButtonContainer.setVisibility(View.GONE);
            }
        });
        binding.productMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReviewHelper.consume("clicked minus");
                // There is no lower guard here: once the count drops below 1, the plus/minus
                // container is hidden, so minus can't be pressed again until add is used.
                product.setCount(product.getCount() - 1);
                binding.productCount.setText(String.format("%d", product.getCount()));
                if (product.getCount() < 1) {
                    binding.plusButtonContainer.setVisibility(View.GONE);
                    binding.addButtonContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.productPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReviewHelper.consume("clicked plus");
                // Plus has no upper limit.
                product.setCount(product.getCount() + 1);
                binding.productCount.setText(String.format("%d", product.getCount()));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are only reused for the same position.
        return position;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowProductsBinding view = RowProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ProductViewHolder(view);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private RowProductsBinding binding;

        public ProductViewHolder(RowProductsBinding view) {
            super(view.getRoot());

            binding = view;
        }
    }
}
