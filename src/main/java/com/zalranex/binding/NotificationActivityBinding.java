/*
 * Binds the activity_notification layout: inflate builds the tree with the parent handling shown
 * below and bind resolves four IDs in order, throwing on the first missing one. Fields are
 * assigned once in the private constructor, which bind alone calls.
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
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class NotificationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivSvg;

  @NonNull
  public final RelativeLayout rl;

  private NotificationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView ivSvg, @NonNull RelativeLayout rl,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivSvg = ivSvg;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand means bind receives the layout root, never parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActivityBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, used in the exception message
    String idName;
    // The block either returns a binding or falls through to the throw; idName is written before
    // each lookup so it always names the last ID tried.
    missingId: {
      idName = "back";
      ImageView backButton = rootView.findViewById(R.id.back);
      if (backButton == null) {
        break missingId;
      }

      idName = "ivSvg";
      // The resource ID is iv_svg but a failure reports ivSvg, so search the layout for the
      // underscore form.
      ImageView ivSvg = rootView.findViewById(R.id.iv_svg);
      if (ivSvg == null) {
        break missingId;
      }

      idName = "rl";
      RelativeLayout rl = rootView.findViewById(R.id.rl);
      if (rl == null) {
        break missingId;
      }

      idName = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // tv must be present for bind to succeed; the cast requires a RelativeLayout root.
      return new NotificationActivityBinding((RelativeLayout) rootView, backButton, ivSvg, rl, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
