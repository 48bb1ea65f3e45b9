/*
 * Wraps the activity_verify_phone_number layout, rooted in a ConstraintLayout, and exposes six of
 * its views: the btnSms Button, the back ImageView, an OtpEditText, two LinearLayout containers
 * and a MaskEditText. Inflation follows a fixed path: detached inflate, optional addView, then
 * bind. bind requires ten IDs to resolve, in a fixed order, before it constructs the object; the
 * first null lookup ends the search and throws. Some field names differ from the IDs behind them,
 * which matters when reading the error message.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.customized_objects.OtpEditText;
import com.santalu.maskedittext.MaskEditText;

public final class ActivityVerifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID BtnSms; a missing-view error names BtnSms, not btnSms.
   */
  @NonNull
  public final Button btnSms;

  @NonNull
  public final ImageView back;

  /**
   * Filled from the ID inserSmsCode, which is also the name any binding error reports for it.
   */
  @NonNull
  public final OtpEditText smsCodeInput;

  @NonNull
  public final LinearLayout verificationCodeLayout;

  @NonNull
  public final LinearLayout verificationPhoneLayout;

  @NonNull
  public final MaskEditText verificationPhoneNumber;

  /**
   * Arguments are matched by position, not name; several neighbours share a type, such as the two
   * Buttons and the four LinearLayouts, so any change to bind's argument list must keep the same
   * order here.
   */
  private ActivityVerifyPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button BtnSms, @NonNull Button BtnVerification, @NonNull ImageView back,
      @NonNull OtpEditText inserSmsCode, @NonNull LinearLayout smsBottom,
      @NonNull TextView textView, @NonNull LinearLayout verificationBottom,
      @NonNull LinearLayout verificationCodeLayout, @NonNull LinearLayout verificationPhoneLayout,
      @NonNull MaskEditText verificationPhoneNumber) {
    this.rootView = rootView;
    this.btnSms = BtnSms;
    this.back = back;
    this.smsCodeInput = inserSmsCode;
    this.verificationCodeLayout = verificationCodeLayout;
    this.verificationPhoneLayout = verificationPhoneLayout;
    this.verificationPhoneNumber = verificationPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so inflate returns it rather than parent; addView below does
    // the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // The order here fixes which name is reported when several views are missing: only the
    // earliest one in this sequence appears.
    missingId: {
      missingId = "BtnSms";
      Button BtnSms = rootView.findViewById(R.id.BtnSms);
      if (BtnSms == null) {
        break missingId;
      }

      missingId = "BtnVerification";
      Button BtnVerification = rootView.findViewById(R.id.BtnVerification);
      if (BtnVerification == null) {
        break missingId;
      }

      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "inserSmsCode";
      OtpEditText inserSmsCode = rootView.findViewById(R.id.inserSmsCode);
      if (inserSmsCode == null) {
        break missingId;
      }

      missingId = "smsBottom";
      LinearLayout smsBottom = rootView.findViewById(R.id.smsBottom);
      if (smsBottom == null) {
        break missingId;
      }

      // textView, smsBottom and verificationBottom must exist in the layout even though none of
      // them is exposed as a field.
      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "verificationBottom";
      LinearLayout verificationBottom = rootView.findViewById(R.id.verificationBottom);
      if (verificationBottom == null) {
        break missingId;
      }

      missingId = "verificationCodeLayout";
      LinearLayout verificationCodeLayout = rootView.findViewById(R.id.verificationCodeLayout);
      if (verificationCodeLayout == null) {
        break missingId;
      }

      missingId = "verificationPhoneLayout";
      LinearLayout verificationPhoneLayout = rootView.findViewById(R.id.verificationPhoneLayout);
      if (verificationPhoneLayout == null) {
        break missingId;
      }

      missingId = "verificationPhoneNumber";
      MaskEditText verificationPhoneNumber = rootView.findViewById(R.id.verificationPhoneNumber);
      if (verificationPhoneNumber == null) {
        break missingId;
      }

      return new ActivityVerifyPhoneNumberBinding((ConstraintLayout) rootView, BtnSms, BtnVerification, back,
          inserSmsCode, smsBottom, textView, verificationBottom, verificationCodeLayout,
          verificationPhoneLayout, verificationPhoneNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
