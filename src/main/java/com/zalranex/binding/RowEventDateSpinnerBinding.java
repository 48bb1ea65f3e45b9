/*
 * Inflates the row_event_date_spinner layout and binds a LinearLayout, a text view and a plain
 * View under a LinearLayout root. inflate hands the view to bind. bind checks three ids in order
 * and throws NullPointerException naming the first one absent.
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

public final class RowEventDateSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view under btnType must be that class for the cast in bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout typeButton;

  @NonNull
  public final TextView typeNameText;

  /**
   * Held as plain View, so a view of any class under the id view is accepted.
   */
  @NonNull
  public final View separatorView;

  /**
   * Root and typeButton are both LinearLayouts, so their order in a call matters even though
   * swapping them compiles.
   */
  private RowEventDateSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout typeButton, @NonNull TextView typeNameText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.typeButton = typeButton;
    this.typeNameText = typeNameText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventDateSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root, not parent, which is what bind receives.
    View root = inflater.inflate(R.layout.row_event_date_spinner, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventDateSpinnerBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, for the error message.
    String missingId;
    missingId: {
      missingId = "btnType";
      LinearLayout typeButton = rootView.findViewById(R.id.btnType);
      if (typeButton == null) {
        break missingId;
      }

      missingId = "typeName";
      TextView typeNameText = rootView.findViewById(R.id.typeName);
      if (typeNameText == null) {
        break missingId;
      }

      missingId = "view";
      // The id is named view, so a missing one yields the message "Missing required view with ID:
      // view".
      View separatorView = rootView.findViewById(R.id.view);
      if (separatorView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new RowEventDateSpinnerBinding((LinearLayout) rootView, typeButton, typeNameText,
          separatorView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
