/*
 * Binds the row_info_cinema_multi layout. It exposes a RoundedImageView from the shapeimageview
 * library, two RecyclerViews and two text views as fields. Only the parent-taking inflate and bind
 * are offered. bind checks seven ids in fixed order, and only a tree containing all of them
 * produces an instance.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Each public field is final and non-null, because the constructor is reached only after every
 * lookup in bind succeeds.
 */
public final class RowInfoCinemaMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivOrganizationImage;

  @NonNull
  public final RecyclerView recSalonList;

  @NonNull
  public final RecyclerView recSmartMakers;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOrganizationName;

  /**
   * Argument order must follow bind's call. The two RecyclerView parameters are adjacent, so a
   * swap would compile but bind the wrong list.
   */
  private RowInfoCinemaMultiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSearchContent, @NonNull RoundedImageView ivOrganizationImage,
      @NonNull RecyclerView recSalonList, @NonNull RecyclerView recSmartMakers,
      @NonNull TextView tvDesc, @NonNull TextView tvOrganizationName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivOrganizationImage = ivOrganizationImage;
    this.recSalonList = recSalonList;
    this.recSmartMakers = recSmartMakers;
    this.tvDesc = tvDesc;
    this.tvOrganizationName = tvOrganizationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInfoCinemaMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams to the inflated row, while attaching is left to the
    // caller's flag.
    View root = inflater.inflate(R.layout.row_info_cinema_multi, parent, false);
    // A null parent combined with attachToParent set to true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInfoCinemaMultiBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // Each check breaks here on null, carrying the name set just before the lookup.
    missingId: {
      missingId = "btnSearchContent";
      LinearLayout btnSearchContent = rootView.findViewById(R.id.btnSearchContent);
      if (btnSearchContent == null) {
        break missingId;
      }

      missingId = "ivOrganizationImage";
      // Assigning to RoundedImageView casts the found view, so a view of another class under this
      // id throws ClassCastException.
      RoundedImageView ivOrganizationImage = rootView.findViewById(R.id.ivOrganizationImage);
      if (ivOrganizationImage == null) {
        break missingId;
      }

      missingId = "recSalonList";
      RecyclerView recSalonList = rootView.findViewById(R.id.recSalonList);
      if (recSalonList == null) {
        break missingId;
      }

      missingId = "recSmartMakers";
      RecyclerView recSmartMakers = rootView.findViewById(R.id.recSmartMakers);
      if (recSmartMakers == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvOrganizationName";
      TextView tvOrganizationName = rootView.findViewById(R.id.tvOrganizationName);
      if (tvOrganizationName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RowInfoCinemaMultiBinding((LinearLayout) rootView, btnSearchContent,
          ivOrganizationImage, recSalonList, recSmartMakers, tvDesc, tvOrganizationName, tvTime);
    }
    // For example, if tvTime is the only absent view, every earlier check passes and the message
    // names tvTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
