/*
 * Wraps the activity_no_seat layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind, which
 * looks up every required ID in a fixed order and throws on the first absent one; the private
 * constructor then stores the results. Callers may also skip inflate and call bind on a tree they
 * inflated themselves, as long as its root is a RelativeLayout. Every field is final and set once,
 * so a binding always refers to the views of one tree.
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

public final class NoSeatActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout dateArea;

  @NonNull
  public final LinearLayout hourArea;

  @NonNull
  public final ImageView ivEventImage;

  @NonNull
  public final ImageView ivTukendi;

  @NonNull
  public final LinearLayout priceArea;

  @NonNull
  public final RecyclerView recyclerNoSeatPrices;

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

  @NonNull
  public final TextView tvTotalPrices;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes views it has
   * already checked for null.
   */
  private NoSeatActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout bottom, @NonNull LinearLayout bottomBar,
      @NonNull RelativeLayout btnContinue, @NonNull TextView countText,
      @NonNull LinearLayout dateArea, @NonNull LinearLayout hourArea,
      @NonNull ImageView ivEventImage, @NonNull ImageView ivTukendi,
      @NonNull LinearLayout priceArea, @NonNull RecyclerView recyclerNoSeatPrices,
      @NonNull RelativeLayout top, @NonNull TextView tvBuyEvent, @NonNull TextView tvDayName,
      @NonNull TextView tvDayNumber, @NonNull TextView tvEventName, @NonNull TextView tvHour,
      @NonNull TextView tvLocation, @NonNull TextView tvMonthName, @NonNull TextView tvTotalPrices) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.btnContinue = btnContinue;
    this.countText = countText;
    this.dateArea = dateArea;
    this.hourArea = hourArea;
    this.ivEventImage = ivEventImage;
    this.ivTukendi = ivTukendi;
    this.priceArea = priceArea;
    this.recyclerNoSeatPrices = recyclerNoSeatPrices;
    this.tvDayName = tvDayName;
    this.tvDayNumber = tvDayNumber;
    this.tvEventName = tvEventName;
    this.tvHour = tvHour;
    this.tvLocation = tvLocation;
    this.tvMonthName = tvMonthName;
    this.tvTotalPrices = tvTotalPrices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSeatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes get no LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoSeatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than parent;
    // parent is still passed so it can supply layout params for that root.
    View root = inflater.inflate(R.layout.activity_no_seat, parent, false);
    // Attaching by hand keeps the return value the binding root; with attachToParent true a null
    // parent throws NullPointerException, so callers must pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static NoSeatActivityBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, used in the exception message
    String idName;
    // Each step assigns idName before its lookup, so breaking out leaves idName naming the view
    // that failed; the block ends in a return, so reaching the throw below means some lookup came
    // back null.
    missingId: {
      idName = "back";
      // findViewById searches rootView and its descendants, so the view may sit at any depth; the
      // field is backButton but the ID and the reported name are back.
      ImageView backButton = rootView.findViewById(R.id.back);
      if (backButton == null) {
        break missingId;
      }

      idName = "bottom";
      LinearLayout bottom = rootView.findViewById(R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      idName = "bottomBar";
      LinearLayout bottomBar = rootView.findViewById(R.id.bottomBar);
      if (bottomBar == null) {
        break missingId;
      }

      idName = "btnContinue";
      RelativeLayout btnContinue = rootView.findViewById(R.id.btnContinue);
      if (btnContinue == null) {
        break missingId;
      }

      idName = "countText";
      TextView countText = rootView.findViewById(R.id.countText);
      if (countText == null) {
        break missingId;
      }

      idName = "dateArea";
      LinearLayout dateArea = rootView.findViewById(R.id.dateArea);
      if (dateArea == null) {
        break missingId;
      }

      idName = "hourArea";
      LinearLayout hourArea = rootView.findViewById(R.id.hourArea);
      if (hourArea == null) {
        break missingId;
      }

      idName = "ivEventImage";
      ImageView ivEventImage = rootView.findViewById(R.id.ivEventImage);
      if (ivEventImage == null) {
        break missingId;
      }

      idName = "ivTukendi";
      ImageView ivTukendi = rootView.findViewById(R.id.ivTukendi);
      if (ivTukendi == null) {
        break missingId;
      }

      idName = "priceArea";
      LinearLayout priceArea = rootView.findViewById(R.id.priceArea);
      if (priceArea == null) {
        break missingId;
      }

      idName = "recyclerNoSeatPrices";
      RecyclerView recyclerNoSeatPrices = rootView.findViewById(R.id.recyclerNoSeatPrices);
      if (recyclerNoSeatPrices == null) {
        break missingId;
      }

      idName = "top";
      RelativeLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      idName = "tvBuyEvent";
      TextView tvBuyEvent = rootView.findViewById(R.id.tvBuyEvent);
      if (tvBuyEvent == null) {
        break missingId;
      }

      idName = "tvDayName";
      TextView tvDayName = rootView.findViewById(R.id.tvDayName);
      if (tvDayName == null) {
        break missingId;
      }

      idName = "tvDayNumber";
      TextView tvDayNumber = rootView.findViewById(R.id.tvDayNumber);
      if (tvDayNumber == null) {
        break missingId;
      }

      idName = "tvEventName";
      TextView tvEventName = rootView.findViewById(R.id.tvEventName);
      if (tvEventName == null) {
        break missingId;
      }

      idName = "tvHour";
      TextView tvHour = rootView.findViewById(R.id.tvHour);
      if (tvHour == null) {
        break missingId;
      }

      idName = "tvLocation";
      TextView tvLocation = rootView.findViewById(R.id.tvLocation);
      if (tvLocation == null) {
        break missingId;
      }

      idName = "tvMonthName";
      TextView tvMonthName = rootView.findViewById(R.id.tvMonthName);
      if (tvMonthName == null) {
        break missingId;
      }

      idName = "tvTotalPrices";
      TextView tvTotalPrices = rootView.findViewById(R.id.tvTotalPrices);
      if (tvTotalPrices == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a RelativeLayout; binding any other root
      // throws ClassCastException even when every ID is present.
      return new NoSeatActivityBinding((RelativeLayout) rootView, backButton, bottom, bottomBar,
          btnContinue, countText, dateArea, hourArea, ivEventImage, ivTukendi, priceArea,
          recyclerNoSeatPrices, top, tvBuyEvent, tvDayName, tvDayNumber, tvEventName, tvHour,
          tvLocation, tvMonthName, tvTotalPrices);
    }
    // Example: a tree lacking tvHour passes the first sixteen checks and fails here with the
    // message Missing required view with ID: tvHour; only the first missing view is reported even
    // if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
