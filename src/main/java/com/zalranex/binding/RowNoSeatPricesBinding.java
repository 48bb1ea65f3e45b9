/*
 * Binds one row of R.layout.row_no_seat_prices, exposing minus and plus ImageViews and three
 * TextViews for type name, count and price. inflate builds the row against the given parent so its
 * layout params fit. bind then checks seven IDs in order and builds the binding around a
 * LinearLayout root.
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
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowNoSeatPricesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain ImageViews with nothing attached here; click listeners and any change to seatCount
   * belong to whoever holds the binding.
   */
  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final TextView seatCount;

  @NonNull
  public final TextView seatPrice;

  @NonNull
  public final TextView typeName;

  private RowNoSeatPricesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMinus,
      @NonNull ImageView btnPlus, @NonNull LinearLayout countArea,
      @NonNull LinearLayout endArea, @NonNull TextView seatCount, @NonNull TextView seatPrice,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.seatCount = seatCount;
    this.seatPrice = seatPrice;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent shapes the row's layout params. When attachToParent is true it must be non-null, since
   * the row is then added with addView.
   */
  @NonNull
  public static RowNoSeatPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_no_seat_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNoSeatPricesBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "btnMinus";
      ImageView btnMinus = rootView.findViewById(R.id.btnMinus);
      if (btnMinus == null) {
        break missingId;
      }

      missingId = "btnPlus";
      ImageView btnPlus = rootView.findViewById(R.id.btnPlus);
      if (btnPlus == null) {
        break missingId;
      }

      // countArea and endArea are also required by bind, so removing either from the row layout
      // throws with its ID.
      missingId = "countArea";
      LinearLayout countArea = rootView.findViewById(R.id.countArea);
      if (countArea == null) {
        break missingId;
      }

      missingId = "endArea";
      LinearLayout endArea = rootView.findViewById(R.id.endArea);
      if (endArea == null) {
        break missingId;
      }

      missingId = "seatCount";
      TextView seatCount = rootView.findViewById(R.id.seatCount);
      if (seatCount == null) {
        break missingId;
      }

      missingId = "seatPrice";
      TextView seatPrice = rootView.findViewById(R.id.seatPrice);
      if (seatPrice == null) {
        break missingId;
      }

      missingId = "typeName";
      TextView typeName = rootView.findViewById(R.id.typeName);
      if (typeName == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout; any other root type throws ClassCastException after
      // all seven lookups pass.
      return new RowNoSeatPricesBinding((LinearLayout) rootView, btnMinus, btnPlus, countArea,
          endArea, seatCount, seatPrice, typeName);
    }
    // If seatCount and typeName are both absent, the message names seatCount, because it is
    // checked before typeName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
