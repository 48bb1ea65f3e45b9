/*
 * Binds the four views of the activity_reset_password_confirm layout into a typed holder. inflate
 * builds the tree and passes its root to bind. bind requires back, both password fields and
 * tvUpdate, and throws naming the first one that is absent.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class ActivityResetPasswordConfirmBinding implements ViewBinding {
  /**
   * bind casts to RelativeLayout, so the layout's top element must have that type.
   */
  private final RelativeLayout rootView;

  public final ImageView back;

  /**
   * Holds the first entry field; editPasswordAgain below is a separate view with its own ID.
   */
  public final EditText editPassword;

  public final EditText editPasswordAgain;

  public final TextView tvUpdate;

  private ActivityResetPasswordConfirmBinding(RelativeLayout rootView, ImageView back,
      EditText editPassword, EditText editPasswordAgain, TextView tvUpdate) {
    this.rootView = rootView;
    this.back = back;
    this.editPassword = editPassword;
    this.editPasswordAgain = editPasswordAgain;
    this.tvUpdate = tvUpdate;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityResetPasswordConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityResetPasswordConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the same code path for both values of
    // attachToParent.
    View root = inflater.inflate(R.layout.activity_reset_password_confirm, parent, false);
    // A true flag with a null parent throws; the one-argument inflate avoids this by passing
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityResetPasswordConfirmBinding bind(View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    missingId: {
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        missingId = "back";
        break missingId;
      }

      // Each EditText must both exist and be an EditText; a view of another class under this ID
      // throws ClassCastException on assignment.
      EditText editPassword = rootView.findViewById(R.id.editPassword);
      if (editPassword == null) {
        missingId = "editPassword";
        break missingId;
      }

      EditText editPasswordAgain = rootView.findViewById(R.id.editPasswordAgain);
      if (editPasswordAgain == null) {
        missingId = "editPasswordAgain";
        break missingId;
      }

      TextView tvUpdate = rootView.findViewById(R.id.tvUpdate);
      if (tvUpdate == null) {
        missingId = "tvUpdate";
        break missingId;
      }

      // Every field passed here was checked non-null above, so the holder's public fields are
      // never null.
      return new ActivityResetPasswordConfirmBinding((RelativeLayout) rootView, back, editPassword,
          editPasswordAgain, tvUpdate);
    }
    // The message names a single ID: for example, with back present and editPassword missing, it
    // ends in "editPassword" even if later IDs are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
