/*
 * Binds the row_products layout, whose root is a ConstraintLayout, to typed fields for its
 * buttons, card containers, image and text views. inflate builds the row without attaching, adds
 * it to parent when asked, and hands the root to bind. bind resolves thirteen IDs one after
 * another, stopping at the first that is absent and throwing with its name; when all are present
 * the private constructor receives them and assigns the fields once.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CardView, so the view with this ID must be a CardView or subclass; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView addButtonContainer;

  @NonNull
  public final TextView addedInfoText;

  @NonNull
  public final CardView plusButtonContainer;

  @NonNull
  public final Button productAddButton;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final Button productMinusButton;

  @NonNull
  public final TextView productName;

  @NonNull
  public final Button productPlusButton;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productShortDescription;

  private RowProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addButtonContainer, @NonNull TextView addedInfoText,
      @NonNull LinearLayout linearLayout, @NonNull CardView plusButtonContainer,
      @NonNull Button productAddButton, @NonNull TextView productCount,
      @NonNull TextView productDescription, @NonNull ImageView productImage,
      @NonNull Button productMinusButton, @NonNull TextView productName,
      @NonNull Button productPlusButton, @NonNull TextView productPrice,
      @NonNull TextView productShortDescription) {
    this.rootView = rootView;
    this.addButtonContainer = addButtonContainer;
    this.addedInfoText = addedInfoText;
    this.plusButtonContainer = plusButtonContainer;
    this.productAddButton = productAddButton;
    this.productCount = productCount;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productMinusButton = productMinusButton;
    this.productName = productName;
    this.productPlusButton = productPlusButton;
    this.productPrice = productPrice;
    this.productShortDescription = productShortDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToRoot false so inflate returns the row itself; parent only
    // supplies layout params for the row's root.
    View root = inflater.inflate(R.layout.row_products, parent, false);
    // Pass false when something else will add the row, because adding a view that already has a
    // parent throws IllegalStateException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductsBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, used in the exception message
    String idName;
    // Lookups run in declaration order from addButtonContainer to productShortDescription; idName
    // holds the name of the lookup just tried, so the throw below reports exactly that one.
    missingId: {
      idName = "addButtonContainer";
      CardView addButtonContainer = rootView.findViewById(R.id.addButtonContainer);
      if (addButtonContainer == null) {
        break missingId;
      }

      idName = "addedInfoText";
      TextView addedInfoText = rootView.findViewById(R.id.addedInfoText);
      if (addedInfoText == null) {
        break missingId;
      }

      idName = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      idName = "plusButtonContainer";
      CardView plusButtonContainer = rootView.findViewById(R.id.plusButtonContainer);
      if (plusButtonContainer == null) {
        break missingId;
      }

      idName = "productAddButton";
      // Typed as Button, like the minus and plus lookups, so the views with these IDs must be
      // Button instances.
      Button productAddButton = rootView.findViewById(R.id.productAddButton);
      if (productAddButton == null) {
        break missingId;
      }

      idName = "productCount";
      TextView productCount = rootView.findViewById(R.id.productCount);
      if (productCount == null) {
        break missingId;
      }

      idName = "productDescription";
      TextView productDescription = rootView.findViewById(R.id.productDescription);
      if (productDescription == null) {
        break missingId;
      }

      idName = "productImage";
      ImageView productImage = rootView.findViewById(R.id.productImage);
      if (productImage == null) {
        break missingId;
      }

      idName = "productMinusButton";
      Button productMinusButton = rootView.findViewById(R.id.productMinusButton);
      if (productMinusButton == null) {
        break missingId;
      }

      idName = "productName";
      TextView productName = rootView.findViewById(R.id.productName);
      if (productName == null) {
        break missingId;
      }

      idName = "productPlusButton";
      Button productPlusButton = rootView.findViewById(R.id.productPlusButton);
      if (productPlusButton == null) {
        break missingId;
      }

      idName = "productPrice";
      TextView productPrice = rootView.findViewById(R.id.productPrice);
      if (productPrice == null) {
        break missingId;
      }

      idName = "productShortDescription";
      TextView productShortDescription = rootView.findViewById(R.id.productShortDescription);
      if (productShortDescription == null) {
        break missingId;
      }

      // Example: a row lacking productPrice passes the first eleven checks and breaks at the
      // twelfth, so the message names productPrice.
      return new RowProductsBinding((ConstraintLayout) rootView, addButtonContainer, addedInfoText,
          linearLayout, plusButtonContainer, productAddButton, productCount, productDescription,
          productImage, productMinusButton, productName, productPlusButton, productPrice,
          productShortDescription);
    }
    // The NullPointerException is thrown after the labeled block, not inside it, so every break
    // reaches this single throw.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
