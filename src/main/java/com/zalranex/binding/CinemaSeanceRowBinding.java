/*
 * Inflates or binds a cinema row layout with a clickable header, arrow and info icons, a name text
 * and a nested RecyclerView, and exposes them as typed fields. inflate builds the tree and passes
 * it to bind. bind checks six IDs in a fixed order and throws on the first one absent. A binding
 * is constructed only after every lookup has found a view, so its public fields are never null.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class CinemaSeanceRowBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final LinearLayout rootView;

   @androidx.annotation.NonNull
   public final ImageView arrow;

   @androidx.annotation.NonNull
   public final RelativeLayout btnCinemaSeance;

   @androidx.annotation.NonNull
   public final ImageView infoIcon;

   /**
    * The inner list is returned as found; no adapter or layout manager is set on it here.
    */
   @androidx.annotation.NonNull
   public final RecyclerView recSeanceSalonList;

   @androidx.annotation.NonNull
   public final TextView tvCinemaName;

   private CinemaSeanceRowBinding(@androidx.annotation.NonNull LinearLayout rootView,
       @androidx.annotation.NonNull ImageView arrow, @androidx.annotation.NonNull RelativeLayout btnCinemaSeance,
       @androidx.annotation.NonNull LinearLayout btnSearchContent,
       @androidx.annotation.NonNull ImageView infoIcon,
       @androidx.annotation.NonNull RecyclerView recSeanceSalonList,
       @androidx.annotation.NonNull TextView tvCinemaName) {
     this.rootView = rootView;
     this.arrow = arrow;
     this.btnCinemaSeance = btnCinemaSeance;
     this.infoIcon = infoIcon;
     this.recSeanceSalonList = recSeanceSalonList;
     this.tvCinemaName = tvCinemaName;
   }

   @androidx.annotation.NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static CinemaSeanceRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // Attachment is done separately below, so the inflater always returns the row itself and bind
     // searches the row rather than the parent.
     View root = inflater.inflate(R.layout.row_cinema_seance, parent, false);
     // When attachToParent is true, parent must not be null, or addView cannot be called.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static CinemaSeanceRowBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     // A failed lookup breaks out of this labelled block to the throw at its end; success leaves
     // through the return instead.
     missingId: {
       id = R.id.arrow;
       missingId = "arrow";
       ImageView arrow = rootView.findViewById(id);
       if (arrow == null) {
         break missingId;
       }

       id = R.id.btnCinemaSeance;
       missingId = "btnCinemaSeance";
       RelativeLayout btnCinemaSeance = rootView.findViewById(id);
       if (btnCinemaSeance == null) {
         break missingId;
       }

       // This lookup gates success like the others: a layout without btnSearchContent makes bind
       // throw, even though the binding exposes no field for it.
       id = R.id.btnSearchContent;
       missingId = "btnSearchContent";
       LinearLayout btnSearchContent = rootView.findViewById(id);
       if (btnSearchContent == null) {
         break missingId;
       }

       id = R.id.infoIcon;
       missingId = "infoIcon";
       ImageView infoIcon = rootView.findViewById(id);
       if (infoIcon == null) {
         break missingId;
       }

       id = R.id.recSeanceSalonList;
       missingId = "recSeanceSalonList";
       RecyclerView recSeanceSalonList = rootView.findViewById(id);
       if (recSeanceSalonList == null) {
         break missingId;
       }

       id = R.id.tvCinemaName;
       missingId = "tvCinemaName";
       TextView tvCinemaName = rootView.findViewById(id);
       if (tvCinemaName == null) {
         break missingId;
       }

       // The root must be a LinearLayout; any other root type makes this cast throw
       // ClassCastException.
       return new CinemaSeanceRowBinding((LinearLayout) rootView, arrow, btnCinemaSeance,
           btnSearchContent, infoIcon, recSeanceSalonList, tvCinemaName);
     }
     // If the layout has arrow and btnCinemaSeance but no btnSearchContent, the message ends in
     // "btnSearchContent" and the remaining three IDs are never searched.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
