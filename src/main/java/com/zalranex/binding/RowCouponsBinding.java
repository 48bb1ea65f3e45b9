/*
 * Inflates the row_coupons layout and binds its one text view, tvCoupon, under a LinearLayout
 * root. inflate passes the new view to bind, which either builds the instance or throws.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponText;

  private RowCouponsBinding(@NonNull LinearLayout rootView, @NonNull TextView couponText) {
    this.rootView = rootView;
    this.couponText = couponText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row's own root rather than parent, so bind gets the
    // right view.
    View root = inflater.inflate(R.layout.row_coupons, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCouponsBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, for the error message.
    String missingId;
    missingId: {
      missingId = "tvCoupon";
      TextView couponText = rootView.findViewById(R.id.tvCoupon);
      if (couponText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new RowCouponsBinding((LinearLayout) rootView, couponText);
    }
    // With a single lookup, any failure here always reads "Missing required view with ID:
    // tvCoupon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
