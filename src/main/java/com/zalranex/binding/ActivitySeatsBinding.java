/*
 * Gives typed access to the views of the activity_seats layout. These include a custom
 * SeatsPickerView, a VerticalTextView and a Switch, alongside ordinary layouts, images and text
 * views. The inflate methods build the tree and pass it to bind. bind performs 33 ordered lookups
 * and either builds the binding or throws, naming the first view it could not find. Because the
 * constructor is private, each instance is backed by a tree in which every looked-up view was
 * present.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.util.component.SeatsPickerView.SeatsPickerView;
import com.zalranex.util.component.VerticalTextView;

/**
 * Exposes 27 public final view fields plus the root, so the fields cannot be reassigned once bind
 * has filled them. Binding a fresh tree needs a new instance.
 */
public final class ActivitySeatsBinding implements ViewBinding {
  /**
   * The root of the inflated tree; it must be a RelativeLayout because bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View blackScreen;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout bottomPerde;

  @NonNull
  public final RelativeLayout bottomSeats;

  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final ImageView closeGif;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout dateArea;

  @NonNull
  public final LinearLayout gifLayout;

  @NonNull
  public final LinearLayout hourArea;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView perde1;

  @NonNull
  public final TextView perde2;

  @NonNull
  public final LinearLayout priceArea;

  /**
   * Declared with the custom picker type, so callers can use its own methods without casting.
   */
  @NonNull
  public final SeatsPickerView seatPicker;

  @NonNull
  public final Switch switchGif;

  @NonNull
  public final RelativeLayout topPerde;

  @NonNull
  public final RelativeLayout topSeats;

  @NonNull
  public final TextView tvDayName;

  @NonNull
  public final TextView tvDayNumber;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMonthName;

  /**
   * Declared as the custom VerticalTextView type rather than a plain TextView, so it carries that
   * class's behavior.
   */
  @NonNull
  public final VerticalTextView tvTicketPrice;

  @NonNull
  public final TextView tvTotalPrices;

