/*
 * Binds the single radio button of the row_filter_city layout. Only the three-argument inflate
 * exists, so callers always name the parent and attach flag. bind throws at once if radioCity is
 * absent, with no label block.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowFilterCityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton radioCity;

  private RowFilterCityBinding(LinearLayout rootView, RadioButton radioCity) {
    this.rootView = rootView;
    this.radioCity = radioCity;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowFilterCityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent still shapes the layout params even when attachToParent is false.
    View root = inflater.inflate(R.layout.row_filter_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowFilterCityBinding bind(View rootView) {
    // The lone required view is checked directly instead of through the labelled block the
    // multi-view holders use.
    RadioButton radioCity = rootView.findViewById(R.id.radioCity);
    if (radioCity == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("radioCity"));
    }
    // Throws ClassCastException if the row's root is not a LinearLayout.
    return new RowFilterCityBinding((LinearLayout) rootView, radioCity);
  }
}
