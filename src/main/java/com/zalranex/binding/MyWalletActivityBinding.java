/*
 * Inflates or binds the wallet screen: a back icon, a CreditCardView, a TextInput for the amount,
 * a pay button and an included wallet info section bound through its own WalletInfoBinding.
 * inflate leads to bind. bind checks six IDs in order and then wraps the included view in the
 * nested binding before constructing this one. Any exception from WalletInfoBinding.bind
 * propagates out of this bind.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.customized_objects.CreditCardView;
import com.zalranex.customized_objects.TextInput;

public final class MyWalletActivityBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final ConstraintLayout rootView;

   @androidx.annotation.NonNull
   public final ImageView back;

   @androidx.annotation.NonNull
   public final CreditCardView creditCardView;

   @androidx.annotation.NonNull
   public final Button payForWalletButton;

   @androidx.annotation.NonNull
   public final TextInput purchaseAmountText;

   /**
    * The included section is exposed as its own binding, so its child views are reached through
    * this field rather than directly.
    */
   @androidx.annotation.NonNull
   public final WalletInfoBinding walletInfo;

   private MyWalletActivityBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
       @androidx.annotation.NonNull ImageView back, @androidx.annotation.NonNull CreditCardView creditCardView,
       @androidx.annotation.NonNull Button payForWalletButton,
       @androidx.annotation.NonNull TextInput purchaseAmountText,
       @androidx.annotation.NonNull RelativeLayout relativeLayout,
       @androidx.annotation.NonNull WalletInfoBinding walletInfo) {
     this.rootView = rootView;
     this.back = back;
     this.creditCardView = creditCardView;
     this.payForWalletButton = payForWalletButton;
     this.purchaseAmountText = purchaseAmountText;
     this.walletInfo = walletInfo;
   }

   @androidx.annotation.NonNull
   @Override
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static MyWalletActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @androidx.annotation.NonNull
   public static MyWalletActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // Attachment stays out of the inflate call, so the result is always this screen's root and
     // the ConstraintLayout cast in bind applies to it.
     View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
     // A true attachToParent requires a non-null parent, since addView is called on it directly.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static MyWalletActivityBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     missingId: {
       id = R.id.back;
       missingId = "back";
       ImageView back = rootView.findViewById(id);
       if (back == null) {
         break missingId;
       }

       // Resource IDs here use underscores while the recorded names are camelCase, so a failure
       // names "creditCardView" rather than the resource name credit_card_view.
       id = R.id.credit_card_view;
       missingId = "creditCardView";
       CreditCardView creditCardView = rootView.findViewById(id);
       if (creditCardView == null) {
         break missingId;
       }

       id = R.id.pay_for_wallet_button;
       missingId = "payForWalletButton";
       Button payForWalletButton = rootView.findViewById(id);
       if (payForWalletButton == null) {
         break missingId;
       }

       id = R.id.purchase_amount_text;
       missingId = "purchaseAmountText";
       // findViewById is generic, so the result is cast to TextInput on assignment; a view of
       // another class under this ID would throw ClassCastException.
       TextInput purchaseAmountText = rootView.findViewById(id);
       if (purchaseAmountText == null) {
         break missingId;
       }

       id = R.id.relativeLayout;
       missingId = "relativeLayout";
       RelativeLayout relativeLayout = rootView.findViewById(id);
       if (relativeLayout == null) {
         break missingId;
       }

       id = R.id.wallet_info;
       missingId = "walletInfo";
       // The included layout's root is fetched as a plain View because it is handed to the nested
       // binding rather than used directly.
       View walletInfo = rootView.findViewById(id);
       if (walletInfo == null) {
         break missingId;
       }
       // This runs only after the null check, so WalletInfoBinding.bind is never given a null view
       // from here.
       WalletInfoBinding binding_walletInfo = WalletInfoBinding.bind(walletInfo);

       // The root must be a ConstraintLayout; any other root type fails this cast.
       return new MyWalletActivityBinding((ConstraintLayout) rootView, back, creditCardView,
           payForWalletButton, purchaseAmountText, relativeLayout, binding_walletInfo);
     }
     // If purchase_amount_text is absent, the message ends in "purchaseAmountText", and
     // relativeLayout and wallet_info are never searched.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
