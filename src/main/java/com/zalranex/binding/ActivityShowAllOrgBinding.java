/*
 * Binds the activity_show_all_org layout to typed fields: a back image, two clickable layouts, a
 * filter icon, an empty-state area, a RecyclerView, a header text and a gap view. Inflation runs
 * through bind, which checks each id in order and throws on the first one that is absent.
 * Instances come only from bind, so all eight fields are non-null.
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
 * All public fields are final and set once from the tree validated in bind.
 */
public final class ActivityShowAllOrgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout btnCinemas;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final RelativeLayout emptyArea;

  @NonNull
  public final ImageView icFilter;

  @NonNull
  public final RecyclerView recAllOrganizations;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View viewGap;

  /**
   * Parameter order must match the call in bind. Two LinearLayout parameters sit side by side, so
   * swapping btnCinemas and btnFilter would still compile.
   */
  private ActivityShowAllOrgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout btnCinemas, @NonNull LinearLayout btnFilter,
      @NonNull RelativeLayout emptyArea, @NonNull ImageView icFilter,
      @NonNull RecyclerView recAllOrganizations, @NonNull TextView tvHeader,
      @NonNull View viewGap) {
    this.rootView = rootView;
    this.back = back;
    this.btnCinemas = btnCinemas;
    this.btnFilter = btnFilter;
    this.emptyArea = emptyArea;
    this.icFilter = icFilter;
    this.recAllOrganizations = recAllOrganizations;
    this.tvHeader = tvHeader;
    this.viewGap = viewGap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the caller to attach getRoot() wherever it belongs.
   */
  @NonNull
  public static ActivityShowAllOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAllOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the LayoutParams type here; attaching is decided separately by
    // attachToParent.
    View root = inflater.inflate(R.layout.activity_show_all_org, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAllOrgBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // Each failed check breaks to the throw while missingId still names the view being looked up.
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "btnCinemas";
      LinearLayout btnCinemas = rootView.findViewById(R.id.btnCinemas);
      if (btnCinemas == null) {
        break missingId;
      }

      missingId = "btnFilter";
      LinearLayout btnFilter = rootView.findViewById(R.id.btnFilter);
      if (btnFilter == null) {
        break missingId;
      }

      missingId = "emptyArea";
      RelativeLayout emptyArea = rootView.findViewById(R.id.emptyArea);
      if (emptyArea == null) {
        break missingId;
      }

      missingId = "icFilter";
      ImageView icFilter = rootView.findViewById(R.id.icFilter);
      if (icFilter == null) {
        break missingId;
      }

      missingId = "recAllOrganizations";
      // The list view must really be a RecyclerView, because the assignment casts to that type.
      RecyclerView recAllOrganizations = rootView.findViewById(R.id.recAllOrganizations);
      if (recAllOrganizations == null) {
        break missingId;
      }

      missingId = "tvHeader";
      TextView tvHeader = rootView.findViewById(R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      missingId = "viewGap";
      View viewGap = rootView.findViewById(R.id.viewGap);
      if (viewGap == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, otherwise this cast throws.
      return new ActivityShowAllOrgBinding((RelativeLayout) rootView, back, btnCinemas, btnFilter,
          emptyArea, icFilter, recAllOrganizations, tvHeader, viewGap);
    }
    // Example: a layout lacking emptyArea fails with "Missing required view with ID: emptyArea"
    // before the later ids are ever looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
