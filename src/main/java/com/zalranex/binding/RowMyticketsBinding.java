/*
 * Wraps one row_mytickets layout, a LinearLayout root, and exposes its btnMyTicket RelativeLayout
 * and the TextViews tvTicketDate, tvTicketName, tvTicketTime and tvTimeOver as final fields. The
 * inflate method takes a parent and an attach flag, inflates detached, optionally adds the row to
 * the parent, and calls bind. bind looks up seven IDs in order and either builds the binding or
 * throws with the first missing name.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowMyticketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnMyTicket;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvTicketTime;

  @NonNull
  public final TextView tvTimeOver;

  /**
   * Positional like bind's argument list; the four TextViews sit side by side, so reordering
   * either list compiles but changes which text view each field points to.
   */
  private RowMyticketsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout btnMyTicket, @NonNull ImageView icTicket,
      @NonNull TextView tvTicketDate, @NonNull TextView tvTicketName,
      @NonNull TextView tvTicketTime, @NonNull TextView tvTimeOver) {
    this.rootView = rootView;
    this.btnMyTicket = btnMyTicket;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketName = tvTicketName;
    this.tvTicketTime = tvTicketTime;
    this.tvTimeOver = tvTimeOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyticketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the row root that bind casts to LinearLayout; with
    // attachment it would return parent instead.
    View root = inflater.inflate(R.layout.row_mytickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyticketsBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    missingId: {
      // arrow and icTicket, looked up below as well, have no fields but must exist or binding
      // fails.
      missingId = "arrow";
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      missingId = "btnMyTicket";
      RelativeLayout btnMyTicket = rootView.findViewById(R.id.btnMyTicket);
      if (btnMyTicket == null) {
        break missingId;
      }

      missingId = "icTicket";
      ImageView icTicket = rootView.findViewById(R.id.icTicket);
      if (icTicket == null) {
        break missingId;
      }

      missingId = "tvTicketDate";
      TextView tvTicketDate = rootView.findViewById(R.id.tvTicketDate);
      if (tvTicketDate == null) {
        break missingId;
      }

      missingId = "tvTicketName";
      TextView tvTicketName = rootView.findViewById(R.id.tvTicketName);
      if (tvTicketName == null) {
        break missingId;
      }

      missingId = "tvTicketTime";
      TextView tvTicketTime = rootView.findViewById(R.id.tvTicketTime);
      if (tvTicketTime == null) {
        break missingId;
      }

      missingId = "tvTimeOver";
      TextView tvTimeOver = rootView.findViewById(R.id.tvTimeOver);
      if (tvTimeOver == null) {
        break missingId;
      }

      return new RowMyticketsBinding((LinearLayout) rootView, arrow, btnMyTicket, icTicket,
          tvTicketDate, tvTicketName, tvTicketTime, tvTimeOver);
    }
    // For example, a row layout without tvTicketTime passes the first five lookups and throws with
    // a message ending in tvTicketTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
