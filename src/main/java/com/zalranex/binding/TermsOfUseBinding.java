/*
 * Binds the terms-of-use activity layout, which has a LinearLayout root. inflate builds
 * R.layout.activity_terms_of_use and passes the root to bind. bind requires four views by ID but
 * exposes only the back ImageView and the tvKullanim TextView. If any of the four is missing, bind
 * throws naming the first one it could not find.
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

public final class TermsOfUseBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView back;

   public final TextView tvKullanim;

   private TermsOfUseBinding(LinearLayout rootView, ImageView back,
         RelativeLayout top, TextView tvHeader, TextView tvKullanim) {
      this.rootView = rootView;
      this.back = back;
      this.tvKullanim = tvKullanim;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   public static TermsOfUseBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The view is inflated without attaching, and addView runs only when attachToParent is true, so
    * a true flag needs a non-null parent.
    */
   public static TermsOfUseBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_terms_of_use, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static TermsOfUseBinding bind(View rootView) {
      // Each lookup records its ID name so the first missing view can be reported.
      int id;
      String missingId;
      // Any failed lookup breaks out of this block to the throw, with missingId set to that
      // lookup's name.
      missingId: {
         id = R.id.back;
         missingId = "back";
         ImageView back = rootView.findViewById(id);
         if (back == null) {
            break missingId;
         }

         // top and tvHeader have no public field, but a layout missing either of them still makes
         // bind throw.
         id = R.id.top;
         missingId = "top";
         RelativeLayout top = rootView.findViewById(id);
         if (top == null) {
            break missingId;
         }

         id = R.id.tvHeader;
         missingId = "tvHeader";
         TextView tvHeader = rootView.findViewById(id);
         if (tvHeader == null) {
            break missingId;
         }

         id = R.id.tvKullanim;
         missingId = "tvKullanim";
         TextView tvKullanim = rootView.findViewById(id);
         if (tvKullanim == null) {
            break missingId;
         }

         // The root must be a LinearLayout, or this cast throws ClassCastException. tvHeader and
         // tvKullanim are both TextViews, so they must stay in the constructor's order.
         return new TermsOfUseBinding((LinearLayout) rootView, back, top, tvHeader, tvKullanim);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
