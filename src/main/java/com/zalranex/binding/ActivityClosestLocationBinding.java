/*
 * Binds the views of the activity_closest_location layout into a typed holder with the same
 * inflate-then-bind flow. bind checks four IDs in a fixed order and throws on the first one that
 * is missing. It returns a holder only when every check passes.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class ActivityClosestLocationBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root to that type after all lookups succeed.
   */
  private final LinearLayout rootView;

  public final ImageView back;

  public final RecyclerView recClosestSaloon;

  private ActivityClosestLocationBinding(LinearLayout rootView, ImageView back,
      RecyclerView recClosestSaloon, RelativeLayout top, TextView tvHeader) {
    this.rootView = rootView;
    this.back = back;
    this.recClosestSaloon = recClosestSaloon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityClosestLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityClosestLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so that bind sees the same tree whether or not it is added
    // to parent afterwards.
    View root = inflater.inflate(R.layout.activity_closest_location, parent, false);
    // Callers passing true must supply a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityClosestLocationBinding bind(View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    // The lookups run in a fixed order, so when several IDs are missing only the earliest in this
    // sequence is named.
    missingId: {
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        missingId = "back";
        break missingId;
      }

      RecyclerView recClosestSaloon = rootView.findViewById(R.id.recClosestSaloon);
      if (recClosestSaloon == null) {
        missingId = "recClosestSaloon";
        break missingId;
      }

      // top and tvHeader must exist for bind to succeed; a layout lacking either makes bind throw
      // with that ID.
      RelativeLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        missingId = "top";
        break missingId;
      }

      TextView tvHeader = rootView.findViewById(R.id.tvHeader);
      if (tvHeader == null) {
        missingId = "tvHeader";
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root of the wrong type fails with
      // ClassCastException rather than the missing-ID error.
      return new ActivityClosestLocationBinding((LinearLayout) rootView, back, recClosestSaloon,
          top, tvHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
