/*
 * Inflates the row_seance_salon_list layout and binds a nested RecyclerView and a text view under
 * a LinearLayout root. inflate hands the view to bind. bind checks two ids in order and throws
 * NullPointerException naming the first missing one.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowSeanceSalonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView seanceGridList;

  @NonNull
  public final TextView salonNameText;

  /**
   * Parameters follow bind's lookup order: the list first, then the text.
   */
  private RowSeanceSalonListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView seanceGridList, @NonNull TextView salonNameText) {
    this.rootView = rootView;
    this.seanceGridList = seanceGridList;
    this.salonNameText = salonNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSeanceSalonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.row_seance_salon_list, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSeanceSalonListBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, for the error message.
    String missingId;
    // A null lookup breaks out of this block, skipping the return.
    missingId: {
      missingId = "recSeanceGridRow";
      RecyclerView seanceGridList = rootView.findViewById(R.id.recSeanceGridRow);
      if (seanceGridList == null) {
        break missingId;
      }

      missingId = "tvSalonName";
      TextView salonNameText = rootView.findViewById(R.id.tvSalonName);
      if (salonNameText == null) {
        break missingId;
      }

      // Reached only when both views exist; rootView must be a LinearLayout for the cast.
      return new RowSeanceSalonListBinding((LinearLayout) rootView, seanceGridList, salonNameText);
    }
    // Example: if recSeanceGridRow is absent, the first step fails and the message reads "Missing
    // required view with ID: recSeanceGridRow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
