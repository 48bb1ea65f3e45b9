/*
 * Binds the row_vision_list layout to typed references: a LinearLayout root plus btnVision,
 * ivOnSatis, ivOrganizationImage, ivTukendi and tvOrganizationName, all stored as public final
 * fields. inflate creates the row, attaches it to parent only on request, and passes it to bind.
 * bind looks up the five views in that order and builds the binding once all are found. The first
 * missing ID ends the lookups with a NullPointerException that names it.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RowVisionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnVision;

  @NonNull
  public final ImageView ivOnSatis;

  @NonNull
  public final RoundedImageView ivOrganizationImage;

  @NonNull
  public final ImageView ivTukendi;

  @NonNull
  public final TextView tvOrganizationName;

  private RowVisionListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnVision,
      @NonNull ImageView ivOnSatis, @NonNull RoundedImageView ivOrganizationImage,
      @NonNull ImageView ivTukendi, @NonNull TextView tvOrganizationName) {
    this.rootView = rootView;
    this.btnVision = btnVision;
    this.ivOnSatis = ivOnSatis;
    this.ivOrganizationImage = ivOrganizationImage;
    this.ivTukendi = ivTukendi;
    this.tvOrganizationName = tvOrganizationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVisionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself rather than parent; a given
    // parent still supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_vision_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVisionListBinding bind(@NonNull View rootView) {
    // idName holds the ID of the lookup in progress, reported if that view is missing
    String idName;
    // A break leaves this block with idName still set to the failing lookup; for example, if the
    // first three views exist but ivTukendi does not, the message names ivTukendi.
    missingId: {
      idName = "btnVision";
      LinearLayout btnVision = (LinearLayout) rootView.findViewById(R.id.btnVision);
      if (btnVision == null) {
        break missingId;
      }

      idName = "ivOnSatis";
      ImageView ivOnSatis = (ImageView) rootView.findViewById(R.id.ivOnSatis);
      if (ivOnSatis == null) {
        break missingId;
      }

      idName = "ivOrganizationImage";
      // The cast requires the view under this ID to be a RoundedImageView; a plain ImageView there
      // would throw ClassCastException instead.
      RoundedImageView ivOrganizationImage =
          (RoundedImageView) rootView.findViewById(R.id.ivOrganizationImage);
      if (ivOrganizationImage == null) {
        break missingId;
      }

      idName = "ivTukendi";
      ImageView ivTukendi = (ImageView) rootView.findViewById(R.id.ivTukendi);
      if (ivTukendi == null) {
        break missingId;
      }

      idName = "tvOrganizationName";
      TextView tvOrganizationName = (TextView) rootView.findViewById(R.id.tvOrganizationName);
      if (tvOrganizationName == null) {
        break missingId;
      }

      return new RowVisionListBinding((LinearLayout) rootView, btnVision, ivOnSatis,
          ivOrganizationImage, ivTukendi, tvOrganizationName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
