/*
 * Gives typed references to the views of the activity_corporate layout so callers avoid repeated
 * lookups. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * and passes the root to bind. bind finds each required view by ID in a fixed order and calls the
 * private constructor only when every one is present. The constructor keeps the root and a subset
 * of the views as final fields. A missing view stops the lookups and raises a NullPointerException
 * that names its ID.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

/**
 * Binding for activity_corporate. All sixteen views are required, but only rootView and five
 * others are kept as fields.
 */
public final class CorporateBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires; it
   * holds the exact view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout btnHeader;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeaderName;

  @NonNull
  public final TextView tvNoContent;

  /**
   * Receives every looked-up view but stores only rootView, back, btnHeader, tvContent,
   * tvHeaderName and tvNoContent. The rest are checked for presence by bind and are not kept.
   */
  private CorporateBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout areaAll,
      @NonNull LinearLayout areaFav, @NonNull ImageView arr1, @NonNull ImageView back,
      @NonNull View blackScreen, @NonNull RelativeLayout btnHeader,
      @NonNull ImageView ivOrganizationImage, @NonNull LinearLayout pickerArea,
      @NonNull RecyclerView recFavSaloons, @NonNull RelativeLayout top,
      @NonNull RelativeLayout topFull, @NonNull TextView tvCityName, @NonNull TextView tvContent,
      @NonNull TextView tvHeaderName, @NonNull TextView tvNoContent) {
    // Only bind calls this constructor and the fields are final, so a binding keeps pointing at
    // the views found in that one bind call.
    this.rootView = rootView;
    this.back = back;
    this.btnHeader = btnHeader;
    this.tvContent = tvContent;
    this.tvHeaderName = tvHeaderName;
    this.tvNoContent = tvNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root element's layout attributes have no parent to build layout
   * params from until the caller adds the view somewhere.
   */
  @NonNull
  public static CorporateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent so that inflate returns the layout's own root,
    // which bind expects, rather than the parent. The parent still supplies layout params, and
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_corporate, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorporateBinding bind(@NonNull View rootView) {
    // idName holds the ID of the lookup in progress, reported if that view is missing
    String idName;
    // Each step sets idName before its lookup and breaks out of this labeled block on null. The
    // break skips the return and reaches the throw, so if areaAll is found but areaFav is absent,
    // the message ends in areaFav. Lookups run in sorted order of ID name, and none after the
    // first missing one is tried.
    missingId: {
      idName = "areaAll";
      // findViewById searches rootView and its descendants; if the view under this ID has another
      // type, the cast throws ClassCastException rather than reaching the throw below.
      LinearLayout areaAll = (LinearLayout) rootView.findViewById(R.id.areaAll);
      if (areaAll == null) {
        break missingId;
      }

      idName = "areaFav";
      LinearLayout areaFav = (LinearLayout) rootView.findViewById(R.id.areaFav);
      if (areaFav == null) {
        break missingId;
      }

      idName = "arr1";
      ImageView arr1 = (ImageView) rootView.findViewById(R.id.arr1);
      if (arr1 == null) {
        break missingId;
      }

      idName = "back";
      ImageView back = (ImageView) rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      idName = "blackScreen";
      View blackScreen = rootView.findViewById(R.id.blackScreen);
      if (blackScreen == null) {
        break missingId;
      }

      idName = "btnHeader";
      RelativeLayout btnHeader = (RelativeLayout) rootView.findViewById(R.id.btnHeader);
      if (btnHeader == null) {
        break missingId;
      }

      idName = "ivOrganizationImage";
      ImageView ivOrganizationImage = (ImageView) rootView.findViewById(R.id.ivOrganizationImage);
      if (ivOrganizationImage == null) {
        break missingId;
      }

      idName = "pickerArea";
      LinearLayout pickerArea = (LinearLayout) rootView.findViewById(R.id.pickerArea);
      if (pickerArea == null) {
        break missingId;
      }

      idName = "recFavSaloons";
      RecyclerView recFavSaloons = (RecyclerView) rootView.findViewById(R.id.recFavSaloons);
      if (recFavSaloons == null) {
        break missingId;
      }

      idName = "top";
      RelativeLayout top = (RelativeLayout) rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      idName = "topFull";
      RelativeLayout topFull = (RelativeLayout) rootView.findViewById(R.id.topFull);
      if (topFull == null) {
        break missingId;
      }

      idName = "tvCityName";
      TextView tvCityName = (TextView) rootView.findViewById(R.id.tvCityName);
      if (tvCityName == null) {
        break missingId;
      }

      idName = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      idName = "tvHeaderName";
      TextView tvHeaderName = (TextView) rootView.findViewById(R.id.tvHeaderName);
      if (tvHeaderName == null) {
        break missingId;
      }

      idName = "tvNoContent";
      TextView tvNoContent = (TextView) rootView.findViewById(R.id.tvNoContent);
      if (tvNoContent == null) {
        break missingId;
      }

      // The root itself is cast too, so a root that is not a RelativeLayout ends bind with
      // ClassCastException.
      return new CorporateBinding((RelativeLayout) rootView, areaAll, areaFav, arr1, back,
          blackScreen, btnHeader, ivOrganizationImage, pickerArea, recFavSaloons, top, topFull,
          tvCityName, tvContent, tvHeaderName, tvNoContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
