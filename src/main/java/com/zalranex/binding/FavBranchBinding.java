/*
 * Binds the views of the favourite-branch activity layout. inflate builds
 * R.layout.activity_fav_branch and hands the root to bind. bind checks for twenty IDs in a fixed
 * order and stops at the first one that is missing, reporting its name in a NullPointerException.
 * If all are present it builds a binding that holds the root and thirteen public views, including
 * the two saloon RecyclerViews.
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

public final class FavBranchBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final LinearLayout areaAll;

   public final LinearLayout areaFav;

   public final ImageView back;

   /**
    * This field is typed as plain View, so any view class in the layout can fill it.
    */
   public final View blackScreen;

   /**
    * The layout's btnCity view must be a RelativeLayout or a subclass of it. Otherwise the
    * implicit cast in bind throws ClassCastException, not the missing-view exception.
    */
   public final RelativeLayout btnCity;

   public final RelativeLayout btnOrgType;

   public final LinearLayout contentMessageArea;

   public final RecyclerView recAllSaloons;

   public final RecyclerView recFavSaloons;

   public final TextView tvCityName;

   public final TextView tvCityPlaka;

   public final TextView tvOrgType;

   public final ImageView typeIcon;

   private FavBranchBinding(RelativeLayout rootView, LinearLayout areaAll,
         LinearLayout areaFav, ImageView arr1, ImageView arr2, ImageView back,
         View blackScreen, RelativeLayout btnCity, RelativeLayout btnOrgType,
         LinearLayout contentMessageArea, ImageView ivOrganizationImage,
         LinearLayout pickerArea, RecyclerView recAllSaloons,
         RecyclerView recFavSaloons, RelativeLayout top, RelativeLayout topFull,
         TextView tvCityName, TextView tvCityPlaka, TextView tvNoContent,
         TextView tvOrgType, ImageView typeIcon) {
      this.rootView = rootView;
      this.areaAll = areaAll;
      this.areaFav = areaFav;
      this.back = back;
      this.blackScreen = blackScreen;
      this.btnCity = btnCity;
      this.btnOrgType = btnOrgType;
      this.contentMessageArea = contentMessageArea;
      this.recAllSaloons = recAllSaloons;
      this.recFavSaloons = recFavSaloons;
      this.tvCityName = tvCityName;
      this.tvCityPlaka = tvCityPlaka;
      this.tvOrgType = tvOrgType;
      this.typeIcon = typeIcon;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Passes a null parent, so the root gets no layout params from a container and is not attached
    * to one.
    */
   public static FavBranchBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * With attachToParent true, the parent must be non-null. The null parent from the one-argument
    * overload is only safe because that overload passes false.
    */
   public static FavBranchBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_fav_branch, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FavBranchBinding bind(View rootView) {
      // Each lookup records its ID name so the first missing view can be reported.
      int id;
      String missingId;
      // The lookup order decides which name gets reported. For example, if both areaFav and
      // typeIcon are missing, the message names only areaFav, because the first break ends the
      // block.
      missingId: {
         id = R.id.areaAll;
         missingId = "areaAll";
         LinearLayout areaAll = rootView.findViewById(id);
         if (areaAll == null) {
            break missingId;
         }

         id = R.id.areaFav;
         missingId = "areaFav";
         LinearLayout areaFav = rootView.findViewById(id);
         if (areaFav == null) {
            break missingId;
         }

         // arr1 and arr2 must exist in the layout, just like ivOrganizationImage, pickerArea, top,
         // topFull and tvNoContent further down. None of them has a public field, but removing any
         // of them from the layout still makes bind throw.
         id = R.id.arr1;
         missingId = "arr1";
         ImageView arr1 = rootView.findViewById(id);
         if (arr1 == null) {
            break missingId;
         }

         id = R.id.arr2;
         missingId = "arr2";
         ImageView arr2 = rootView.findViewById(id);
         if (arr2 == null) {
            break missingId;
         }

         id = R.id.back;
         missingId = "back";
         ImageView back = rootView.findViewById(id);
         if (back == null) {
            break missingId;
         }

         id = R.id.blackScreen;
         missingId = "blackScreen";
         // Because this lookup is declared as View, it accepts whatever class the layout uses for
         // blackScreen. Every other lookup also needs the view to be of its declared class.
         View blackScreen = rootView.findViewById(id);
         if (blackScreen == null) {
            break missingId;
         }

         id = R.id.btnCity;
         missingId = "btnCity";
         RelativeLayout btnCity = rootView.findViewById(id);
         if (btnCity == null) {
            break missingId;
         }

         id = R.id.btnOrgType;
         missingId = "btnOrgType";
         RelativeLayout btnOrgType = rootView.findViewById(id);
         if (btnOrgType == null) {
            break missingId;
         }

         id = R.id.contentMessageArea;
         missingId = "contentMessageArea";
         LinearLayout contentMessageArea = rootView.findViewById(id);
         if (contentMessageArea == null) {
            break missingId;
         }

         id = R.id.ivOrganizationImage;
         missingId = "ivOrganizationImage";
         ImageView ivOrganizationImage = rootView.findViewById(id);
         if (ivOrganizationImage == null) {
            break missingId;
         }

         id = R.id.pickerArea;
         missingId = "pickerArea";
         LinearLayout pickerArea = rootView.findViewById(id);
         if (pickerArea == null) {
            break missingId;
         }

         id = R.id.recAllSaloons;
         missingId = "recAllSaloons";
         RecyclerView recAllSaloons = rootView.findViewById(id);
         if (recAllSaloons == null) {
            break missingId;
         }

         id = R.id.recFavSaloons;
         missingId = "recFavSaloons";
         RecyclerView recFavSaloons = rootView.findViewById(id);
         if (recFavSaloons == null) {
            break missingId;
         }

         id = R.id.top;
         missingId = "top";
         RelativeLayout top = rootView.findViewById(id);
         if (top == null) {
            break missingId;
         }

         id = R.id.topFull;
         missingId = "topFull";
         RelativeLayout topFull = rootView.findViewById(id);
         if (topFull == null) {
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

         id = R.id.tvNoContent;
         missingId = "tvNoContent";
         TextView tvNoContent = rootView.findViewById(id);
         if (tvNoContent == null) {
            break missingId;
         }

         id = R.id.tvOrgType;
         missingId = "tvOrgType";
         TextView tvOrgType = rootView.findViewById(id);
         if (tvOrgType == null) {
            break missingId;
         }

         id = R.id.typeIcon;
         missingId = "typeIcon";
         ImageView typeIcon = rootView.findViewById(id);
         if (typeIcon == null) {
            break missingId;
         }

         // The arguments are positional and several of them share a type, such as areaAll and
         // areaFav, or tvCityName and tvCityPlaka. Swapping two of them would still compile but
         // would bind the wrong views, so the order must match the constructor's parameter list.
         return new FavBranchBinding((RelativeLayout) rootView, areaAll, areaFav, arr1, arr2, back, blackScreen, btnCity, btnOrgType, contentMessageArea, ivOrganizationImage, pickerArea, recAllSaloons, recFavSaloons, top, topFull, tvCityName, tvCityPlaka, tvNoContent, tvOrgType, typeIcon);
      }
      // If the areaFav lookup failed, for example, the message reads "Missing required view with
      // ID: areaFav".
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
