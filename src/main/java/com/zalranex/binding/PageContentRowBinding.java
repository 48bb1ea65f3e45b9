/*
 * Inflates or binds a page content row with a clickable RelativeLayout and a name text. inflate
 * builds the tree and passes it to bind. bind requires both IDs and throws with the first missing
 * name. The binding's root is the top RelativeLayout.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class PageContentRowBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final RelativeLayout rootView;

   @androidx.annotation.NonNull
   public final RelativeLayout btnType;

   @androidx.annotation.NonNull
   public final TextView typeName;

   private PageContentRowBinding(@androidx.annotation.NonNull RelativeLayout rootView,
       @androidx.annotation.NonNull RelativeLayout btnType, @androidx.annotation.NonNull TextView typeName) {
     this.rootView = rootView;
     this.btnType = btnType;
     this.typeName = typeName;
   }

   @androidx.annotation.NonNull
   @Override
   public RelativeLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static PageContentRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater is never asked to attach, so its result is always the row root that bind
     // expects.
     View root = inflater.inflate(R.layout.row_page_content, parent, false);
     // attachToParent true needs a non-null parent for addView.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static PageContentRowBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     // A missing btnType breaks out before typeName is searched, so only one name is ever
     // reported.
     missingId: {
       id = R.id.btnType;
       missingId = "btnType";
       RelativeLayout btnType = rootView.findViewById(id);
       if (btnType == null) {
         break missingId;
       }

       id = R.id.typeName;
       missingId = "typeName";
       TextView typeName = rootView.findViewById(id);
       if (typeName == null) {
         break missingId;
       }

       // The root must be a RelativeLayout, or this cast throws.
       return new PageContentRowBinding((RelativeLayout) rootView, btnType, typeName);
     }
     // A layout lacking typeName yields "Missing required view with ID: typeName".
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