  /**
   * Takes 34 views: the root first, then every looked-up view in the order bind finds them. Keep
   * this order aligned with the call in bind. Several adjacent parameters are RelativeLayout or
   * TextView, so a swap compiles and silently binds the wrong view.
   */
  private ActivitySeatsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull View blackScreen, @NonNull LinearLayout bottomBar,
      @NonNull RelativeLayout bottomPerde, @NonNull RelativeLayout bottomSeats,
      @NonNull RelativeLayout btnContinue, @NonNull ImageView closeGif, @NonNull TextView countText,
      @NonNull LinearLayout dateArea, @NonNull LinearLayout fullBottom,
      @NonNull RelativeLayout fullMedium, @NonNull LinearLayout fullTop,
      @NonNull LinearLayout gifLayout, @NonNull LinearLayout hourArea,
      @NonNull RelativeLayout insideBottom, @NonNull RelativeLayout insideTop,
      @NonNull ImageView ivGif, @NonNull TextView perde1, @NonNull TextView perde2,
      @NonNull LinearLayout priceArea, @NonNull SeatsPickerView seatPicker,
      @NonNull Switch switchGif, @NonNull RelativeLayout topPerde, @NonNull RelativeLayout topSeats,
      @NonNull TextView tvBuyEvent, @NonNull TextView tvDayName, @NonNull TextView tvDayNumber,
      @NonNull TextView tvEventName, @NonNull TextView tvHour, @NonNull TextView tvLocation,
      @NonNull TextView tvMonthName, @NonNull VerticalTextView tvTicketPrice,
      @NonNull TextView tvTotalPrices) {
    this.rootView = rootView;
    this.back = back;
    this.blackScreen = blackScreen;
    this.bottomBar = bottomBar;
    this.bottomPerde = bottomPerde;
    this.bottomSeats = bottomSeats;
    this.btnContinue = btnContinue;
    this.closeGif = closeGif;
    this.countText = countText;
    this.dateArea = dateArea;
    this.gifLayout = gifLayout;
    this.hourArea = hourArea;
    this.ivGif = ivGif;
    this.perde1 = perde1;
    this.perde2 = perde2;
    this.priceArea = priceArea;
    this.seatPicker = seatPicker;
    this.switchGif = switchGif;
    this.topPerde = topPerde;
    this.topSeats = topSeats;
    this.tvDayName = tvDayName;
    this.tvDayNumber = tvDayNumber;
    this.tvEventName = tvEventName;
    this.tvHour = tvHour;
    this.tvLocation = tvLocation;
    this.tvMonthName = tvMonthName;
    this.tvTicketPrice = tvTicketPrice;
    this.tvTotalPrices = tvTotalPrices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivitySeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create LayoutParams suited to it even though
    // attachToRoot is false. Attaching is done explicitly below instead.
    View root = inflater.inflate(R.layout.activity_seats, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is always validated by bind, whichever inflate path created it.
    return bind(root);
  }

  @NonNull
  public static ActivitySeatsBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // Breaking out of this block skips the constructor call and lands on the throw. The name
    // stored last in missingId identifies the failed lookup.
    missingId: {
      // findViewById searches the root and all its descendants and returns null when no view has
      // the id, which is what each check below tests.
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

      missingId = "bottomBar";
      LinearLayout bottomBar = rootView.findViewById(R.id.bottomBar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "bottomPerde";
      RelativeLayout bottomPerde = rootView.findViewById(R.id.bottomPerde);
      if (bottomPerde == null) {
        break missingId;
      }

      missingId = "bottomSeats";
      RelativeLayout bottomSeats = rootView.findViewById(R.id.bottomSeats);
      if (bottomSeats == null) {
        break missingId;
      }

      missingId = "btnContinue";
      RelativeLayout btnContinue = rootView.findViewById(R.id.btnContinue);
      if (btnContinue == null) {
        break missingId;
      }

      missingId = "closeGif";
      ImageView closeGif = rootView.findViewById(R.id.closeGif);
      if (closeGif == null) {
        break missingId;
      }

      missingId = "countText";
      TextView countText = rootView.findViewById(R.id.countText);
      if (countText == null) {
        break missingId;
      }

      missingId = "dateArea";
      LinearLayout dateArea = rootView.findViewById(R.id.dateArea);
      if (dateArea == null) {
        break missingId;
      }

      // Required even though no public field exposes it. A layout without this id fails binding
      // here.
      missingId = "fullBottom";
      LinearLayout fullBottom = rootView.findViewById(R.id.fullBottom);
      if (fullBottom == null) {
        break missingId;
      }

      missingId = "fullMedium";
      RelativeLayout fullMedium = rootView.findViewById(R.id.fullMedium);
      if (fullMedium == null) {
        break missingId;
      }

      missingId = "fullTop";
      LinearLayout fullTop = rootView.findViewById(R.id.fullTop);
      if (fullTop == null) {
        break missingId;
      }

      missingId = "gifLayout";
      LinearLayout gifLayout = rootView.findViewById(R.id.gifLayout);
      if (gifLayout == null) {
        break missingId;
      }

      missingId = "hourArea";
      LinearLayout hourArea = rootView.findViewById(R.id.hourArea);
      if (hourArea == null) {
        break missingId;
      }

      missingId = "insideBottom";
      RelativeLayout insideBottom = rootView.findViewById(R.id.insideBottom);
      if (insideBottom == null) {
        break missingId;
      }

      missingId = "insideTop";
      RelativeLayout insideTop = rootView.findViewById(R.id.insideTop);
      if (insideTop == null) {
        break missingId;
      }

      missingId = "ivGif";
      ImageView ivGif = rootView.findViewById(R.id.ivGif);
      if (ivGif == null) {
        break missingId;
      }

      missingId = "perde1";
      TextView perde1 = rootView.findViewById(R.id.perde1);
      if (perde1 == null) {
        break missingId;
      }

      missingId = "perde2";
      TextView perde2 = rootView.findViewById(R.id.perde2);
      if (perde2 == null) {
        break missingId;
      }

      missingId = "priceArea";
      LinearLayout priceArea = rootView.findViewById(R.id.priceArea);
      if (priceArea == null) {
        break missingId;
      }

      // The result is cast to SeatsPickerView when assigned. If the id belongs to a view of
      // another class, a ClassCastException is thrown instead of the missing-view exception.
      missingId = "seatPicker";
      SeatsPickerView seatPicker = rootView.findViewById(R.id.seatPicker);
      if (seatPicker == null) {
        break missingId;
      }

      missingId = "switchGif";
      // Typed as the framework Switch, so the view with this id in the layout must be a Switch or
      // a subclass of it.
      Switch switchGif = rootView.findViewById(R.id.switchGif);
      if (switchGif == null) {
        break missingId;
      }

      missingId = "topPerde";
      RelativeLayout topPerde = rootView.findViewById(R.id.topPerde);
      if (topPerde == null) {
        break missingId;
      }

      missingId = "topSeats";
      RelativeLayout topSeats = rootView.findViewById(R.id.topSeats);
      if (topSeats == null) {
        break missingId;
      }

      // Looked up and checked like the others, so its absence stops binding even though the class
      // keeps no field for it.
      missingId = "tvBuyEvent";
      TextView tvBuyEvent = rootView.findViewById(R.id.tvBuyEvent);
      if (tvBuyEvent == null) {
        break missingId;
      }

      missingId = "tvDayName";
      TextView tvDayName = rootView.findViewById(R.id.tvDayName);
      if (tvDayName == null) {
        break missingId;
      }

      missingId = "tvDayNumber";
      TextView tvDayNumber = rootView.findViewById(R.id.tvDayNumber);
      if (tvDayNumber == null) {
        break missingId;
      }

      missingId = "tvEventName";
      TextView tvEventName = rootView.findViewById(R.id.tvEventName);
      if (tvEventName == null) {
        break missingId;
      }

      missingId = "tvHour";
      TextView tvHour = rootView.findViewById(R.id.tvHour);
      if (tvHour == null) {
        break missingId;
      }

      missingId = "tvLocation";
      TextView tvLocation = rootView.findViewById(R.id.tvLocation);
      if (tvLocation == null) {
        break missingId;
      }

      missingId = "tvMonthName";
      TextView tvMonthName = rootView.findViewById(R.id.tvMonthName);
      if (tvMonthName == null) {
        break missingId;
      }

      missingId = "tvTicketPrice";
      // As with the picker, a view of the wrong class under this id fails with ClassCastException
      // rather than reaching the throw below.
      VerticalTextView tvTicketPrice = rootView.findViewById(R.id.tvTicketPrice);
      if (tvTicketPrice == null) {
        break missingId;
      }

      missingId = "tvTotalPrices";
      TextView tvTotalPrices = rootView.findViewById(R.id.tvTotalPrices);
      if (tvTotalPrices == null) {
        break missingId;
      }

      // Runs only after all 33 lookups succeed. The cast needs a RelativeLayout root.
      return new ActivitySeatsBinding((RelativeLayout) rootView, back, blackScreen, bottomBar,
          bottomPerde, bottomSeats, btnContinue, closeGif, countText, dateArea, fullBottom,
          fullMedium, fullTop, gifLayout, hourArea, insideBottom, insideTop, ivGif, perde1, perde2,
          priceArea, seatPicker, switchGif, topPerde, topSeats, tvBuyEvent, tvDayName, tvDayNumber,
          tvEventName, tvHour, tvLocation, tvMonthName, tvTicketPrice, tvTotalPrices);
    }
    // The message reports the first absent view in lookup order. For example, if countText and
    // tvHour are both missing, it names countText, because countText is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
