/*
 * Binds the row_filter_date layout's btnType container, typeName label and a plain View into a
 * typed holder. inflate creates the row and hands it to bind. bind requires all three IDs and
 * throws naming the first one that is absent.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowFilterDateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout btnType;

  public final TextView typeName;

  /**
   * Typed as a plain View, so any view class under the ID view passes the assignment.
   */
  public final View view;

  private RowFilterDateBinding(LinearLayout rootView, LinearLayout btnType, TextView typeName,
      View view) {
    this.rootView = rootView;
    this.btnType = btnType;
    this.typeName = typeName;
    this.view = view;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowFilterDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and attached afterwards only if asked, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_filter_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowFilterDateBinding bind(View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    missingId: {
      LinearLayout btnType = rootView.findViewById(R.id.btnType);
      if (btnType == null) {
        missingId = "btnType";
        break missingId;
      }

      TextView typeName = rootView.findViewById(R.id.typeName);
      if (typeName == null) {
        missingId = "typeName";
        break missingId;
      }

      // Because findViewById also tests rootView itself, a root that carried this ID would satisfy
      // this lookup.
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        missingId = "view";
        break missingId;
      }

      // All three lookups succeeded, so none of the holder's public fields is null.
      return new RowFilterDateBinding((LinearLayout) rootView, btnType, typeName, view);
    }
    // For example, with btnType found but typeName missing, the message ends in "typeName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
