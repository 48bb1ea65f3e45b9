/*
 * Binds the views of the filter activity layout. inflate builds R.layout.activity_filter and
 * passes the root to bind. bind looks up eighteen views in a fixed order and either returns a
 * binding with fifteen public views, or throws a NullPointerException naming the first missing ID.
 * The public fields include the city and branch RecyclerViews, the type buttons, and the six
 * TextViews that show filter text.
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

public final class FilterBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView back;

   public final LinearLayout branchArea;

   /**
    * This field is typed as TextView even though its name suggests a button, so the layout's
    * btnListResult view must be a TextView or a subclass of it.
    */
   public final TextView btnListResult;

   public final RelativeLayout btnOrgType;

   public final RelativeLayout btnType;

   /**
    * This field is filled from the ivCalendar lookup. If that view is missing, the error message
    * names ivCalendar, not calendarIcon.
    */
   public final ImageView calendarIcon;

   public final RecyclerView recFilterBranch;

   public final RecyclerView recFilterCities;

   public final TextView tvClearFilter;

   public final TextView tvOrgType;

   public final TextView tvOrgTypeName;

   public final TextView tvToday;

   public final TextView tvTomorrow;

   public final TextView tvType;

   public final TextView tvWeekend;

   /**
    * Two arguments, bottomArea and orgArea, come from lookups that bind requires. In the same way,
    * the ivCalendar argument is stored under a different field name.
    */
   private FilterBinding(RelativeLayout rootView, ImageView back,
         LinearLayout bottomArea, LinearLayout branchArea, TextView btnListResult,
         RelativeLayout btnOrgType, RelativeLayout btnType, ImageView ivCalendar,
         LinearLayout orgArea, RecyclerView recFilterBranch,
         RecyclerView recFilterCities, TextView tvClearFilter,
         TextView tvOrgType, TextView tvOrgTypeName, TextView tvToday,
         TextView tvTomorrow, TextView tvType, TextView tvWeekend) {
      this.rootView = rootView;
      this.back = back;
      this.branchArea = branchArea;
      this.btnListResult = btnListResult;
      this.btnOrgType = btnOrgType;
      this.btnType = btnType;
      this.calendarIcon = ivCalendar;
      this.recFilterBranch = recFilterBranch;
      this.recFilterCities = recFilterCities;
      this.tvClearFilter = tvClearFilter;
      this.tvOrgType = tvOrgType;
      this.tvOrgTypeName = tvOrgTypeName;
      this.tvToday = tvToday;
      this.tvTomorrow = tvTomorrow;
      this.tvType = tvType;
      this.tvWeekend = tvWeekend;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Uses a null parent and no attaching, so the root is created without container layout params.
    */
   public static FilterBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * addView runs only after inflation, and only when attachToParent is true. In that case the
    * parent must be non-null.
    */
   public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_filter, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FilterBinding bind(View rootView) {
      // Each lookup records its ID name so the first missing view can be reported.
      int id;
      String missingId;
      // The first lookup that returns null ends this block through its break. missingId then still
      // names that lookup, and that name goes into the exception message.
      missingId: {
         id = R.id.back;
         missingId = "back";
         ImageView back = rootView.findViewById(id);
         if (back == null) {
            break missingId;
         }

         // bottomArea must exist in the layout even though the binding has no public field for it.
         // orgArea, looked up below, is treated the same way.
         id = R.id.bottomArea;
         missingId = "bottomArea";
         LinearLayout bottomArea = rootView.findViewById(id);
         if (bottomArea == null) {
            break missingId;
         }

         id = R.id.branchArea;
         missingId = "branchArea";
         LinearLayout branchArea = rootView.findViewById(id);
         if (branchArea == null) {
            break missingId;
         }

         id = R.id.btnListResult;
         missingId = "btnListResult";
         TextView btnListResult = rootView.findViewById(id);
         if (btnListResult == null) {
            break missingId;
         }

         id = R.id.btnOrgType;
         missingId = "btnOrgType";
         RelativeLayout btnOrgType = rootView.findViewById(id);
         if (btnOrgType == null) {
            break missingId;
         }

         id = R.id.btnType;
         missingId = "btnType";
         RelativeLayout btnType = rootView.findViewById(id);
         if (btnType == null) {
            break missingId;
         }

         // The lookup name and the reported name are ivCalendar here. The constructor receives
         // this view and stores it in calendarIcon.
         id = R.id.ivCalendar;
         missingId = "ivCalendar";
         ImageView ivCalendar = rootView.findViewById(id);
         if (ivCalendar == null) {
            break missingId;
         }

         id = R.id.orgArea;
         missingId = "orgArea";
         LinearLayout orgArea = rootView.findViewById(id);
         if (orgArea == null) {
            break missingId;
         }

         id = R.id.recFilterBranch;
         missingId = "recFilterBranch";
         RecyclerView recFilterBranch = rootView.findViewById(id);
         if (recFilterBranch == null) {
            break missingId;
         }

         id = R.id.recFilterCities;
         missingId = "recFilterCities";
         RecyclerView recFilterCities = rootView.findViewById(id);
         if (recFilterCities == null) {
            break missingId;
         }

         id = R.id.tvClearFilter;
         missingId = "tvClearFilter";
         TextView tvClearFilter = rootView.findViewById(id);
         if (tvClearFilter == null) {
            break missingId;
         }

         id = R.id.tvOrgType;
         missingId = "tvOrgType";
         TextView tvOrgType = rootView.findViewById(id);
         if (tvOrgType == null) {
            break missingId;
         }

         id = R.id.tvOrgTypeName;
         missingId = "tvOrgTypeName";
         TextView tvOrgTypeName = rootView.findViewById(id);
         if (tvOrgTypeName == null) {
            break missingId;
         }

         // tvToday, tvTomorrow and tvWeekend are looked up in this order. If more than one is
         // missing, only the first one checked is reported.
         id = R.id.tvToday;
         missingId = "tvToday";
         TextView tvToday = rootView.findViewById(id);
         if (tvToday == null) {
            break missingId;
         }

         id = R.id.tvTomorrow;
         missingId = "tvTomorrow";
         TextView tvTomorrow = rootView.findViewById(id);
         if (tvTomorrow == null) {
            break missingId;
         }

         id = R.id.tvType;
         missingId = "tvType";
         TextView tvType = rootView.findViewById(id);
         if (tvType == null) {
            break missingId;
         }

         id = R.id.tvWeekend;
         missingId = "tvWeekend";
         TextView tvWeekend = rootView.findViewById(id);
         if (tvWeekend == null) {
            break missingId;
         }

         // Nine TextView arguments sit next to each other in this call. Swapping any two of them
         // would compile but bind the wrong views, so the order must match the constructor's
         // parameters exactly.
         return new FilterBinding((RelativeLayout) rootView, back, bottomArea, branchArea, btnListResult, btnOrgType, btnType, ivCalendar, orgArea, recFilterBranch, recFilterCities, tvClearFilter, tvOrgType, tvOrgTypeName, tvToday, tvTomorrow, tvType, tvWeekend);
      }
      // Thrown only when a break left the labeled block, because the successful path returns
      // before reaching this line.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
