/*
 * Binds one row of R.layout.row_organizations: an image, TextViews for name, date, location and
 * type, a buy Button, the btnAllView and btnClosestSaloon containers and a nested RecyclerView.
 * inflate creates the row against a parent and delegates to bind. bind resolves twelve IDs in
 * order and throws on the first one that is absent. Otherwise it builds the binding with the root
 * cast to RelativeLayout.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowOrganizationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout areaTypeDateLoc;

  @NonNull
  public final RelativeLayout btnAllView;

  /**
   * The view under btnBuy must be a Button or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final LinearLayout btnClosestSaloon;

  @NonNull
  public final ImageView organizationImage;

  /**
   * A RecyclerView nested inside each row; no adapter or layout manager is set here, so each row's
   * inner list is configured by the caller.
   */
  @NonNull
  public final RecyclerView filmTypes;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView filmType;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView organizationName;

  /**
   * Takes thirteen views, the root plus the twelve found in bind, in the order bind finds them;
   * being private, it is reached only through bind.
   */
  private RowOrganizationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaTypeDateLoc, @NonNull RelativeLayout btnAllView,
      @NonNull Button btnBuy, @NonNull LinearLayout btnClosestSaloon,
      @NonNull ImageView organizationImage, @NonNull ImageView ivTukendi,
      @NonNull RecyclerView filmTypes, @NonNull TextView date, @NonNull TextView filmType,
      @NonNull TextView location, @NonNull TextView organizationName, @NonNull View v) {
    this.rootView = rootView;
    this.areaTypeDateLoc = areaTypeDateLoc;
    this.btnAllView = btnAllView;
    this.btnBuy = btnBuy;
    this.btnClosestSaloon = btnClosestSaloon;
    this.organizationImage = organizationImage;
    this.filmTypes = filmTypes;
    this.date = date;
    this.filmType = filmType;
    this.location = location;
    this.organizationName = organizationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params for the row; with attachToParent true it must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static RowOrganizationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_organizations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrganizationsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "areaTypeDateLoc";
      LinearLayout areaTypeDateLoc = rootView.findViewById(R.id.areaTypeDateLoc);
      if (areaTypeDateLoc == null) {
        break missingId;
      }

      missingId = "btnAllView";
      RelativeLayout btnAllView = rootView.findViewById(R.id.btnAllView);
      if (btnAllView == null) {
        break missingId;
      }

      missingId = "btnBuy";
      Button btnBuy = rootView.findViewById(R.id.btnBuy);
      if (btnBuy == null) {
        break missingId;
      }

      missingId = "btnClosestSaloon";
      LinearLayout btnClosestSaloon = rootView.findViewById(R.id.btnClosestSaloon);
      if (btnClosestSaloon == null) {
        break missingId;
      }

      // Reported as ivOrganizationImage if absent, though the field is organizationImage; errors
      // always use the layout ID.
      missingId = "ivOrganizationImage";
      ImageView organizationImage = rootView.findViewById(R.id.ivOrganizationImage);
      if (organizationImage == null) {
        break missingId;
      }

      // Required like the rest, so a row layout without ivTukendi makes bind throw with that ID.
      missingId = "ivTukendi";
      ImageView ivTukendi = rootView.findViewById(R.id.ivTukendi);
      if (ivTukendi == null) {
        break missingId;
      }

      missingId = "recFilmTypes";
      RecyclerView filmTypes = rootView.findViewById(R.id.recFilmTypes);
      if (filmTypes == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView date = rootView.findViewById(R.id.tvDate);
      if (date == null) {
        break missingId;
      }

      missingId = "tvFilmType";
      TextView filmType = rootView.findViewById(R.id.tvFilmType);
      if (filmType == null) {
        break missingId;
      }

      missingId = "tvLocation";
      TextView location = rootView.findViewById(R.id.tvLocation);
      if (location == null) {
        break missingId;
      }

      missingId = "tvOrganizationName";
      TextView organizationName = rootView.findViewById(R.id.tvOrganizationName);
      if (organizationName == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class under this ID satisfies bind. It is the
      // last check, so it is reported only when all eleven IDs before it exist.
      missingId = "v";
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingId;
      }

      // The row's root must be a RelativeLayout; any other root type throws ClassCastException
      // once every lookup has passed.
      return new RowOrganizationsBinding((RelativeLayout) rootView, areaTypeDateLoc, btnAllView,
          btnBuy, btnClosestSaloon, organizationImage, ivTukendi, filmTypes, date, filmType,
          location, organizationName, v);
    }
    // A row layout missing both tvDate and tvLocation fails with "Missing required view with ID:
    // tvDate", because tvDate is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
