/*
 * Inflates or binds a cast row layout and holds typed references to its clickable container, its
 * circular image and its name text. inflate builds the view tree and hands it to bind. bind looks
 * up each required child by ID and either builds the binding or throws, naming the first absent
 * view. getRoot then returns the tree's top LinearLayout.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.CircularImageView;

public final class CastRowBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final LinearLayout rootView;

   @androidx.annotation.NonNull
   public final LinearLayout btnCast;

   @androidx.annotation.NonNull
   public final CircularImageView ivCastImage;

   @androidx.annotation.NonNull
   public final TextView tvCastName;

   private CastRowBinding(@androidx.annotation.NonNull LinearLayout rootView,
       @androidx.annotation.NonNull LinearLayout btnCast,
       @androidx.annotation.NonNull CircularImageView ivCastImage,
       @androidx.annotation.NonNull TextView tvCastName) {
     this.rootView = rootView;
     this.btnCast = btnCast;
     this.ivCastImage = ivCastImage;
     this.tvCastName = tvCastName;
   }

   @androidx.annotation.NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static CastRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // Inflation never attaches here, even when the caller asks for it. With attach set, the
     // inflater would return the parent instead of the row, and bind would search and cast the
     // wrong view. The parent is still passed so the row's layout params can be built from it.
     View root = inflater.inflate(R.layout.row_cast, parent, false);
     // Attaching requires a non-null parent; addView puts the row after the parent's existing
     // children.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static CastRowBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     // Breaking out of this block skips the return and reaches the throw below, carrying the last
     // name recorded.
     missingId: {
       id = R.id.btnCast;
       missingId = "btnCast";
       LinearLayout btnCast = rootView.findViewById(id);
       if (btnCast == null) {
         break missingId;
       }

       id = R.id.ivCastImage;
       missingId = "ivCastImage";
       CircularImageView ivCastImage = rootView.findViewById(id);
       if (ivCastImage == null) {
         break missingId;
       }

       id = R.id.tvCastName;
       missingId = "tvCastName";
       TextView tvCastName = rootView.findViewById(id);
       if (tvCastName == null) {
         break missingId;
       }

       // The cast expects the given root to be a LinearLayout; binding a view of another type
       // fails here with ClassCastException.
       return new CastRowBinding((LinearLayout) rootView, btnCast, ivCastImage, tvCastName);
     }
     // Only the first absent view is reported. If ivCastImage is missing, the message ends in
     // "ivCastImage" and tvCastName is never looked up.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
