/*
 * Wraps the activity_info_cinema layout, whose root must be a LinearLayout, and exposes twenty of
 * its views as final public fields, among them a Mapbox MapView, two RecyclerViews, a Spinner and
 * a RadioGroup. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to the parent, and hand the root to bind. bind resolves 25 IDs in a fixed order and passes every
 * resolved view to the private constructor. The first ID that resolves to null aborts the whole
 * lookup with a NullPointerException, so no partly filled binding is ever created.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.mapbox.mapboxsdk.maps.MapView;

public final class ActivityInfoCinemaBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, typed as LinearLayout because bind casts the root to
   * that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressArea;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout btnCall;

  @NonNull
  public final RelativeLayout btnDirection;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutRadio1;

  @NonNull
  public final LinearLayout layoutRadio2;

  @NonNull
  public final LinearLayout layoutRadio3;

  /**
   * Only the reference is held here; nothing in this class calls the map's lifecycle methods, so
   * the owner of the binding has to drive them.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView noEventMessage;

  @NonNull
  public final TextView noImageMessage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recGallery;

  @NonNull
  public final RecyclerView recInfoCinema;

  @NonNull
  public final Spinner spinnerDate;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPlaceName;

  @NonNull
  public final LinearLayout whiteArea;

  /**
   * Arguments arrive by position in the same order bind lists them, so adding or removing a view
   * means editing both lists in step; a mismatch between views of the same type, such as two
   * LinearLayouts, would compile and put the wrong view in a field.
   */
  private ActivityInfoCinemaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressArea, @NonNull ImageView back, @NonNull RelativeLayout btnCall,
      @NonNull RelativeLayout btnDirection, @NonNull ImageView close, @NonNull ImageView icCall,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutRadio1,
      @NonNull LinearLayout layoutRadio2, @NonNull LinearLayout layoutRadio3, @NonNull MapView map,
      @NonNull TextView noEventMessage, @NonNull TextView noImageMessage,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recGallery,
      @NonNull RecyclerView recInfoCinema, @NonNull Spinner spinnerDate, @NonNull RelativeLayout top,
      @NonNull TextView tvAddress, @NonNull TextView tvDescription, @NonNull TextView tvPlaceName,
      @NonNull LinearLayout whiteArea) {
    this.rootView = rootView;
    this.addressArea = addressArea;
    this.back = back;
    this.btnCall = btnCall;
    this.btnDirection = btnDirection;
    this.close = close;
    this.ivLogo = ivLogo;
    this.layoutRadio1 = layoutRadio1;
    this.layoutRadio2 = layoutRadio2;
    this.layoutRadio3 = layoutRadio3;
    this.map = map;
    this.noEventMessage = noEventMessage;
    this.noImageMessage = noImageMessage;
    this.radioGroup = radioGroup;
    this.recGallery = recGallery;
    this.recInfoCinema = recInfoCinema;
    this.spinnerDate = spinnerDate;
    this.tvAddress = tvAddress;
    this.tvDescription = tvDescription;
    this.tvPlaceName = tvPlaceName;
    this.whiteArea = whiteArea;
  }

  /**
   * Returns the same instance that was passed to bind, so its identity matches the inflated root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself; with true
    // it would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_info_cinema, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; if attachToParent is true, parent must be
      // non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoCinemaBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // Every successful lookup falls through to the next; a break jumps past the return to the
    // throw below, carrying whichever name was last assigned.
    missingId: {
      missingId = "addressArea";
      LinearLayout addressArea = rootView.findViewById(R.id.addressArea);
      if (addressArea == null) {
        break missingId;
      }

      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "btnCall";
      RelativeLayout btnCall = rootView.findViewById(R.id.btnCall);
      if (btnCall == null) {
        break missingId;
      }

      missingId = "btnDirection";
      RelativeLayout btnDirection = rootView.findViewById(R.id.btnDirection);
      if (btnDirection == null) {
        break missingId;
      }

      missingId = "close";
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      // icCall has no public field, but its absence still aborts binding, like every other ID
      // here.
      missingId = "icCall";
      ImageView icCall = rootView.findViewById(R.id.icCall);
      if (icCall == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.ivLogo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "layoutRadio1";
      LinearLayout layoutRadio1 = rootView.findViewById(R.id.layoutRadio1);
      if (layoutRadio1 == null) {
        break missingId;
      }

      missingId = "layoutRadio2";
      LinearLayout layoutRadio2 = rootView.findViewById(R.id.layoutRadio2);
      if (layoutRadio2 == null) {
        break missingId;
      }

      missingId = "layoutRadio3";
      LinearLayout layoutRadio3 = rootView.findViewById(R.id.layoutRadio3);
      if (layoutRadio3 == null) {
        break missingId;
      }

      missingId = "map";
      MapView map = rootView.findViewById(R.id.map);
      if (map == null) {
        break missingId;
      }

      missingId = "noEventMessage";
      TextView noEventMessage = rootView.findViewById(R.id.noEventMessage);
      if (noEventMessage == null) {
        break missingId;
      }

      missingId = "noImageMessage";
      TextView noImageMessage = rootView.findViewById(R.id.noImageMessage);
      if (noImageMessage == null) {
        break missingId;
      }

      // The three RadioButtons are required in the layout even though only radioGroup and the
      // layoutRadio containers are exposed.
      missingId = "radio1";
      RadioButton radio1 = rootView.findViewById(R.id.radio1);
      if (radio1 == null) {
        break missingId;
      }

      missingId = "radio2";
      RadioButton radio2 = rootView.findViewById(R.id.radio2);
      if (radio2 == null) {
        break missingId;
      }

      missingId = "radio3";
      RadioButton radio3 = rootView.findViewById(R.id.radio3);
      if (radio3 == null) {
        break missingId;
      }

      missingId = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
      if (radioGroup == null) {
        break missingId;
      }

      missingId = "recGallery";
      RecyclerView recGallery = rootView.findViewById(R.id.recGallery);
      if (recGallery == null) {
        break missingId;
      }

      missingId = "recInfoCinema";
      RecyclerView recInfoCinema = rootView.findViewById(R.id.recInfoCinema);
      if (recInfoCinema == null) {
        break missingId;
      }

      missingId = "spinnerDate";
      Spinner spinnerDate = rootView.findViewById(R.id.spinnerDate);
      if (spinnerDate == null) {
        break missingId;
      }

      // top is likewise required without being exposed.
      missingId = "top";
      RelativeLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      missingId = "tvAddress";
      TextView tvAddress = rootView.findViewById(R.id.tvAddress);
      if (tvAddress == null) {
        break missingId;
      }

      missingId = "tvDescription";
      TextView tvDescription = rootView.findViewById(R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      missingId = "tvPlaceName";
      TextView tvPlaceName = rootView.findViewById(R.id.tvPlaceName);
      if (tvPlaceName == null) {
        break missingId;
      }

      missingId = "whiteArea";
      LinearLayout whiteArea = rootView.findViewById(R.id.whiteArea);
      if (whiteArea == null) {
        break missingId;
      }

      // The cast assumes bind's argument is the LinearLayout root of this layout; passing a view
      // of any other type throws ClassCastException after all lookups succeed.
      return new ActivityInfoCinemaBinding((LinearLayout) rootView, addressArea, back, btnCall,
          btnDirection, close, icCall, ivLogo, layoutRadio1, layoutRadio2, layoutRadio3, map,
          noEventMessage, noImageMessage, radio1, radio2, radio3, radioGroup, recGallery,
          recInfoCinema, spinnerDate, top, tvAddress, tvDescription, tvPlaceName, whiteArea);
    }
    // For example, a layout lacking only recGallery gets past the first seventeen lookups and
    // fails with a message ending in recGallery.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
