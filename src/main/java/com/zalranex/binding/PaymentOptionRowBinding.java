/*
 * Inflates or binds a payment option row with a clickable container, an icon and a text, all
 * inside a LinearLayout root. inflate produces the tree and passes it to bind. bind checks four
 * IDs in order and throws with the first missing name. The binding is constructed only when every
 * lookup succeeds, so its exposed fields are never null.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class PaymentOptionRowBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final LinearLayout rootView;

   @androidx.annotation.NonNull
   public final RelativeLayout btnPayment;

   @androidx.annotation.NonNull
   public final ImageView ivPaymentIcon;

   @androidx.annotation.NonNull
   public final TextView tvPaymentText;

   private PaymentOptionRowBinding(@androidx.annotation.NonNull LinearLayout rootView,
       @androidx.annotation.NonNull RelativeLayout btnPayment,
       @androidx.annotation.NonNull ImageView ivPaymentIcon,
       @androidx.annotation.NonNull LinearLayout mainArea, @androidx.annotation.NonNull TextView tvPaymentText) {
     this.rootView = rootView;
     this.btnPayment = btnPayment;
     this.ivPaymentIcon = ivPaymentIcon;
     this.tvPaymentText = tvPaymentText;
   }

   @androidx.annotation.NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static PaymentOptionRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater never attaches here, so it returns the row itself and bind searches and casts
     // that row, not the parent.
     View root = inflater.inflate(R.layout.row_payment_option, parent, false);
     // Attachment with a null parent cannot proceed, because addView is called on parent.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static PaymentOptionRowBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     // Each null result breaks to the throw after this block; the return inside is reached only
     // when all four views exist.
     missingId: {
       id = R.id.btnPayment;
       missingId = "btnPayment";
       RelativeLayout btnPayment = rootView.findViewById(id);
       if (btnPayment == null) {
         break missingId;
       }

       id = R.id.ivPaymentIcon;
       missingId = "ivPaymentIcon";
       ImageView ivPaymentIcon = rootView.findViewById(id);
       if (ivPaymentIcon == null) {
         break missingId;
       }

       // mainArea must exist for bind to succeed, even though the binding exposes no field for it.
       id = R.id.mainArea;
       missingId = "mainArea";
       LinearLayout mainArea = rootView.findViewById(id);
       if (mainArea == null) {
         break missingId;
       }

       id = R.id.tvPaymentText;
       missingId = "tvPaymentText";
       TextView tvPaymentText = rootView.findViewById(id);
       if (tvPaymentText == null) {
         break missingId;
       }

       // The root must be a LinearLayout; another root type makes this cast throw
       // ClassCastException.
       return new PaymentOptionRowBinding((LinearLayout) rootView, btnPayment, ivPaymentIcon,
           mainArea, tvPaymentText);
     }
     // If ivPaymentIcon is missing, the message ends in "ivPaymentIcon", and mainArea and
     // tvPaymentText are never looked up.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
