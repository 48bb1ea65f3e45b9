/*
 * Inflates or binds a spinner row for an organizer type with a clickable container, an image, a
 * name text and a plain view. inflate produces the tree and passes it to bind. bind looks up four
 * IDs in order and throws at the first absent one. Only when all four are found does it construct
 * the binding, whose getRoot returns the top LinearLayout.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class OrganizerSpinnerItemBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final LinearLayout rootView;

   @androidx.annotation.NonNull
   public final LinearLayout btnType;

   @androidx.annotation.NonNull
   public final ImageView typeImage;

   @androidx.annotation.NonNull
   public final TextView typeName;

   /**
    * view is typed as a plain View, so any widget class with this ID satisfies the lookup.
    */
   @androidx.annotation.NonNull
   public final View view;

   private OrganizerSpinnerItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
       @androidx.annotation.NonNull LinearLayout btnType, @androidx.annotation.NonNull ImageView typeImage,
       @androidx.annotation.NonNull TextView typeName, @androidx.annotation.NonNull View view) {
     this.rootView = rootView;
     this.btnType = btnType;
     this.typeImage = typeImage;
     this.typeName = typeName;
     this.view = view;
   }

   @androidx.annotation.NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static OrganizerSpinnerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // The row is inflated unattached so bind works on the row root; attachment, when requested,
     // is done separately below.
     View root = inflater.inflate(R.layout.row_organizer_spinner, parent, false);
     // attachToParent true is valid only with a non-null parent.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static OrganizerSpinnerItemBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     // Failed lookups break to the throw after this block, so the constructor runs only with four
     // non-null views.
     missingId: {
       id = R.id.btnType;
       missingId = "btnType";
       LinearLayout btnType = rootView.findViewById(id);
       if (btnType == null) {
         break missingId;
       }

       id = R.id.typeImage;
       missingId = "typeImage";
       ImageView typeImage = rootView.findViewById(id);
       if (typeImage == null) {
         break missingId;
       }

       id = R.id.typeName;
       missingId = "typeName";
       TextView typeName = rootView.findViewById(id);
       if (typeName == null) {
         break missingId;
       }

       // The ID is literally named view; the lookup still only searches this row's subtree.
       id = R.id.view;
       missingId = "view";
       View view = rootView.findViewById(id);
       if (view == null) {
         break missingId;
       }

       // The root must be a LinearLayout, or this cast throws ClassCastException.
       return new OrganizerSpinnerItemBinding((LinearLayout) rootView, btnType, typeImage, typeName,
           view);
     }
     // If typeName is missing, the message ends in "typeName" and the view lookup is skipped.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
