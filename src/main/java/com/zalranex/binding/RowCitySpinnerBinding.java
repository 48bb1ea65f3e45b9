/*
 * Binds the row_city_spinner layout, whose root is a LinearLayout, to four typed view fields. Only
 * the three-argument inflate is offered: it builds the tree unattached, optionally adds it to
 * parent, then bind looks up btnSpinner, tvCityName, tvPlaka and view in that order and throws
 * naming the first one absent.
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

public final class RowCitySpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSpinner;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvPlaka;

  /**
   * Typed as plain View, so callers get no widget-specific methods; any view class carrying this
   * ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private RowCitySpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSpinner,
      @NonNull TextView tvCityName, @NonNull TextView tvPlaka, @NonNull View view) {
    this.rootView = rootView;
    this.btnSpinner = btnSpinner;
    this.tvCityName = tvCityName;
    this.tvPlaka = tvPlaka;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCitySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout params for the row; inflating with
    // attachToRoot true would make inflate return parent instead of the row.
    View root = inflater.inflate(R.layout.row_city_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCitySpinnerBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, used in the exception message
    String idName;
    missingId: {
      idName = "btnSpinner";
      LinearLayout btnSpinner = rootView.findViewById(R.id.btnSpinner);
      if (btnSpinner == null) {
        break missingId;
      }

      idName = "tvCityName";
      TextView tvCityName = rootView.findViewById(R.id.tvCityName);
      if (tvCityName == null) {
        break missingId;
      }

      idName = "tvPlaka";
      TextView tvPlaka = rootView.findViewById(R.id.tvPlaka);
      if (tvPlaka == null) {
        break missingId;
      }

      idName = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast to LinearLayout matches getRoot's return type; a root of a different class throws
      // ClassCastException.
      return new RowCitySpinnerBinding((LinearLayout) rootView, btnSpinner, tvCityName, tvPlaka,
          view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
