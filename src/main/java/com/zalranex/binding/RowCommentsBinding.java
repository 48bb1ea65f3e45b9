/*
 * Inflates the row_comments layout, whose root is a LinearLayout, and binds its rating bar and
 * three text views. Only the three-argument inflate exists, so every caller states the parent and
 * whether to attach. bind looks up five ids in order and throws NullPointerException naming the
 * first one missing.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView userNameText;

  /**
   * Parameters follow bind's lookup order; commentText, dateText and userNameText share a type, so
   * reordering them compiles but binds the wrong text views.
   */
  private RowCommentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView profileImage,
      @NonNull RatingBar ratingBar, @NonNull TextView commentText, @NonNull TextView dateText,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.commentText = commentText;
    this.dateText = dateText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent; parent only supplies layout parameters
    // here.
    View root = inflater.inflate(R.layout.row_comments, parent, false);
    // Needs a non-null parent when attachToParent is true. A RecyclerView adds rows itself, so
    // callers inflating rows for one pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentsBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, for the error message.
    String missingId;
    // The first null lookup breaks out of this block and skips the return.
    missingId: {
      missingId = "icProfile";
      ImageView profileImage = rootView.findViewById(R.id.icProfile);
      if (profileImage == null) {
        break missingId;
      }

      missingId = "itemRate";
      // The view under itemRate must be a RatingBar or the assignment throws ClassCastException.
      RatingBar ratingBar = rootView.findViewById(R.id.itemRate);
      if (ratingBar == null) {
        break missingId;
      }

      missingId = "tvComment";
      TextView commentText = rootView.findViewById(R.id.tvComment);
      if (commentText == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView dateText = rootView.findViewById(R.id.tvDate);
      if (dateText == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView userNameText = rootView.findViewById(R.id.tvUserName);
      if (userNameText == null) {
        break missingId;
      }

      return new RowCommentsBinding((LinearLayout) rootView, profileImage, ratingBar, commentText,
          dateText, userNameText);
    }
    // Example: a row missing only tvUserName passes four steps and then reports "Missing required
    // view with ID: tvUserName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
