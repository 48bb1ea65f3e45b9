/*
 * Binds the row_spinner layout's container, three text views and a plain View into a typed holder.
 * inflate creates the row and passes its root to bind. bind checks the five IDs in the order the
 * fields are declared and throws on the first one that is missing. It builds the holder only when
 * all five are found.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowSpinnerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with ID btnSpinner must be one or the assignment in bind
   * throws.
   */
  public final LinearLayout btnSpinner;

  public final TextView tvDayName;

  public final TextView tvDayNumber;

  public final TextView tvMonthName;

  public final View view;

  private RowSpinnerBinding(LinearLayout rootView, LinearLayout btnSpinner, TextView tvDayName,
      TextView tvDayNumber, TextView tvMonthName, View view) {
    this.rootView = rootView;
    this.btnSpinner = btnSpinner;
    this.tvDayName = tvDayName;
    this.tvDayNumber = tvDayNumber;
    this.tvMonthName = tvMonthName;
    this.view = view;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is given only so the row gets params that fit it; the tree is not attached yet.
    View root = inflater.inflate(R.layout.row_spinner, parent, false);
    // Attaching needs a non-null parent; passing true with null throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSpinnerBinding bind(View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    missingId: {
      // The order of these checks decides which ID is reported when more than one is missing.
      LinearLayout btnSpinner = rootView.findViewById(R.id.btnSpinner);
      if (btnSpinner == null) {
        missingId = "btnSpinner";
        break missingId;
      }

      TextView tvDayName = rootView.findViewById(R.id.tvDayName);
      if (tvDayName == null) {
        missingId = "tvDayName";
        break missingId;
      }

      TextView tvDayNumber = rootView.findViewById(R.id.tvDayNumber);
      if (tvDayNumber == null) {
        missingId = "tvDayNumber";
        break missingId;
      }

      TextView tvMonthName = rootView.findViewById(R.id.tvMonthName);
      if (tvMonthName == null) {
        missingId = "tvMonthName";
        break missingId;
      }

      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        missingId = "view";
        break missingId;
      }

      // Casting the root is the final check and runs only after all five views were found.
      return new RowSpinnerBinding((LinearLayout) rootView, btnSpinner, tvDayName, tvDayNumber,
          tvMonthName, view);
    }
    // For example, with btnSpinner and tvDayName present but tvDayNumber absent, the message ends
    // in "tvDayNumber".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
