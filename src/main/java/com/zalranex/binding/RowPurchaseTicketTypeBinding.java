/*
 * Inflates the row_purchase_ticket_type layout and binds its text view and spinner under a
 * RelativeLayout root. inflate passes the new view to bind. bind checks three ids in a fixed order
 * and throws NullPointerException naming the first missing one.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowPurchaseTicketTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView seatNameText;

  @NonNull
  public final Spinner ticketTypeSpinner;

  /**
   * Parameters arrive in bind's lookup order, with the image found under koltuk first.
   */
  private RowPurchaseTicketTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView seatImage, @NonNull TextView seatNameText,
      @NonNull Spinner ticketTypeSpinner) {
    this.rootView = rootView;
    this.seatNameText = seatNameText;
    this.ticketTypeSpinner = ticketTypeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPurchaseTicketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returns the layout root for bind.
    View root = inflater.inflate(R.layout.row_purchase_ticket_type, parent, false);
    // A null parent here throws NullPointerException when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPurchaseTicketTypeBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, for the error message.
    String missingId;
    missingId: {
      missingId = "koltuk";
      // The error text uses the raw id name, so a layout without this view reports "Missing
      // required view with ID: koltuk".
      ImageView seatImage = rootView.findViewById(R.id.koltuk);
      if (seatImage == null) {
        break missingId;
      }

      missingId = "seatName";
      TextView seatNameText = rootView.findViewById(R.id.seatName);
      if (seatNameText == null) {
        break missingId;
      }

      missingId = "spinnerTicketType";
      // The view under spinnerTicketType must be a Spinner or the assignment throws
      // ClassCastException.
      Spinner ticketTypeSpinner = rootView.findViewById(R.id.spinnerTicketType);
      if (ticketTypeSpinner == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; a LinearLayout root would throw ClassCastException
      // here.
      return new RowPurchaseTicketTypeBinding((RelativeLayout) rootView, seatImage, seatNameText,
          ticketTypeSpinner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
