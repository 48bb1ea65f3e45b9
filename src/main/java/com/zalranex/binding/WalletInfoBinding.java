/*
 * Binds an already-inflated wallet info view whose root is a ConstraintLayout. There is no inflate
 * method, so the caller creates the tree and passes it to bind. bind checks three ids and throws
 * on the first one missing.
 */
package com.zalranex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class WalletInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView walletInfoText;

  @NonNull
  public final TextView walletTitle;

  private WalletInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView walletInfoText, @NonNull TextView walletTitle) {
    this.rootView = rootView;
    this.walletInfoText = walletInfoText;
    this.walletTitle = walletTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The names written into missingId are the camel-case field names, not the resource ids. A
   * missing R.id.wallet_info_text is therefore reported as walletInfoText.
   */
  @NonNull
  public static WalletInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingId = "walletInfoText";
      TextView walletInfoText = rootView.findViewById(R.id.wallet_info_text);
      if (walletInfoText == null) {
        break missingId;
      }

      missingId = "walletTitle";
      TextView walletTitle = rootView.findViewById(R.id.wallet_title);
      if (walletTitle == null) {
        break missingId;
      }

      // Requires the passed root to be a ConstraintLayout, otherwise this cast throws.
      return new WalletInfoBinding((ConstraintLayout) rootView, imageView, walletInfoText,
          walletTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
