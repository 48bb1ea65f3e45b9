/*
 * Inflates or binds a seance row with date and hour texts, the ivReminder and ivTakvim icons, a
 * right arrow, a tvSoonDesc text and two layouts. inflate creates the tree and hands it to bind.
 * bind checks nine IDs in order and constructs the binding only when all are present; otherwise it
 * throws with the first missing name. getRoot returns the LinearLayout at the top of the row.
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

public final class OtherLineSeanceRowBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final LinearLayout rootView;

   @androidx.annotation.NonNull
   public final LinearLayout btnLineRow;

   @androidx.annotation.NonNull
   public final LinearLayout endLayout;

   @androidx.annotation.NonNull
   public final ImageView ivReminder;

   @androidx.annotation.NonNull
   public final ImageView ivTakvim;

   @androidx.annotation.NonNull
   public final ImageView rightArrow;

   @androidx.annotation.NonNull
   public final TextView tvDate;

   @androidx.annotation.NonNull
   public final TextView tvHour;

   @androidx.annotation.NonNull
   public final TextView tvSoonDesc;

   private OtherLineSeanceRowBinding(@androidx.annotation.NonNull LinearLayout rootView,
       @androidx.annotation.NonNull LinearLayout btnLineRow,
       @androidx.annotation.NonNull LinearLayout endLayout, @androidx.annotation.NonNull ImageView ivReminder,
       @androidx.annotation.NonNull ImageView ivTakvim, @androidx.annotation.NonNull ImageView rightArrow,
       @androidx.annotation.NonNull RelativeLayout topRelative, @androidx.annotation.NonNull TextView tvDate,
       @androidx.annotation.NonNull TextView tvHour, @androidx.annotation.NonNull TextView tvSoonDesc) {
     this.rootView = rootView;
     this.btnLineRow = btnLineRow;
     this.endLayout = endLayout;
     this.ivReminder = ivReminder;
     this.ivTakvim = ivTakvim;
     this.rightArrow = rightArrow;
     this.tvDate = tvDate;
     this.tvHour = tvHour;
     this.tvSoonDesc = tvSoonDesc;
   }

   @androidx.annotation.NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static OtherLineSeanceRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating without attaching makes the inflater return the row itself. Attaching here would
     // return the parent and break the LinearLayout cast in bind.
     View root = inflater.inflate(R.layout.row_other_line_seance, parent, false);
     // A null parent with attachToParent true cannot be attached, because addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static OtherLineSeanceRowBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     // Every lookup must succeed to reach the return at the end of this block; the first null
     // jumps to the throw.
     missingId: {
       id = R.id.btnLineRow;
       missingId = "btnLineRow";
       LinearLayout btnLineRow = rootView.findViewById(id);
       if (btnLineRow == null) {
         break missingId;
       }

       id = R.id.endLayout;
       missingId = "endLayout";
       LinearLayout endLayout = rootView.findViewById(id);
       if (endLayout == null) {
         break missingId;
       }

       id = R.id.ivReminder;
       missingId = "ivReminder";
       ImageView ivReminder = rootView.findViewById(id);
       if (ivReminder == null) {
         break missingId;
       }

       id = R.id.ivTakvim;
       missingId = "ivTakvim";
       ImageView ivTakvim = rootView.findViewById(id);
       if (ivTakvim == null) {
         break missingId;
       }

       id = R.id.rightArrow;
       missingId = "rightArrow";
       ImageView rightArrow = rootView.findViewById(id);
       if (rightArrow == null) {
         break missingId;
       }

       // topRelative gates success like the rest: a layout without it makes bind throw, even
       // though the binding exposes no field for it.
       id = R.id.topRelative;
       missingId = "topRelative";
       RelativeLayout topRelative = rootView.findViewById(id);
       if (topRelative == null) {
         break missingId;
       }

       id = R.id.tvDate;
       missingId = "tvDate";
       TextView tvDate = rootView.findViewById(id);
       if (tvDate == null) {
         break missingId;
       }

       id = R.id.tvHour;
       missingId = "tvHour";
       TextView tvHour = rootView.findViewById(id);
       if (tvHour == null) {
         break missingId;
       }

       id = R.id.tvSoonDesc;
       missingId = "tvSoonDesc";
       TextView tvSoonDesc = rootView.findViewById(id);
       if (tvSoonDesc == null) {
         break missingId;
       }

       // The root must be a LinearLayout; binding any other root type throws ClassCastException
       // here, after all nine lookups have passed.
       return new OtherLineSeanceRowBinding((LinearLayout) rootView, btnLineRow, endLayout,
           ivReminder, ivTakvim, rightArrow, topRelative, tvDate, tvHour, tvSoonDesc);
     }
     // If tvDate is missing, the message ends in "tvDate"; tvHour and tvSoonDesc are never
     // searched.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
