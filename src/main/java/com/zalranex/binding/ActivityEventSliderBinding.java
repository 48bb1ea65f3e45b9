/*
 * Wraps the activity_event_slider layout so callers get its views as typed fields instead of
 * looking each one up. The two inflate methods create the view tree and hand it to bind. bind
 * looks up every required view and fails on the first one it cannot find. Only bind calls the
 * private constructor, so any instance that exists holds the root plus twelve child views, all of
 * them already checked to be non-null.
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

public final class ActivityEventSliderBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which returns the same view that was handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View blackScreen;

  @NonNull
  public final RelativeLayout btnCity;

  @NonNull
  public final RelativeLayout btnDate;

  @NonNull
  public final ImageView ivEventImage;

  @NonNull
  public final LinearLayout pickerArea;

  @NonNull
  public final RecyclerView recEventList;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCityPlaka;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvNoContent;

  /**
   * Private, so the only way to get an instance is through bind. Its parameter order must match
   * the argument list in bind, and many parameters share a type, so the compiler cannot catch a
   * swapped argument.
   */
  private ActivityEventSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaAll, @NonNull ImageView arr1, @NonNull ImageView arr2,
      @NonNull ImageView back, @NonNull View blackScreen, @NonNull RelativeLayout btnCity,
      @NonNull RelativeLayout btnDate, @NonNull ImageView ivEventImage,
      @NonNull LinearLayout pickerArea, @NonNull RecyclerView recEventList,
      @NonNull RelativeLayout top, @NonNull RelativeLayout topFull, @NonNull TextView tvCityName,
      @NonNull TextView tvCityPlaka, @NonNull TextView tvDate, @NonNull TextView tvEventName,
      @NonNull TextView tvNoContent) {
    this.rootView = rootView;
    this.back = back;
    this.blackScreen = blackScreen;
    this.btnCity = btnCity;
    this.btnDate = btnDate;
    this.ivEventImage = ivEventImage;
    this.pickerArea = pickerArea;
    this.recEventList = recEventList;
    this.tvCityName = tvCityName;
    this.tvCityPlaka = tvCityPlaka;
    this.tvDate = tvDate;
    this.tvEventName = tvEventName;
    this.tvNoContent = tvNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The XML layout params of the root are therefore not resolved against
   * any container, and the caller must attach getRoot() itself, for example as an activity's
   * content view.
   */
  @NonNull
  public static ActivityEventSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build the root's
    // LayoutParams from the parent type. Attaching happens separately below, so the layout params
    // and the attach step can be controlled independently.
    View root = inflater.inflate(R.layout.activity_event_slider, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException from
    // addView. That combination therefore requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below. missingId then
    // still holds the name of the view that failed, since it is set before each lookup.
    missingId: {
      missingId = "areaAll";
      LinearLayout areaAll = rootView.findViewById(R.id.areaAll);
      if (areaAll == null) {
        break missingId;
      }

      missingId = "arr1";
      ImageView arr1 = rootView.findViewById(R.id.arr1);
      if (arr1 == null) {
        break missingId;
      }

      missingId = "arr2";
      ImageView arr2 = rootView.findViewById(R.id.arr2);
      if (arr2 == null) {
        break missingId;
      }

      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "blackScreen";
      View blackScreen = rootView.findViewById(R.id.blackScreen);
      if (blackScreen == null) {
        break missingId;
      }

      missingId = "btnCity";
      RelativeLayout btnCity = rootView.findViewById(R.id.btnCity);
      if (btnCity == null) {
        break missingId;
      }

      missingId = "btnDate";
      RelativeLayout btnDate = rootView.findViewById(R.id.btnDate);
      if (btnDate == null) {
        break missingId;
      }

      missingId = "ivEventImage";
      ImageView ivEventImage = rootView.findViewById(R.id.ivEventImage);
      if (ivEventImage == null) {
        break missingId;
      }

      missingId = "pickerArea";
      LinearLayout pickerArea = rootView.findViewById(R.id.pickerArea);
      if (pickerArea == null) {
        break missingId;
      }

      missingId = "recEventList";
      RecyclerView recEventList = rootView.findViewById(R.id.recEventList);
      if (recEventList == null) {
        break missingId;
      }

      missingId = "top";
      RelativeLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      missingId = "topFull";
      RelativeLayout topFull = rootView.findViewById(R.id.topFull);
      if (topFull == null) {
        break missingId;
      }

      missingId = "tvCityName";
      TextView tvCityName = rootView.findViewById(R.id.tvCityName);
      if (tvCityName == null) {
        break missingId;
      }

      missingId = "tvCityPlaka";
      TextView tvCityPlaka = rootView.findViewById(R.id.tvCityPlaka);
      if (tvCityPlaka == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvEventName";
      TextView tvEventName = rootView.findViewById(R.id.tvEventName);
      if (tvEventName == null) {
        break missingId;
      }

      missingId = "tvNoContent";
      TextView tvNoContent = rootView.findViewById(R.id.tvNoContent);
      if (tvNoContent == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityEventSliderBinding((RelativeLayout) rootView, areaAll, arr1, arr2, back,
          blackScreen, btnCity, btnDate, ivEventImage, pickerArea, recEventList, top, topFull,
          tvCityName, tvCityPlaka, tvDate, tvEventName, tvNoContent);
    }
    // Lookups run in a fixed order, so the first absent view decides the message. If both tvDate
    // and tvNoContent are missing, the exception reads "Missing required view with ID: tvDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
