/*
 * Binds the row_closest_loc layout, whose root is a LinearLayout. inflate creates the row, adds it
 * to parent only on request, and passes its root to bind, which checks arrow, btnClosestSaloon,
 * tvBranchName and tvDistance in that order before calling the private constructor.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowClosestLocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnClosestSaloon;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvDistance;

  private RowClosestLocBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout btnClosestSaloon, @NonNull TextView tvBranchName,
      @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.btnClosestSaloon = btnClosestSaloon;
    this.tvBranchName = tvBranchName;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClosestLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_closest_loc, parent, false);
    // attachToParent true needs a non-null parent; the view is added before bind runs, so a
    // missing ID still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowClosestLocBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, used in the exception message
    String idName;
    // A missing arrow is reported first even when later IDs are also absent, because the checks
    // stop at the first null.
    missingId: {
      idName = "arrow";
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      idName = "btnClosestSaloon";
      RelativeLayout btnClosestSaloon = rootView.findViewById(R.id.btnClosestSaloon);
      if (btnClosestSaloon == null) {
        break missingId;
      }

      idName = "tvBranchName";
      TextView tvBranchName = rootView.findViewById(R.id.tvBranchName);
      if (tvBranchName == null) {
        break missingId;
      }

      idName = "tvDistance";
      TextView tvDistance = rootView.findViewById(R.id.tvDistance);
      if (tvDistance == null) {
        break missingId;
      }

      return new RowClosestLocBinding((LinearLayout) rootView, arrow, btnClosestSaloon,
          tvBranchName, tvDistance);
    }
    // Without tvDistance, for example, the message reads Missing required view with ID:
    // tvDistance.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
