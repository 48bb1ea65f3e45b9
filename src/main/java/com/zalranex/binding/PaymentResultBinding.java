/*
 * Gives typed access to the views of the activity_payment_result layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind. The one-argument form inflates with no
 * parent and no attachment. The three-argument form inflates detached and adds the root to the
 * parent only on request. bind checks twenty-one ids in a fixed order and exposes sixteen of the
 * found views as public final fields. If any id cannot be found, bind throws a
 * NullPointerException naming the first one.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * The private constructor is reached only from bind, after all twenty-one lookups have succeeded.
 */
public final class PaymentResultBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout because bind casts the root to that type; any other root type fails
   * with a ClassCastException before a binding exists.
   */
  private final RelativeLayout rootView;

  public final LinearLayout dateArea;

  public final RoundedImageView organizationImage;

  public final ImageView paymentIcon;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  public final RecyclerView smartMakers;

  public final TextView againAndOkayText;

  public final TextView cancelText;

  public final TextView dayNameText;

  public final TextView dayNumberText;

  public final TextView erkenDonemText;

  public final TextView eventNameText;

  public final TextView hourText;

  public final TextView locationText;

  public final TextView monthNameText;

  public final TextView paymentMessageText;

  public final TextView paymentMessage2Text;

  public final TextView totalFeeText;

  /**
   * Argument order mirrors the lookup order in bind, so adding a view means changing the lookup
   * chain and this parameter list at the same position.
   */
  private PaymentResultBinding(RelativeLayout rootView, LinearLayout bottomBar,
      LinearLayout dateArea, RoundedImageView organizationImage, ImageView paymentIcon,
      RecyclerView smartMakers, ScrollView scrollView, RelativeLayout top, RelativeLayout topArea,
      TextView againAndOkayText, TextView cancelText, TextView dayNameText, TextView dayNumberText,
      TextView erkenDonemText, TextView eventNameText, TextView headerText, TextView hourText,
      TextView locationText, TextView monthNameText, TextView paymentMessageText,
      TextView paymentMessage2Text, TextView totalFeeText) {
    this.rootView = rootView;
    this.dateArea = dateArea;
    this.organizationImage = organizationImage;
    this.paymentIcon = paymentIcon;
    this.smartMakers = smartMakers;
    this.againAndOkayText = againAndOkayText;
    this.cancelText = cancelText;
    this.dayNameText = dayNameText;
    this.dayNumberText = dayNumberText;
    this.erkenDonemText = erkenDonemText;
    this.eventNameText = eventNameText;
    this.hourText = hourText;
    this.locationText = locationText;
    this.monthNameText = monthNameText;
    this.paymentMessageText = paymentMessageText;
    this.paymentMessage2Text = paymentMessage2Text;
    this.totalFeeText = totalFeeText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a screen root: with a null parent and attachToParent false, the three-argument
   * version never calls a method on the parent, so the null causes no error.
   */
  public static PaymentResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the view is added at most once, by the addView
   * call below. Passing true with a null parent throws a NullPointerException from addView.
   */
  public static PaymentResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentResultBinding bind(View rootView) {
    String missingId;
    // Each step sets missingId before its lookup, so breaking out of this labeled block carries
    // the name of the id that failed. Lookups run top to bottom and stop at the first miss. For
    // example, a layout lacking both tvHeader and tvTotalFee reports tvHeader.
    missingId: {
      missingId = "bottomBar";
      LinearLayout bottomBar = rootView.findViewById(R.id.bottomBar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "dateArea";
      LinearLayout dateArea = rootView.findViewById(R.id.dateArea);
      if (dateArea == null) {
        break missingId;
      }

      missingId = "ivOrganizationImage";
      RoundedImageView organizationImage = rootView.findViewById(R.id.ivOrganizationImage);
      if (organizationImage == null) {
        break missingId;
      }

      missingId = "ivPaymentIcon";
      ImageView paymentIcon = rootView.findViewById(R.id.ivPaymentIcon);
      if (paymentIcon == null) {
        break missingId;
      }

      missingId = "recSmartMakers";
      RecyclerView smartMakers = rootView.findViewById(R.id.recSmartMakers);
      if (smartMakers == null) {
        break missingId;
      }

      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "top";
      RelativeLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      missingId = "topArea";
      RelativeLayout topArea = rootView.findViewById(R.id.topArea);
      if (topArea == null) {
        break missingId;
      }

      missingId = "tvAgainAndOkay";
      TextView againAndOkayText = rootView.findViewById(R.id.tvAgainAndOkay);
      if (againAndOkayText == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView cancelText = rootView.findViewById(R.id.tvCancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "tvDayName";
      TextView dayNameText = rootView.findViewById(R.id.tvDayName);
      if (dayNameText == null) {
        break missingId;
      }

      missingId = "tvDayNumber";
      TextView dayNumberText = rootView.findViewById(R.id.tvDayNumber);
      if (dayNumberText == null) {
        break missingId;
      }

      missingId = "tvErkenDonem";
      TextView erkenDonemText = rootView.findViewById(R.id.tvErkenDonem);
      if (erkenDonemText == null) {
        break missingId;
      }

      missingId = "tvEventName";
      TextView eventNameText = rootView.findViewById(R.id.tvEventName);
      if (eventNameText == null) {
        break missingId;
      }

      missingId = "tvHeader";
      TextView headerText = rootView.findViewById(R.id.tvHeader);
      if (headerText == null) {
        break missingId;
      }

      missingId = "tvHour";
      TextView hourText = rootView.findViewById(R.id.tvHour);
      if (hourText == null) {
        break missingId;
      }

      missingId = "tvLocation";
      TextView locationText = rootView.findViewById(R.id.tvLocation);
      if (locationText == null) {
        break missingId;
      }

      missingId = "tvMonthName";
      TextView monthNameText = rootView.findViewById(R.id.tvMonthName);
      if (monthNameText == null) {
        break missingId;
      }

      missingId = "tvPaymentMessage";
      TextView paymentMessageText = rootView.findViewById(R.id.tvPaymentMessage);
      if (paymentMessageText == null) {
        break missingId;
      }

      missingId = "tvPaymentMessage2";
      TextView paymentMessage2Text = rootView.findViewById(R.id.tvPaymentMessage2);
      if (paymentMessage2Text == null) {
        break missingId;
      }

      missingId = "tvTotalFee";
      TextView totalFeeText = rootView.findViewById(R.id.tvTotalFee);
      if (totalFeeText == null) {
        break missingId;
      }

      // Reached only if every lookup returned a view; the cast here is where a root that is not a
      // RelativeLayout fails.
      return new PaymentResultBinding((RelativeLayout) rootView, bottomBar, dateArea,
          organizationImage, paymentIcon, smartMakers, scrollView, top, topArea, againAndOkayText,
          cancelText, dayNameText, dayNumberText, erkenDonemText, eventNameText, headerText,
          hourText, locationText, monthNameText, paymentMessageText, paymentMessage2Text,
          totalFeeText);
    }
    // Only reachable through a break, because the block above ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
