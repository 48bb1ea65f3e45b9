/*
 * Binds the views of the activity_city layout so that callers get typed references instead of
 * repeating ID lookups. Both inflate overloads build the layout and pass its root to bind. bind
 * finds each required child by ID, throws naming the first one that is absent, and otherwise
 * builds the holder.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class ActivityCityBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one or a
   * ClassCastException follows.
   */
  private final LinearLayout rootView;

  public final ImageView back;

  public final RecyclerView recCities;

  private ActivityCityBinding(LinearLayout rootView, ImageView back, RecyclerView recCities,
      TextView tvOrganizationName) {
    this.rootView = rootView;
    this.back = back;
    this.recCities = recCities;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    // attachToParent true with a null parent throws at addView, which is why the one-argument
    // overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCityBinding bind(View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    missingId: {
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        missingId = "back";
        break missingId;
      }

      RecyclerView recCities = rootView.findViewById(R.id.recCities);
      if (recCities == null) {
        missingId = "recCities";
        break missingId;
      }

      TextView tvOrganizationName = rootView.findViewById(R.id.tvOrganizationName);
      if (tvOrganizationName == null) {
        missingId = "tvOrganizationName";
        break missingId;
      }

      return new ActivityCityBinding((LinearLayout) rootView, back, recCities, tvOrganizationName);
    }
    // Reached only through a break; if back is found but recCities is not, the message ends in
    // "recCities".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
