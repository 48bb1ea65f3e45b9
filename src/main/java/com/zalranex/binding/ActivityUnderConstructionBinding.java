/*
 * Wraps the activity_under_construction layout, whose root is a ConstraintLayout, and exposes its
 * back ImageView and its underConstructionText TextView. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, then call bind. bind requires three views by ID
 * before constructing the binding and otherwise throws NullPointerException with the first missing
 * name.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class ActivityUnderConstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView underConstructionText;

  private ActivityUnderConstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView underConstructionText) {
    this.rootView = rootView;
    this.back = back;
    this.underConstructionText = underConstructionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnderConstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnderConstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_under_construction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnderConstructionBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      // relativeLayout has no field of its own, yet a layout without it still fails here.
      missingId = "relativeLayout";
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      // The reported name underConstructionText is the field name; the resource ID it looks up is
      // under_construction_text.
      missingId = "underConstructionText";
      TextView underConstructionText = rootView.findViewById(R.id.under_construction_text);
      if (underConstructionText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is handed a view of another
      // type, even when all three children are found.
      return new ActivityUnderConstructionBinding((ConstraintLayout) rootView, back, relativeLayout,
          underConstructionText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
