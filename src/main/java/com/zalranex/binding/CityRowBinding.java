/*
 * Inflates or binds a city row with a clickable container and two text views, one for the city
 * name and one named tvCityPlaka. inflate creates the tree and passes it to bind. bind checks
 * three IDs in order and constructs the binding only when all are found; otherwise it throws with
 * the missing name. The root is typed as RelativeLayout.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class CityRowBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final RelativeLayout rootView;

   @androidx.annotation.NonNull
   public final RelativeLayout btnCity;

   @androidx.annotation.NonNull
   public final TextView tvCityName;

   @androidx.annotation.NonNull
   public final TextView tvCityPlaka;

   private CityRowBinding(@androidx.annotation.NonNull RelativeLayout rootView,
       @androidx.annotation.NonNull RelativeLayout btnCity, @androidx.annotation.NonNull TextView tvCityName,
       @androidx.annotation.NonNull TextView tvCityPlaka) {
     this.rootView = rootView;
     this.btnCity = btnCity;
     this.tvCityName = tvCityName;
     this.tvCityPlaka = tvCityPlaka;
   }

   @androidx.annotation.NonNull
   @Override
   public RelativeLayout getRoot() {
     return rootView;
   }

   @androidx.annotation.NonNull
   public static CityRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater is told not to attach, so its result is the row itself; attachment, if
     // requested, happens through addView instead.
     View root = inflater.inflate(R.layout.row_cities, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @androidx.annotation.NonNull
   public static CityRowBinding bind(@androidx.annotation.NonNull View rootView) {
     // The ID name is recorded before each lookup so a missing view can be reported by name.
     int id;
     String missingId;
     // Each null lookup jumps past the return to the throw, so no partially filled binding can be
     // created.
     missingId: {
       id = R.id.btnCity;
       missingId = "btnCity";
       RelativeLayout btnCity = rootView.findViewById(id);
       if (btnCity == null) {
         break missingId;
       }

       id = R.id.tvCityName;
       missingId = "tvCityName";
       TextView tvCityName = rootView.findViewById(id);
       if (tvCityName == null) {
         break missingId;
       }

       id = R.id.tvCityPlaka;
       missingId = "tvCityPlaka";
       TextView tvCityPlaka = rootView.findViewById(id);
       if (tvCityPlaka == null) {
         break missingId;
       }

       // The cast needs a RelativeLayout root; bind fails with ClassCastException on any other
       // root type.
       return new CityRowBinding((RelativeLayout) rootView, btnCity, tvCityName, tvCityPlaka);
     }
     // If tvCityName is missing, the message reads "Missing required view with ID: tvCityName" and
     // tvCityPlaka is not looked up.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
