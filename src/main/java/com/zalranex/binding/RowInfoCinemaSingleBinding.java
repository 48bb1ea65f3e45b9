/*
 * Binds the views of the row_info_cinema_single layout, whose root is a LinearLayout. The class
 * offers only the three-argument inflate, so every caller must supply a parent, or pass false if
 * there is none. bind requires ten views by ID and keeps seven of them as public fields, including
 * the RoundedImageView, the RecyclerView and the text fields. If a view is missing, bind throws
 * naming the first one it could not find.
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
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class RowInfoCinemaSingleBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final LinearLayout btnSeance;

   /**
    * The layout's view for this field must be a RoundedImageView from the shapeimageview library,
    * or a subclass of it. A plain ImageView there makes the implicit cast in bind throw
    * ClassCastException.
    */
   public final RoundedImageView ivOrganizationImage;

   public final ImageView ivTukendi;

   public final RecyclerView recSmartMakers;

   public final TextView tvDesc;

   public final TextView tvOrganizationName;

   public final TextView tvSeanceHour;

   private RowInfoCinemaSingleBinding(LinearLayout rootView, LinearLayout btnSeance,
         LinearLayout btnSearchContent, RelativeLayout imageArea,
         RoundedImageView ivOrganizationImage, ImageView ivTukendi,
         RecyclerView recSmartMakers, TextView tvDesc, TextView tvFilmVersion,
         TextView tvOrganizationName, TextView tvSeanceHour) {
      this.rootView = rootView;
      this.btnSeance = btnSeance;
      this.ivOrganizationImage = ivOrganizationImage;
      this.ivTukendi = ivTukendi;
      this.recSmartMakers = recSmartMakers;
      this.tvDesc = tvDesc;
      this.tvOrganizationName = tvOrganizationName;
      this.tvSeanceHour = tvSeanceHour;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * There is no one-argument inflate here, so callers have to choose a parent and an attach flag.
    * Passing true needs a non-null parent, because addView is called on that parent.
    */
   public static RowInfoCinemaSingleBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // Giving the parent to the inflater while attachToRoot is false lets the row take its layout
      // params from that container without being added to it.
      View root = inflater.inflate(R.layout.row_info_cinema_single, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RowInfoCinemaSingleBinding bind(View rootView) {
      // Each lookup records its ID name so the first missing view can be reported.
      int id;
      String missingId;
      // Each lookup sets missingId before it searches, so when a break jumps to the throw, the
      // message names the lookup that failed.
      missingId: {
         id = R.id.btnSeance;
         missingId = "btnSeance";
         LinearLayout btnSeance = rootView.findViewById(id);
         if (btnSeance == null) {
            break missingId;
         }

         // btnSearchContent must be present, as must imageArea and tvFilmVersion below. The
         // binding has no public field for any of the three, but a layout without them still makes
         // bind throw.
         id = R.id.btnSearchContent;
         missingId = "btnSearchContent";
         LinearLayout btnSearchContent = rootView.findViewById(id);
         if (btnSearchContent == null) {
            break missingId;
         }

         id = R.id.imageArea;
         missingId = "imageArea";
         RelativeLayout imageArea = rootView.findViewById(id);
         if (imageArea == null) {
            break missingId;
         }

         // This lookup's declared type is RoundedImageView, which is stricter than ImageView. The
         // class check is the layout's only requirement here.
         id = R.id.ivOrganizationImage;
         missingId = "ivOrganizationImage";
         RoundedImageView ivOrganizationImage = rootView.findViewById(id);
         if (ivOrganizationImage == null) {
            break missingId;
         }

         id = R.id.ivTukendi;
         missingId = "ivTukendi";
         ImageView ivTukendi = rootView.findViewById(id);
         if (ivTukendi == null) {
            break missingId;
         }

         id = R.id.recSmartMakers;
         missingId = "recSmartMakers";
         RecyclerView recSmartMakers = rootView.findViewById(id);
         if (recSmartMakers == null) {
            break missingId;
         }

         id = R.id.tvDesc;
         missingId = "tvDesc";
         TextView tvDesc = rootView.findViewById(id);
         if (tvDesc == null) {
            break missingId;
         }

         id = R.id.tvFilmVersion;
         missingId = "tvFilmVersion";
         TextView tvFilmVersion = rootView.findViewById(id);
         if (tvFilmVersion == null) {
            break missingId;
         }

         id = R.id.tvOrganizationName;
         missingId = "tvOrganizationName";
         TextView tvOrganizationName = rootView.findViewById(id);
         if (tvOrganizationName == null) {
            break missingId;
         }

         id = R.id.tvSeanceHour;
         missingId = "tvSeanceHour";
         TextView tvSeanceHour = rootView.findViewById(id);
         if (tvSeanceHour == null) {
            break missingId;
         }

         // The root must be a LinearLayout, or this cast throws ClassCastException. The arguments
         // are positional, and tvDesc, tvFilmVersion, tvOrganizationName and tvSeanceHour are all
         // TextViews, so their order must match the constructor.
         return new RowInfoCinemaSingleBinding((LinearLayout) rootView, btnSeance, btnSearchContent, imageArea, ivOrganizationImage, ivTukendi, recSmartMakers, tvDesc, tvFilmVersion, tvOrganizationName, tvSeanceHour);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
