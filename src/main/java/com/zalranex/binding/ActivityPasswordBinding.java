/*
 * Inflates the activity_password layout and binds its back image, three TextInput fields from the
 * customized_objects package and an update text. Each inflate overload ends in bind, which checks
 * five ids in order. bind throws NullPointerException naming the first missing id and otherwise
 * builds the instance through the private constructor.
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

public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * passwordInput, passwordAgainInput and oldPasswordInput come from editPassword,
   * editPasswordAgain and editPasswordOld. All three share one type, so a mix-up between them
   * compiles unnoticed.
   */
  @NonNull
  public final TextInput passwordInput;

  @NonNull
  public final TextInput passwordAgainInput;

  @NonNull
  public final TextInput oldPasswordInput;

  @NonNull
  public final TextView updateText;

  /**
   * Positional parameters in lookup order; the three TextInput arguments can be swapped without
   * any compile error.
   */
  private ActivityPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull TextInput passwordInput, @NonNull TextInput passwordAgainInput,
      @NonNull TextInput oldPasswordInput, @NonNull TextView updateText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.passwordInput = passwordInput;
    this.passwordAgainInput = passwordAgainInput;
    this.oldPasswordInput = oldPasswordInput;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent, which bind expects.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants; rootView must be a RelativeLayout for the
   * final cast.
   */
  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, for the error message.
    String missingId;
    missingId: {
      missingId = "back";
      ImageView backImage = rootView.findViewById(R.id.back);
      if (backImage == null) {
        break missingId;
      }

      missingId = "editPassword";
      // A view under editPassword that is not a TextInput throws ClassCastException at this
      // assignment.
      TextInput passwordInput = rootView.findViewById(R.id.editPassword);
      if (passwordInput == null) {
        break missingId;
      }

      missingId = "editPasswordAgain";
      TextInput passwordAgainInput = rootView.findViewById(R.id.editPasswordAgain);
      if (passwordAgainInput == null) {
        break missingId;
      }

      missingId = "editPasswordOld";
      TextInput oldPasswordInput = rootView.findViewById(R.id.editPasswordOld);
      if (oldPasswordInput == null) {
        break missingId;
      }

      missingId = "tvUpdate";
      TextView updateText = rootView.findViewById(R.id.tvUpdate);
      if (updateText == null) {
        break missingId;
      }

      return new ActivityPasswordBinding((RelativeLayout) rootView, backImage, passwordInput,
          passwordAgainInput, oldPasswordInput, updateText);
    }
    // Example: a tree without editPasswordOld stops at the fourth step, giving "Missing required
    // view with ID: editPasswordOld".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
