/*
 * Binds the views of the fest-detail activity layout, whose root is a ConstraintLayout. inflate
 * builds R.layout.activity_fest_detail and passes the root to bind. bind requires seven views by
 * ID and keeps six of them as public fields, including the WebView, the progress bar and its
 * container. If a view is missing, bind throws a NullPointerException that names the first one it
 * could not find.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class FestDetailBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView back;

   public final ImageView btnLogo;

   /**
    * The layout's view for this field must be a WebView or a subclass of it, or the implicit cast
    * in bind throws ClassCastException.
    */
   public final WebView festWebView;

   public final ProgressBar progressBar;

   public final ConstraintLayout progressContainer;

   public final RelativeLayout top;

   private FestDetailBinding(ConstraintLayout rootView, ImageView back,
         ImageView btnLogo, WebView festWebView, ImageView icShare,
         ProgressBar progressBar, ConstraintLayout progressContainer,
         RelativeLayout top) {
      this.rootView = rootView;
      this.back = back;
      this.btnLogo = btnLogo;
      this.festWebView = festWebView;
      this.progressBar = progressBar;
      this.progressContainer = progressContainer;
      this.top = top;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static FestDetailBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The view is inflated without attaching, and then attached by hand only when attachToParent is
    * true. Passing true with a null parent makes addView throw.
    */
   public static FestDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_fest_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FestDetailBinding bind(View rootView) {
      // Each lookup records its ID name so the first missing view can be reported.
      int id;
      String missingId;
      missingId: {
         id = R.id.back;
         missingId = "back";
         ImageView back = rootView.findViewById(id);
         if (back == null) {
            break missingId;
         }

         id = R.id.btnLogo;
         missingId = "btnLogo";
         ImageView btnLogo = rootView.findViewById(id);
         if (btnLogo == null) {
            break missingId;
         }

         // The ID resource is fest_web_view, but the reported name is the camel-case form,
         // festWebView. A missing view shows up as "Missing required view with ID: festWebView",
         // not as the resource name.
         id = R.id.fest_web_view;
         missingId = "festWebView";
         WebView festWebView = rootView.findViewById(id);
         if (festWebView == null) {
            break missingId;
         }

         // icShare has no public field, but its absence still stops bind with an exception.
         id = R.id.icShare;
         missingId = "icShare";
         ImageView icShare = rootView.findViewById(id);
         if (icShare == null) {
            break missingId;
         }

         id = R.id.progressBar;
         missingId = "progressBar";
         ProgressBar progressBar = rootView.findViewById(id);
         if (progressBar == null) {
            break missingId;
         }

         id = R.id.progressContainer;
         missingId = "progressContainer";
         ConstraintLayout progressContainer = rootView.findViewById(id);
         if (progressContainer == null) {
            break missingId;
         }

         id = R.id.top;
         missingId = "top";
         RelativeLayout top = rootView.findViewById(id);
         if (top == null) {
            break missingId;
         }

         // The cast requires the inflated root to be a ConstraintLayout. A layout with any other
         // root type fails here with ClassCastException.
         return new FestDetailBinding((ConstraintLayout) rootView, back, btnLogo, festWebView, icShare, progressBar, progressContainer, top);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
