/*
 * Wraps one row_info_seance_list layout, a RelativeLayout root, and exposes the btnSeance
 * RelativeLayout, an AutoResizeTextView and a TextView as final fields. The single inflate method
 * takes the parent ViewGroup and an attach flag, inflates the row detached, optionally adds it,
 * then calls bind. bind looks up the three IDs in order and throws NullPointerException naming the
 * first one that is absent.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.util.component.AutoResizeTextView;

public final class RowInfoSeanceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnSeance;

  @NonNull
  public final AutoResizeTextView tvFilmVersion;

  @NonNull
  public final TextView tvSeanceHour;

  private RowInfoSeanceListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnSeance, @NonNull AutoResizeTextView tvFilmVersion,
      @NonNull TextView tvSeanceHour) {
    this.rootView = rootView;
    this.btnSeance = btnSeance;
    this.tvFilmVersion = tvFilmVersion;
    this.tvSeanceHour = tvSeanceHour;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInfoSeanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself; a non-null parent still
    // provides layout params for it.
    View root = inflater.inflate(R.layout.row_info_seance_list, parent, false);
    // When true, the row is added to parent immediately, so parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInfoSeanceListBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    missingId: {
      missingId = "btnSeance";
      RelativeLayout btnSeance = rootView.findViewById(R.id.btnSeance);
      if (btnSeance == null) {
        break missingId;
      }

      missingId = "tvFilmVersion";
      AutoResizeTextView tvFilmVersion = rootView.findViewById(R.id.tvFilmVersion);
      if (tvFilmVersion == null) {
        break missingId;
      }

      missingId = "tvSeanceHour";
      TextView tvSeanceHour = rootView.findViewById(R.id.tvSeanceHour);
      if (tvSeanceHour == null) {
        break missingId;
      }

      // Reached once all three lookups succeed; the cast throws ClassCastException for a root that
      // is not a RelativeLayout.
      return new RowInfoSeanceListBinding((RelativeLayout) rootView, btnSeance, tvFilmVersion,
          tvSeanceHour);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
