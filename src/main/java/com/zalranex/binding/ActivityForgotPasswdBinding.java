/*
 * Wraps the activity_forgot_passwd layout, whose root is a RelativeLayout, and exposes its back
 * ImageView, its editEmail TextInput and its tvUpdate TextView as final fields. Both inflate
 * overloads end in bind, which can also be called directly on a root that is already inflated.
 * bind resolves the three IDs in order and either constructs the binding or throws naming the
 * first absent view, so no instance ever holds a null view.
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
import com.zalranex.customized_objects.TextInput;

public final class ActivityForgotPasswdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInput editEmail;

  @NonNull
  public final TextView tvUpdate;

  private ActivityForgotPasswdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextInput editEmail, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.back = back;
    this.editEmail = editEmail;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.activity_forgot_passwd, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswdBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "editEmail";
      TextInput editEmail = rootView.findViewById(R.id.editEmail);
      if (editEmail == null) {
        break missingId;
      }

      missingId = "tvUpdate";
      TextView tvUpdate = rootView.findViewById(R.id.tvUpdate);
      if (tvUpdate == null) {
        break missingId;
      }

      return new ActivityForgotPasswdBinding((RelativeLayout) rootView, back, editEmail, tvUpdate);
    }
    // Reached only through a break; for example, if back and editEmail are found but tvUpdate is
    // not, the message ends in tvUpdate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
