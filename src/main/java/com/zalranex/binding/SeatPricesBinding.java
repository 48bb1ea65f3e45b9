/*
 * Binds the row_seat_prices layout: a LinearLayout root with two required text views, one for
 * prices and one for a ticket type. inflate builds the row detached, adds it to the parent only
 * when asked, and passes the root to bind. bind returns a binding once both ids resolve, or throws
 * a NullPointerException naming the first missing one.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class SeatPricesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView pricesText;

  public final TextView ticketTypeText;

  private SeatPricesBinding(LinearLayout rootView, TextView pricesText, TextView ticketTypeText) {
    this.rootView = rootView;
    this.pricesText = pricesText;
    this.ticketTypeText = ticketTypeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  public static SeatPricesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_seat_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvPrices is checked before tvTicketType, so a row missing both reports tvPrices; a root that
   * is not a LinearLayout fails at the cast on return.
   */
  public static SeatPricesBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "tvPrices";
      TextView pricesText = rootView.findViewById(R.id.tvPrices);
      if (pricesText == null) {
        break missingId;
      }

      missingId = "tvTicketType";
      TextView ticketTypeText = rootView.findViewById(R.id.tvTicketType);
      if (ticketTypeText == null) {
        break missingId;
      }

      return new SeatPricesBinding((LinearLayout) rootView, pricesText, ticketTypeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
