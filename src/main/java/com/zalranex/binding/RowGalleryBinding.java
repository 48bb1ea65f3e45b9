/*
 * Binds the row_gallery layout, whose LinearLayout root must hold an ImageView with ID ivImage.
 * inflate creates the row and passes it to bind, which either returns the binding or throws a
 * NullPointerException naming ivImage.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  private RowGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists, so callers always pass a parent argument, which may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.row_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGalleryBinding bind(@NonNull View rootView) {
    String idName;
    missingId: {
      // The field is named image, yet the lookup and the error text use the ID name ivImage.
      idName = "ivImage";
      ImageView image = (ImageView) rootView.findViewById(R.id.ivImage);
      if (image == null) {
        break missingId;
      }

      return new RowGalleryBinding((LinearLayout) rootView, image);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
