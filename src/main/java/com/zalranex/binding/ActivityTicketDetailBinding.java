/*
 * Wraps the activity_ticket_detail layout, rooted in a RelativeLayout, and exposes eighteen of its
 * views as public final fields, including a WebView, the ivQrCode ImageView, the seatLayout
 * LinearLayout and several TextViews. The two inflate overloads converge on the three-argument
 * one, which inflates detached, optionally adds the root to a parent and then calls bind. bind
 * resolves 19 IDs in order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first gap. Every field is assigned once in the constructor and
 * never changes.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bottomBg;

  @NonNull
  public final TextView btnCancelTicket;

  @NonNull
  public final TextView cinemaName;

  @NonNull
  public final TextView filmName;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView pnrNumber;

  @NonNull
  public final TextView salonNumber;

  @NonNull
  public final TextView seanceDate;

  @NonNull
  public final LinearLayout seatLayout;

  /**
   * Its field name differs from its resource ID, ticket_detail_web_view; see the lookup in bind.
   */
  @NonNull
  public final WebView ticketDetailWebView;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvTicketFee;

  @NonNull
  public final TextView tvTimeOver;

  @NonNull
  public final TextView tvTotalFee;

  /**
   * The parameter order must match the argument list in bind exactly; several neighbours share the
   * TextView type, so a reordering would compile and put the wrong view in a field.
   */
  private ActivityTicketDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout bottomBg, @NonNull TextView btnCancelTicket,
      @NonNull TextView cinemaName, @NonNull TextView filmName, @NonNull ImageView ivQrCode,
      @NonNull TextView personName, @NonNull TextView pnrNumber, @NonNull TextView salonNumber,
      @NonNull TextView seanceDate, @NonNull LinearLayout seatLayout,
      @NonNull WebView ticketDetailWebView, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvRemainTime, @NonNull TextView tvRemaining, @NonNull TextView tvServiceFee,
      @NonNull TextView tvTicketFee, @NonNull TextView tvTimeOver, @NonNull TextView tvTotalFee) {
    this.rootView = rootView;
    this.back = back;
    this.bottomBg = bottomBg;
    this.btnCancelTicket = btnCancelTicket;
    this.cinemaName = cinemaName;
    this.filmName = filmName;
    this.ivQrCode = ivQrCode;
    this.personName = personName;
    this.pnrNumber = pnrNumber;
    this.salonNumber = salonNumber;
    this.seanceDate = seanceDate;
    this.seatLayout = seatLayout;
    this.ticketDetailWebView = ticketDetailWebView;
    this.tvRemainTime = tvRemainTime;
    this.tvRemaining = tvRemaining;
    this.tvServiceFee = tvServiceFee;
    this.tvTicketFee = tvTicketFee;
    this.tvTimeOver = tvTimeOver;
    this.tvTotalFee = tvTotalFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, already typed as RelativeLayout by the cast there.
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params; the
    // caller has to supply them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps inflate returning the layout's own root, which bind must
    // receive, while still letting parent generate layout params from the root's attributes.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // A break leaves this labeled block and skips the return, so the throw after it is reached
    // only on failure; on success the method exits inside the block.
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "bottomBg";
      RelativeLayout bottomBg = rootView.findViewById(R.id.bottomBg);
      if (bottomBg == null) {
        break missingId;
      }

      missingId = "btnCancelTicket";
      TextView btnCancelTicket = rootView.findViewById(R.id.btnCancelTicket);
      if (btnCancelTicket == null) {
        break missingId;
      }

      missingId = "cinemaName";
      TextView cinemaName = rootView.findViewById(R.id.cinemaName);
      if (cinemaName == null) {
        break missingId;
      }

      missingId = "filmName";
      TextView filmName = rootView.findViewById(R.id.filmName);
      if (filmName == null) {
        break missingId;
      }

      missingId = "ivQrCode";
      ImageView ivQrCode = rootView.findViewById(R.id.ivQrCode);
      if (ivQrCode == null) {
        break missingId;
      }

      missingId = "personName";
      TextView personName = rootView.findViewById(R.id.personName);
      if (personName == null) {
        break missingId;
      }

      missingId = "pnrNumber";
      TextView pnrNumber = rootView.findViewById(R.id.pnrNumber);
      if (pnrNumber == null) {
        break missingId;
      }

      missingId = "salonNumber";
      TextView salonNumber = rootView.findViewById(R.id.salonNumber);
      if (salonNumber == null) {
        break missingId;
      }

      missingId = "seanceDate";
      TextView seanceDate = rootView.findViewById(R.id.seanceDate);
      if (seanceDate == null) {
        break missingId;
      }

      missingId = "seatLayout";
      LinearLayout seatLayout = rootView.findViewById(R.id.seatLayout);
      if (seatLayout == null) {
        break missingId;
      }

      // The reported name is the field name ticketDetailWebView, not the resource ID
      // ticket_detail_web_view, so search the layout for the latter when this one fails.
      missingId = "ticketDetailWebView";
      WebView ticketDetailWebView = rootView.findViewById(R.id.ticket_detail_web_view);
      if (ticketDetailWebView == null) {
        break missingId;
      }

      // toolbar has no public field but must still exist in the layout for binding to succeed.
      missingId = "toolbar";
      RelativeLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvRemainTime";
      TextView tvRemainTime = rootView.findViewById(R.id.tvRemainTime);
      if (tvRemainTime == null) {
        break missingId;
      }

      missingId = "tvRemaining";
      TextView tvRemaining = rootView.findViewById(R.id.tvRemaining);
      if (tvRemaining == null) {
        break missingId;
      }

      missingId = "tvServiceFee";
      TextView tvServiceFee = rootView.findViewById(R.id.tvServiceFee);
      if (tvServiceFee == null) {
        break missingId;
      }

      missingId = "tvTicketFee";
      TextView tvTicketFee = rootView.findViewById(R.id.tvTicketFee);
      if (tvTicketFee == null) {
        break missingId;
      }

      missingId = "tvTimeOver";
      TextView tvTimeOver = rootView.findViewById(R.id.tvTimeOver);
      if (tvTimeOver == null) {
        break missingId;
      }

      missingId = "tvTotalFee";
      TextView tvTotalFee = rootView.findViewById(R.id.tvTotalFee);
      if (tvTotalFee == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null; the cast then requires the root to be
      // a RelativeLayout.
      return new ActivityTicketDetailBinding((RelativeLayout) rootView, back, bottomBg,
          btnCancelTicket, cinemaName, filmName, ivQrCode, personName, pnrNumber, salonNumber,
          seanceDate, seatLayout, ticketDetailWebView, toolbar, tvRemainTime, tvRemaining,
          tvServiceFee, tvTicketFee, tvTimeOver, tvTotalFee);
    }
    // For instance, if tvTimeOver is missing, the lookups for back through tvTicketFee succeed and
    // the message reads Missing required view with ID: tvTimeOver.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
