/*
 * Inflates or binds the menu screen layout and exposes its back icon, its row buttons, a login
 * button, an avatar and the profile name and number texts. Both inflate forms end in bind, which
 * checks nineteen IDs in name order. bind throws at the first one absent and otherwise constructs
 * the binding with every found view. Callers reach the tree's top RelativeLayout through getRoot
 * and its children through the public fields. A binding only ever exists with all its fields
 * filled, so callers need no null checks on them.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.CircularImageView;

public final class MenuActivityBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final RelativeLayout rootView;

   @androidx.annotation.NonNull
   public final ImageView back;

   @androidx.annotation.NonNull
   public final RelativeLayout btnChangePw;

   @androidx.annotation.NonNull
   public final RelativeLayout btnCorporate;

   @androidx.annotation.NonNull
   public final RelativeLayout btnExit;

   @androidx.annotation.NonNull
   public final RelativeLayout btnFAQ;

   @androidx.annotation.NonNull
   public final RelativeLayout btnFavBranch;

   @androidx.annotation.NonNull
   public final Button btnLogin;

   @androidx.annotation.NonNull
   public final RelativeLayout btnMyTickets;

   @androidx.annotation.NonNull
   public final RelativeLayout btnMyWallet;

   @androidx.annotation.NonNull
   public final RelativeLayout btnProfileInfo;

   /**
    * exitLine is held as a plain View, so only View methods are available on it without a cast.
    */
   @androidx.annotation.NonNull
   public final View exitLine;

   @androidx.annotation.NonNull
   public final CircularImageView icAvatar;

   @androidx.annotation.NonNull
   public final LinearLayout nameArea;

   @androidx.annotation.NonNull
   public final TextView profileName;

   @androidx.annotation.NonNull
   public final TextView profileNumber;

   private MenuActivityBinding(@androidx.annotation.NonNull RelativeLayout rootView,
       @androidx.annotation.NonNull ImageView back, @androidx.annotation.NonNull RelativeLayout btnChangePw,
       @androidx.annotation.NonNull RelativeLayout btnCorporate,
       @androidx.annotation.NonNull RelativeLayout btnExit, @androidx.annotation.NonNull RelativeLayout btnFAQ,
       @androidx.annotation.NonNull RelativeLayout btnFavBranch, @androidx.annotation.NonNull Button btnLogin,
       @androidx.annotation.NonNull RelativeLayout btnMyTickets,
       @androidx.annotation.NonNull RelativeLayout btnMyWallet,
       @androidx.annotation.NonNull RelativeLayout btnProfileInfo, @androidx.annotation.NonNull View exitLine,
       @androidx.annotation.NonNull CircularImageView icAvatar, @androidx.annotation.NonNull LinearLayout nameArea,
       @androidx.annotation.NonNull RelativeLayout photoArea, @androidx.annotation.NonNull TextView profileName,
       @androidx.annotation.NonNull TextView profileNumber, @androidx.annotation.NonNull ScrollView scroll,
       @androidx.annotation.NonNull RelativeLayout top, @androidx.annotation.NonNull View view2) {
     this.rootView = rootView;
     this.back = back;
     this.btnChangePw = btnChangePw;
     this.btnCorporate = btnCorporate;
     this.btnExit = btnExit;
     this.btnFAQ = btnFAQ;
     this.btnFavBranch = btnFavBranch;
     this.btnLogin = btnLogin;
     this.btnMyTickets = btnMyTickets;
     this.btnMyWallet = btnMyWallet;
     this.btnProfileInfo = btnProfileInfo;
     this.exitLine = exitLine;
     this.icAvatar = icAvatar;
     this.nameArea = nameArea;
     this.profileName = profileName;
     this.profileNumber = profileNumber;
   }

   @androidx.annotation.NonNull
   @Override
   public RelativeLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static MenuActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
     // Inflates with no parent and no attachment. The inflater then has no container to build the
     // root's layout params from, so the root gets params only when it is later added somewhere.
     return inflate(inflater, null, false);
   }

   @androidx.annotation.NonNull
   public static MenuActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // Attachment is never delegated to the inflater. If it were, the returned view would be the
     // parent, and the RelativeLayout cast in bind would be applied to the wrong view.
     View root = inflater.inflate(R.layout.activity_menu, parent, false);
     // attachToParent true needs a non-null parent; the three-argument form is the only one that
     // can take one.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static MenuActivityBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     // The labelled block gives one exit for every failed lookup: break lands on the throw after
     // it, and the return inside is reached only when all nineteen views are present.
     missingId: {
       // The ID back is also looked up by other bindings. findViewById searches only this root and
       // its descendants, so a view with the same ID in another layout cannot be picked up.
       id = R.id.back;
       missingId = "back";
       ImageView back = rootView.findViewById(id);
       if (back == null) {
         break missingId;
       }

       id = R.id.btnChangePw;
       missingId = "btnChangePw";
       RelativeLayout btnChangePw = rootView.findViewById(id);
       if (btnChangePw == null) {
         break missingId;
       }

       id = R.id.btnCorporate;
       missingId = "btnCorporate";
       RelativeLayout btnCorporate = rootView.findViewById(id);
       if (btnCorporate == null) {
         break missingId;
       }

       id = R.id.btnExit;
       missingId = "btnExit";
       RelativeLayout btnExit = rootView.findViewById(id);
       if (btnExit == null) {
         break missingId;
       }

       id = R.id.btnFAQ;
       missingId = "btnFAQ";
       RelativeLayout btnFAQ = rootView.findViewById(id);
       if (btnFAQ == null) {
         break missingId;
       }

       id = R.id.btnFavBranch;
       missingId = "btnFavBranch";
       RelativeLayout btnFavBranch = rootView.findViewById(id);
       if (btnFavBranch == null) {
         break missingId;
       }

       id = R.id.btnLogin;
       missingId = "btnLogin";
       Button btnLogin = rootView.findViewById(id);
       if (btnLogin == null) {
         break missingId;
       }

       id = R.id.btnMyTickets;
       missingId = "btnMyTickets";
       RelativeLayout btnMyTickets = rootView.findViewById(id);
       if (btnMyTickets == null) {
         break missingId;
       }

       id = R.id.btnMyWallet;
       missingId = "btnMyWallet";
       RelativeLayout btnMyWallet = rootView.findViewById(id);
       if (btnMyWallet == null) {
         break missingId;
       }

       id = R.id.btnProfileInfo;
       missingId = "btnProfileInfo";
       RelativeLayout btnProfileInfo = rootView.findViewById(id);
       if (btnProfileInfo == null) {
         break missingId;
       }

       id = R.id.exitLine;
       missingId = "exitLine";
       // Because the target type is View, this lookup succeeds for whatever view class carries the
       // exitLine ID.
       View exitLine = rootView.findViewById(id);
       if (exitLine == null) {
         break missingId;
       }

       id = R.id.icAvatar;
       missingId = "icAvatar";
       CircularImageView icAvatar = rootView.findViewById(id);
       if (icAvatar == null) {
         break missingId;
       }

       id = R.id.nameArea;
       missingId = "nameArea";
       LinearLayout nameArea = rootView.findViewById(id);
       if (nameArea == null) {
         break missingId;
       }

       id = R.id.photoArea;
       missingId = "photoArea";
       RelativeLayout photoArea = rootView.findViewById(id);
       if (photoArea == null) {
         break missingId;
       }

       id = R.id.profileName;
       missingId = "profileName";
       TextView profileName = rootView.findViewById(id);
       if (profileName == null) {
         break missingId;
       }

       id = R.id.profileNumber;
       missingId = "profileNumber";
       TextView profileNumber = rootView.findViewById(id);
       if (profileNumber == null) {
         break missingId;
       }

       id = R.id.scroll;
       missingId = "scroll";
       ScrollView scroll = rootView.findViewById(id);
       if (scroll == null) {
         break missingId;
       }

       id = R.id.top;
       missingId = "top";
       RelativeLayout top = rootView.findViewById(id);
       if (top == null) {
         break missingId;
       }

       id = R.id.view2;
       missingId = "view2";
       View view2 = rootView.findViewById(id);
       if (view2 == null) {
         break missingId;
       }

       // The root must be a RelativeLayout. Passing any other view type to bind throws
       // ClassCastException here, after all lookups have passed.
       return new MenuActivityBinding((RelativeLayout) rootView, back, btnChangePw, btnCorporate,
           btnExit, btnFAQ, btnFavBranch, btnLogin, btnMyTickets, btnMyWallet, btnProfileInfo,
           exitLine, icAvatar, nameArea, photoArea, profileName, profileNumber, scroll, top, view2);
     }
     // With back through nameArea present but photoArea absent, the message ends in "photoArea";
     // profileName, profileNumber, scroll, top and view2 are never searched.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
