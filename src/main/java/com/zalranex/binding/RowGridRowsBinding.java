/*
 * Binds the row_grid_rows layout, a LinearLayout root holding a clickable RelativeLayout, an image
 * and two text views. Unlike the activity bindings, it offers only the inflate form that takes a
 * parent, plus bind. bind checks four ids in order and throws, naming the first one missing.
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

public final class RowGridRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnGridRow;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvType;

  /**
   * Receives all four looked-up views but keeps only three of them as fields, alongside the root.
   */
  private RowGridRowsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnGridRow,
      @NonNull ImageView imageView2, @NonNull TextView tvHour, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnGridRow = btnGridRow;
    this.tvHour = tvHour;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGridRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater give the row LayoutParams matching its container. attachToRoot
    // stays false so attaching remains the caller's choice.
    View root = inflater.inflate(R.layout.row_grid_rows, parent, false);
    // If attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGridRowsBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // A break from any check below goes to the throw with the current view name in missingId.
    missingId: {
      missingId = "btnGridRow";
      RelativeLayout btnGridRow = rootView.findViewById(R.id.btnGridRow);
      if (btnGridRow == null) {
        break missingId;
      }

      missingId = "imageView2";
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingId = "tvHour";
      TextView tvHour = rootView.findViewById(R.id.tvHour);
      if (tvHour == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new RowGridRowsBinding((LinearLayout) rootView, btnGridRow, imageView2, tvHour,
          tvType);
    }
    // For example, if imageView2 is absent, the message is "Missing required view with ID:
    // imageView2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
