/*
 * Binds the row_info_saloon_list layout, which has a LinearLayout root. The three-argument inflate
 * builds the row, and bind requires a RecyclerView named recSeances and a TextView named
 * tvSalonName. bind either returns a binding holding both, or throws a NullPointerException naming
 * the first missing ID.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowInfoSaloonListBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final RecyclerView recSeances;

   public final TextView tvSalonName;

   private RowInfoSaloonListBinding(LinearLayout rootView, RecyclerView recSeances,
         TextView tvSalonName) {
      this.rootView = rootView;
      this.recSeances = recSeances;
      this.tvSalonName = tvSalonName;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * There is only this three-argument form, and passing attachToParent true needs a non-null
    * parent.
    */
   public static RowInfoSaloonListBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.row_info_saloon_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RowInfoSaloonListBinding bind(View rootView) {
      // Each lookup records its ID name so the first missing view can be reported.
      int id;
      String missingId;
      missingId: {
         id = R.id.recSeances;
         missingId = "recSeances";
         RecyclerView recSeances = rootView.findViewById(id);
         if (recSeances == null) {
            break missingId;
         }

         id = R.id.tvSalonName;
         missingId = "tvSalonName";
         TextView tvSalonName = rootView.findViewById(id);
         if (tvSalonName == null) {
            break missingId;
         }

         // The cast needs the row's root to be a LinearLayout, or it throws ClassCastException.
         return new RowInfoSaloonListBinding((LinearLayout) rootView, recSeances, tvSalonName);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
