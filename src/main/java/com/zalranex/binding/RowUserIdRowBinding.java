/*
 * Binds the row_user_id_row layout's image and two text views into a typed holder. inflate creates
 * the row and passes its root to bind. bind requires all three IDs and throws naming the first one
 * that is absent.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowUserIdRowBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root after the lookups pass.
   */
  private final LinearLayout rootView;

  public final ImageView rowUserImage;

  public final TextView rowUserText;

  public final TextView rowUserText2;

  private RowUserIdRowBinding(LinearLayout rootView, ImageView rowUserImage, TextView rowUserText,
      TextView rowUserText2) {
    this.rootView = rootView;
    this.rowUserImage = rowUserImage;
    this.rowUserText = rowUserText;
    this.rowUserText2 = rowUserText2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowUserIdRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.row_user_id_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowUserIdRowBinding bind(View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    missingId: {
      // The checks run image first, then rowUserText, then rowUserText2, and this order decides
      // which ID a failure names.
      ImageView rowUserImage = rootView.findViewById(R.id.rowUserImage);
      if (rowUserImage == null) {
        missingId = "rowUserImage";
        break missingId;
      }

      TextView rowUserText = rootView.findViewById(R.id.rowUserText);
      if (rowUserText == null) {
        missingId = "rowUserText";
        break missingId;
      }

      TextView rowUserText2 = rootView.findViewById(R.id.rowUserText2);
      if (rowUserText2 == null) {
        missingId = "rowUserText2";
        break missingId;
      }

      // All three views were found, so the holder's public fields are non-null.
      return new RowUserIdRowBinding((LinearLayout) rootView, rowUserImage, rowUserText,
          rowUserText2);
    }
    // For example, with rowUserImage and rowUserText present but rowUserText2 absent, the message
    // ends in "rowUserText2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
