/*
 * Binds the views of the FAQ activity layout. inflate builds the view tree from
 * R.layout.activity_faq and passes its root to bind. bind looks up each required view by ID, then
 * either returns a binding that holds the root, the back button and the recFaq list, or throws an
 * exception naming the first view it could not find.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class FaqActivityBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView back;

   public final RecyclerView recFaq;

   private FaqActivityBinding(RelativeLayout rootView, ImageView back, TextView profileName, RecyclerView recFaq, RelativeLayout top) {
      this.rootView = rootView;
      this.back = back;
      this.recFaq = recFaq;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   public static FaqActivityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The parent is passed to the inflater only so it can supply layout params, because
    * attachToRoot is false; addView then attaches the view by hand. A true attachToParent
    * therefore needs a non-null parent.
    */
   public static FaqActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_faq, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FaqActivityBinding bind(View rootView) {
      // Each lookup records its ID name so the first missing view can be reported.
      int id;
      String missingId;
      // Any break in this labeled block skips the return and falls through to the throw, and
      // missingId still holds the name of the lookup that failed.
      missingId: {
         id = R.id.back;
         missingId = "back";
         ImageView back = rootView.findViewById(id);
         if (back == null) {
            break missingId;
         }

         id = R.id.profileName;
         missingId = "profileName";
         TextView profileName = rootView.findViewById(id);
         if (profileName == null) {
            break missingId;
         }

         id = R.id.recFaq;
         missingId = "recFaq";
         RecyclerView recFaq = rootView.findViewById(id);
         if (recFaq == null) {
            break missingId;
         }

         id = R.id.top;
         missingId = "top";
         RelativeLayout top = rootView.findViewById(id);
         if (top == null) {
            break missingId;
         }

         // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
         return new FaqActivityBinding((RelativeLayout) rootView, back, profileName, recFaq, top);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
