/*
 * Binds the row_purchase_detail layout, whose root is a ConstraintLayout and which holds a nested
 * RecyclerView and a second ConstraintLayout. inflate builds the row unattached, adds it to parent
 * on request and calls bind; bind looks up eight IDs in a fixed order, throws naming the first
 * absent one, and otherwise hands all eight to the private constructor, which sets the final
 * fields.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowPurchaseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView productPriceDownArrow;

  @NonNull
  public final TextView purchaseDetailPrice;

  @NonNull
  public final TextView purchaseDetailSubTitle;

  @NonNull
  public final TextView purchaseDetailSubTitle2;

  @NonNull
  public final TextView purchaseDetailTitle;

  /**
   * A RecyclerView inside the row; the binding only exposes it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recPurchase;

  /**
   * Looked up by the resource ID row_purchase_detail_bottom_line; the field and the failure
   * message use the camel-case form.
   */
  @NonNull
  public final ConstraintLayout rowPurchaseDetailBottomLine;

  private RowPurchaseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView productPriceDownArrow,
      @NonNull TextView purchaseDetailPrice, @NonNull TextView purchaseDetailSubTitle,
      @NonNull TextView purchaseDetailSubTitle2, @NonNull TextView purchaseDetailTitle,
      @NonNull RecyclerView recPurchase,
      @NonNull ConstraintLayout rowPurchaseDetailBottomLine) {
    this.rootView = rootView;
    this.productPriceDownArrow = productPriceDownArrow;
    this.purchaseDetailPrice = purchaseDetailPrice;
    this.purchaseDetailSubTitle = purchaseDetailSubTitle;
    this.purchaseDetailSubTitle2 = purchaseDetailSubTitle2;
    this.purchaseDetailTitle = purchaseDetailTitle;
    this.recPurchase = recPurchase;
    this.rowPurchaseDetailBottomLine = rowPurchaseDetailBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root that bind expects, not parent.
    View root = inflater.inflate(R.layout.row_purchase_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPurchaseDetailBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, used in the exception message
    String idName;
    // The block has one exit that returns and many breaks that skip to the throw; adding a view
    // means adding a constructor parameter and a lookup step here in the same order.
    missingId: {
      idName = "linearLayout2";
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      idName = "productPriceDownArrow";
      ImageView productPriceDownArrow = rootView.findViewById(R.id.productPriceDownArrow);
      if (productPriceDownArrow == null) {
        break missingId;
      }

      idName = "purchaseDetailPrice";
      TextView purchaseDetailPrice = rootView.findViewById(R.id.purchaseDetailPrice);
      if (purchaseDetailPrice == null) {
        break missingId;
      }

      idName = "purchaseDetailSubTitle";
      TextView purchaseDetailSubTitle = rootView.findViewById(R.id.purchaseDetailSubTitle);
      if (purchaseDetailSubTitle == null) {
        break missingId;
      }

      idName = "purchaseDetailSubTitle2";
      TextView purchaseDetailSubTitle2 = rootView.findViewById(R.id.purchaseDetailSubTitle2);
      if (purchaseDetailSubTitle2 == null) {
        break missingId;
      }

      idName = "purchaseDetailTitle";
      TextView purchaseDetailTitle = rootView.findViewById(R.id.purchaseDetailTitle);
      if (purchaseDetailTitle == null) {
        break missingId;
      }

      idName = "recPurchase";
      RecyclerView recPurchase = rootView.findViewById(R.id.recPurchase);
      if (recPurchase == null) {
        break missingId;
      }

      idName = "rowPurchaseDetailBottomLine";
      // findViewById returns the first match in a depth-first search from rootView, so an ID
      // reused in nested layouts resolves to its first occurrence.
      ConstraintLayout rowPurchaseDetailBottomLine =
          rootView.findViewById(R.id.row_purchase_detail_bottom_line);
      if (rowPurchaseDetailBottomLine == null) {
        break missingId;
      }

      // If rootView itself is not a ConstraintLayout this cast throws ClassCastException even
      // though all eight lookups succeeded.
      return new RowPurchaseDetailBinding((ConstraintLayout) rootView, linearLayout2,
          productPriceDownArrow, purchaseDetailPrice, purchaseDetailSubTitle,
          purchaseDetailSubTitle2, purchaseDetailTitle, recPurchase, rowPurchaseDetailBottomLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
