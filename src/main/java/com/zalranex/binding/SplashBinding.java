/*
 * Binds the splash activity layout. inflate builds R.layout.activity_splash, and bind requires a
 * single ImageView, ivSplashGif, under a RelativeLayout root. If that view is absent, bind throws
 * a NullPointerException naming ivSplashGif.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class SplashBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView ivSplashGif;

   private SplashBinding(RelativeLayout rootView, ImageView ivSplashGif) {
      this.rootView = rootView;
      this.ivSplashGif = ivSplashGif;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   public static SplashBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * attachToParent true needs a non-null parent, because the view is added by hand after it is
    * inflated.
    */
   public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_splash, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static SplashBinding bind(View rootView) {
      // Each lookup records its ID name so the first missing view can be reported.
      int id;
      String missingId;
      missingId: {
         // With only one lookup, any failure always reports ivSplashGif.
         id = R.id.ivSplashGif;
         missingId = "ivSplashGif";
         ImageView ivSplashGif = rootView.findViewById(id);
         if (ivSplashGif == null) {
            break missingId;
         }

         // If the root is not a RelativeLayout, this cast throws ClassCastException.
         return new SplashBinding((RelativeLayout) rootView, ivSplashGif);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
