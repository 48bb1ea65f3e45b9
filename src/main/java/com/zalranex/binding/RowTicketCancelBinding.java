/*
 * Binds the row_ticket_cancel layout into a typed holder. The holder exposes a clickable
 * container, a checkbox and five text views. inflate creates the row and passes its root to bind.
 * bind checks nine IDs in a fixed order and throws naming the first one that is absent. It returns
 * a holder only when all nine are found.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowTicketCancelBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the row's top element must be one.
   */
  private final LinearLayout rootView;

  /**
   * A RelativeLayout, so the view under btnCancelTicketItem must have that class or bind fails the
   * cast.
   */
  public final RelativeLayout btnCancelTicketItem;

  /**
   * Checked second in bind, so when it and later IDs are all absent only checkboxCancel is
   * reported.
   */
  public final CheckBox checkboxCancel;

  public final TextView tvSeatNumber;

  public final TextView tvServiceFee;

  public final TextView tvTicketFee;

  public final TextView tvTicketType;

  public final TextView tvTotalFee;

  private RowTicketCancelBinding(LinearLayout rootView, RelativeLayout btnCancelTicketItem,
      CheckBox checkboxCancel, RelativeLayout endArea, LinearLayout startArea,
      TextView tvSeatNumber, TextView tvServiceFee, TextView tvTicketFee, TextView tvTicketType,
      TextView tvTotalFee) {
    this.rootView = rootView;
    this.btnCancelTicketItem = btnCancelTicketItem;
    this.checkboxCancel = checkboxCancel;
    this.tvSeatNumber = tvSeatNumber;
    this.tvServiceFee = tvServiceFee;
    this.tvTicketFee = tvTicketFee;
    this.tvTicketType = tvTicketType;
    this.tvTotalFee = tvTotalFee;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowTicketCancelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the tree is complete before it is optionally added.
    View root = inflater.inflate(R.layout.row_ticket_cancel, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowTicketCancelBinding bind(View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    missingId: {
      // Each lookup casts its result on assignment, so a view with the right ID but a different
      // class throws ClassCastException rather than the missing-ID error.
      RelativeLayout btnCancelTicketItem = rootView.findViewById(R.id.btnCancelTicketItem);
      if (btnCancelTicketItem == null) {
        missingId = "btnCancelTicketItem";
        break missingId;
      }

      CheckBox checkboxCancel = rootView.findViewById(R.id.checkboxCancel);
      if (checkboxCancel == null) {
        missingId = "checkboxCancel";
        break missingId;
      }

      // endArea and startArea are required as well; a layout lacking either makes bind throw with
      // that ID.
      RelativeLayout endArea = rootView.findViewById(R.id.endArea);
      if (endArea == null) {
        missingId = "endArea";
        break missingId;
      }

      LinearLayout startArea = rootView.findViewById(R.id.startArea);
      if (startArea == null) {
        missingId = "startArea";
        break missingId;
      }

      TextView tvSeatNumber = rootView.findViewById(R.id.tvSeatNumber);
      if (tvSeatNumber == null) {
        missingId = "tvSeatNumber";
        break missingId;
      }

      TextView tvServiceFee = rootView.findViewById(R.id.tvServiceFee);
      if (tvServiceFee == null) {
        missingId = "tvServiceFee";
        break missingId;
      }

      TextView tvTicketFee = rootView.findViewById(R.id.tvTicketFee);
      if (tvTicketFee == null) {
        missingId = "tvTicketFee";
        break missingId;
      }

      TextView tvTicketType = rootView.findViewById(R.id.tvTicketType);
      if (tvTicketType == null) {
        missingId = "tvTicketType";
        break missingId;
      }

      TextView tvTotalFee = rootView.findViewById(R.id.tvTotalFee);
      if (tvTotalFee == null) {
        missingId = "tvTotalFee";
        break missingId;
      }

      // Arguments follow the lookup order, with endArea and startArea passed between
      // checkboxCancel and tvSeatNumber.
      return new RowTicketCancelBinding((LinearLayout) rootView, btnCancelTicketItem, checkboxCancel,
          endArea, startArea, tvSeatNumber, tvServiceFee, tvTicketFee, tvTicketType, tvTotalFee);
    }
    // For example, with the first four views present but tvSeatNumber absent, the message ends in
    // "tvSeatNumber".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
