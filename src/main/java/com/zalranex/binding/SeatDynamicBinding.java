/*
 * Gives typed access to the activity_seat_dynamic layout: a RelativeLayout root and 50 views
 * looked up by ID, of which 36 are exposed as public final fields. inflate builds the tree from
 * the layout resource, attaches it to a parent only when asked, and hands the root to bind. bind
 * looks up every ID in sorted order of ID name and constructs the binding only after all 50 are
 * found. The first absent ID stops the search and is reported in a NullPointerException. Many
 * lookups cast to specific view classes, so the inflated views must match those classes.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.util.component.SeatDynamicPickerView.SeatDynamicPicker;
import com.zalranex.util.component.VerticalTextView;
import com.zalranex.util.scroll.VScrollView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.rongi.rotate_layout.layout.RotateLayout;

public final class SeatDynamicBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the view passed to bind, cast to
   * RelativeLayout, so it may be the tree inflate created or any view a caller hands to bind
   * directly.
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
  public final RelativeLayout btnContinue;

  @NonNull
  public final LinearLayout centerGravityLayout;

  @NonNull
  public final ImageView closeGif;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout dateArea;

  @NonNull
  public final LinearLayout gifLayout;

  @NonNull
  public final HorizontalScrollView hScroll;

  @NonNull
  public final LinearLayout hourArea;

  @NonNull
  public final ScrollView imagePlanScroll;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivSeatBack;

  /**
   * Typed as SubsamplingScaleImageView rather than ImageView, so the view under ivSeatPlanImage
   * must be that class or a subclass; ivSeatPlanPreview, by contrast, only needs to be an
   * ImageView.
   */
  @NonNull
  public final SubsamplingScaleImageView ivSeatPlanImage;

  @NonNull
  public final ImageView ivSeatPlanPreview;

  /**
   * An androidx NestedScrollView, whereas imagePlanScroll is a platform ScrollView; each cast in
   * bind needs the matching class under its own ID.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout priceArea;

  /**
   * bind only locates this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerSelectedSeatList;

  @NonNull
  public final RotateLayout rotateLayout;

  @NonNull
  public final LinearLayout seatInfoArea;

  /**
   * The view with ID seatPicker must be a SeatDynamicPicker, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SeatDynamicPicker seatPicker;

  @NonNull
  public final LinearLayout selectSeatLayout;

  @NonNull
  public final Spinner spinnerBlocks;

  @NonNull
  public final Switch switchGif;

  @NonNull
  public final RelativeLayout topSeats;

  @NonNull
  public final TextView tvDayName;

  @NonNull
  public final TextView tvDayNumber;

  @NonNull
  public final TextView tvEmptySeatInfo;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMonthName;

  /**
   * The view with ID tvTicketPrice must be a VerticalTextView, not just any TextView, or the cast
   * in bind fails.
   */
  @NonNull
  public final VerticalTextView tvTicketPrice;

  @NonNull
  public final TextView tvTotalPrices;

  /**
   * Must be a VScrollView, a different class from the HorizontalScrollView held in hScroll; both
   * casts are checked when bind runs.
   */
  @NonNull
  public final VScrollView vScroll;

  /**
   * Takes all 50 looked-up views in sorted ID order but stores only 36. bottomPerde, bottomSeats,
   * fullBottom, fullMedium, fullTop, insideBottom, insideTop, ivSalonViews, perde1, perde2,
   * secondTop, top, topPerde and tvBuyEvent must still exist for bind to succeed. No field holds
   * them, so code that needs one has to look it up again from getRoot().
   */
  private SeatDynamicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull View blackScreen, @NonNull LinearLayout bottomBar,
      @NonNull RelativeLayout bottomPerde, @NonNull RelativeLayout bottomSeats,
      @NonNull RelativeLayout btnContinue, @NonNull LinearLayout centerGravityLayout,
      @NonNull ImageView closeGif, @NonNull TextView countText, @NonNull LinearLayout dateArea,
      @NonNull LinearLayout fullBottom, @NonNull RelativeLayout fullMedium,
      @NonNull LinearLayout fullTop, @NonNull LinearLayout gifLayout,
      @NonNull HorizontalScrollView hScroll, @NonNull LinearLayout hourArea,
      @NonNull ScrollView imagePlanScroll, @NonNull RelativeLayout insideBottom,
      @NonNull RelativeLayout insideTop, @NonNull ImageView ivGif,
      @NonNull ImageView ivSalonViews, @NonNull ImageView ivSeatBack,
      @NonNull SubsamplingScaleImageView ivSeatPlanImage,
      @NonNull ImageView ivSeatPlanPreview, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView perde1, @NonNull TextView perde2,
      @NonNull LinearLayout priceArea, @NonNull RecyclerView recyclerSelectedSeatList,
      @NonNull RotateLayout rotateLayout, @NonNull LinearLayout seatInfoArea,
      @NonNull SeatDynamicPicker seatPicker, @NonNull LinearLayout secondTop,
      @NonNull LinearLayout selectSeatLayout,
      @NonNull Spinner spinnerBlocks, @NonNull Switch switchGif, @NonNull RelativeLayout top,
      @NonNull RelativeLayout topPerde, @NonNull RelativeLayout topSeats,
      @NonNull TextView tvBuyEvent, @NonNull TextView tvDayName, @NonNull TextView tvDayNumber,
      @NonNull TextView tvEmptySeatInfo, @NonNull TextView tvEventName, @NonNull TextView tvHour,
      @NonNull TextView tvLocation, @NonNull TextView tvMonthName,
      @NonNull VerticalTextView tvTicketPrice,
      @NonNull TextView tvTotalPrices, @NonNull VScrollView vScroll) {
    // The fields are final and set only here, and bind is the only caller, so a binding never
    // switches to other views after it is built.
    this.rootView = rootView;
    this.back = back;
    this.blackScreen = blackScreen;
    this.bottomBar = bottomBar;
    this.btnContinue = btnContinue;
    this.centerGravityLayout = centerGravityLayout;
    this.closeGif = closeGif;
    this.countText = countText;
    this.dateArea = dateArea;
    this.gifLayout = gifLayout;
    this.hScroll = hScroll;
    this.hourArea = hourArea;
    this.imagePlanScroll = imagePlanScroll;
    this.ivGif = ivGif;
    this.ivSeatBack = ivSeatBack;
    this.ivSeatPlanImage = ivSeatPlanImage;
    this.ivSeatPlanPreview = ivSeatPlanPreview;
    this.nestedScrollView = nestedScrollView;
    this.priceArea = priceArea;
    this.recyclerSelectedSeatList = recyclerSelectedSeatList;
    this.rotateLayout = rotateLayout;
    this.seatInfoArea = seatInfoArea;
    this.seatPicker = seatPicker;
    this.selectSeatLayout = selectSeatLayout;
    this.spinnerBlocks = spinnerBlocks;
    this.switchGif = switchGif;
    this.topSeats = topSeats;
    this.tvDayName = tvDayName;
    this.tvDayNumber = tvDayNumber;
    this.tvEmptySeatInfo = tvEmptySeatInfo;
    this.tvEventName = tvEventName;
    this.tvHour = tvHour;
    this.tvLocation = tvLocation;
    this.tvMonthName = tvMonthName;
    this.tvTicketPrice = tvTicketPrice;
    this.tvTotalPrices = tvTotalPrices;
    this.vScroll = vScroll;
  }

  /**
   * Returns the stored root unchanged, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach, so the root's layout attributes have no parent to
   * produce layout params until the view is added somewhere.
   */
  @NonNull
  public static SeatDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the seat screen from activity_seat_dynamic and binds it; a layout lacking any of the 50
   * IDs makes this throw through bind.
   */
  @NonNull
  public static SeatDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's root, which bind casts to
    // RelativeLayout; with true it would return parent instead. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_seat_dynamic, parent, false);
    // parent is dereferenced here, so attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatDynamicBinding bind(@NonNull View rootView) {
    // idName holds the ID of the lookup in progress, reported if that view is missing
    String idName;
    // Each lookup records its ID in idName and breaks out of this labeled block when the view is
    // null. The break jumps over the return to the throw, so the message names exactly the lookup
    // that failed, and later IDs are never tried.
    missingId: {
      idName = "back";
      // IDs are tried in sorted order by character code, so hScroll comes before hourArea. If both
      // perde1 and vScroll were absent, only perde1 would be reported.
      ImageView back = (ImageView) rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      idName = "blackScreen";
      // No cast is applied, so this lookup can fail only by returning null, never with
      // ClassCastException.
      View blackScreen = rootView.findViewById(R.id.blackScreen);
      if (blackScreen == null) {
        break missingId;
      }

      idName = "bottomBar";
      // This cast, like every typed cast in bind, throws ClassCastException rather than the
      // NullPointerException at the end when a view exists under the ID but has another class.
      LinearLayout bottomBar = (LinearLayout) rootView.findViewById(R.id.bottomBar);
      if (bottomBar == null) {
        break missingId;
      }

      idName = "bottomPerde";
      // bottomPerde is the first of the views that are checked but not stored; if it is missing,
      // bind still aborts just as it would for a stored view.
      RelativeLayout bottomPerde = (RelativeLayout) rootView.findViewById(R.id.bottomPerde);
      if (bottomPerde == null) {
        break missingId;
      }

      idName = "bottomSeats";
      RelativeLayout bottomSeats = (RelativeLayout) rootView.findViewById(R.id.bottomSeats);
      if (bottomSeats == null) {
        break missingId;
      }

      idName = "btnContinue";
      RelativeLayout btnContinue = (RelativeLayout) rootView.findViewById(R.id.btnContinue);
      if (btnContinue == null) {
        break missingId;
      }

      idName = "centerGravityLayout";
      LinearLayout centerGravityLayout =
          (LinearLayout) rootView.findViewById(R.id.centerGravityLayout);
      if (centerGravityLayout == null) {
        break missingId;
      }

      idName = "closeGif";
      ImageView closeGif = (ImageView) rootView.findViewById(R.id.closeGif);
      if (closeGif == null) {
        break missingId;
      }

      idName = "countText";
      TextView countText = (TextView) rootView.findViewById(R.id.countText);
      if (countText == null) {
        break missingId;
      }

      idName = "dateArea";
      LinearLayout dateArea = (LinearLayout) rootView.findViewById(R.id.dateArea);
      if (dateArea == null) {
        break missingId;
      }

      idName = "fullBottom";
      LinearLayout fullBottom = (LinearLayout) rootView.findViewById(R.id.fullBottom);
      if (fullBottom == null) {
        break missingId;
      }

      idName = "fullMedium";
      RelativeLayout fullMedium = (RelativeLayout) rootView.findViewById(R.id.fullMedium);
      if (fullMedium == null) {
        break missingId;
      }

      idName = "fullTop";
      LinearLayout fullTop = (LinearLayout) rootView.findViewById(R.id.fullTop);
      if (fullTop == null) {
        break missingId;
      }

      idName = "gifLayout";
      LinearLayout gifLayout = (LinearLayout) rootView.findViewById(R.id.gifLayout);
      if (gifLayout == null) {
        break missingId;
      }

      idName = "hScroll";
      HorizontalScrollView hScroll = (HorizontalScrollView) rootView.findViewById(R.id.hScroll);
      if (hScroll == null) {
        break missingId;
      }

      idName = "hourArea";
      LinearLayout hourArea = (LinearLayout) rootView.findViewById(R.id.hourArea);
      if (hourArea == null) {
        break missingId;
      }

      idName = "imagePlanScroll";
      ScrollView imagePlanScroll = (ScrollView) rootView.findViewById(R.id.imagePlanScroll);
      if (imagePlanScroll == null) {
        break missingId;
      }

      idName = "insideBottom";
      RelativeLayout insideBottom = (RelativeLayout) rootView.findViewById(R.id.insideBottom);
      if (insideBottom == null) {
        break missingId;
      }

      idName = "insideTop";
      RelativeLayout insideTop = (RelativeLayout) rootView.findViewById(R.id.insideTop);
      if (insideTop == null) {
        break missingId;
      }

      idName = "ivGif";
      ImageView ivGif = (ImageView) rootView.findViewById(R.id.ivGif);
      if (ivGif == null) {
        break missingId;
      }

      idName = "ivSalonViews";
      ImageView ivSalonViews = (ImageView) rootView.findViewById(R.id.ivSalonViews);
      if (ivSalonViews == null) {
        break missingId;
      }

      idName = "ivSeatBack";
      ImageView ivSeatBack = (ImageView) rootView.findViewById(R.id.ivSeatBack);
      if (ivSeatBack == null) {
        break missingId;
      }

      idName = "ivSeatPlanImage";
      SubsamplingScaleImageView ivSeatPlanImage =
          (SubsamplingScaleImageView) rootView.findViewById(R.id.ivSeatPlanImage);
      if (ivSeatPlanImage == null) {
        break missingId;
      }

      idName = "ivSeatPlanPreview";
      ImageView ivSeatPlanPreview = (ImageView) rootView.findViewById(R.id.ivSeatPlanPreview);
      if (ivSeatPlanPreview == null) {
        break missingId;
      }

      idName = "nestedScrollView";
      NestedScrollView nestedScrollView =
          (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      idName = "perde1";
      TextView perde1 = (TextView) rootView.findViewById(R.id.perde1);
      if (perde1 == null) {
        break missingId;
      }

      idName = "perde2";
      TextView perde2 = (TextView) rootView.findViewById(R.id.perde2);
      if (perde2 == null) {
        break missingId;
      }

      idName = "priceArea";
      LinearLayout priceArea = (LinearLayout) rootView.findViewById(R.id.priceArea);
      if (priceArea == null) {
        break missingId;
      }

      idName = "recyclerSelectedSeatList";
      RecyclerView recyclerSelectedSeatList =
          (RecyclerView) rootView.findViewById(R.id.recyclerSelectedSeatList);
      if (recyclerSelectedSeatList == null) {
        break missingId;
      }

      idName = "rotateLayout";
      // rotateLayout is typed by a library class, so the cast fails if the layout holds any other
      // class under this ID.
      RotateLayout rotateLayout = (RotateLayout) rootView.findViewById(R.id.rotateLayout);
      if (rotateLayout == null) {
        break missingId;
      }

      idName = "seatInfoArea";
      LinearLayout seatInfoArea = (LinearLayout) rootView.findViewById(R.id.seatInfoArea);
      if (seatInfoArea == null) {
        break missingId;
      }

      idName = "seatPicker";
      SeatDynamicPicker seatPicker = (SeatDynamicPicker) rootView.findViewById(R.id.seatPicker);
      if (seatPicker == null) {
        break missingId;
      }

      idName = "secondTop";
      LinearLayout secondTop = (LinearLayout) rootView.findViewById(R.id.secondTop);
      if (secondTop == null) {
        break missingId;
      }

      idName = "selectSeatLayout";
      LinearLayout selectSeatLayout = (LinearLayout) rootView.findViewById(R.id.selectSeatLayout);
      if (selectSeatLayout == null) {
        break missingId;
      }

      idName = "spinnerBlocks";
      Spinner spinnerBlocks = (Spinner) rootView.findViewById(R.id.spinnerBlocks);
      if (spinnerBlocks == null) {
        break missingId;
      }

      idName = "switchGif";
      Switch switchGif = (Switch) rootView.findViewById(R.id.switchGif);
      if (switchGif == null) {
        break missingId;
      }

      idName = "top";
      RelativeLayout top = (RelativeLayout) rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      idName = "topPerde";
      RelativeLayout topPerde = (RelativeLayout) rootView.findViewById(R.id.topPerde);
      if (topPerde == null) {
        break missingId;
      }

      idName = "topSeats";
      RelativeLayout topSeats = (RelativeLayout) rootView.findViewById(R.id.topSeats);
      if (topSeats == null) {
        break missingId;
      }

      idName = "tvBuyEvent";
      TextView tvBuyEvent = (TextView) rootView.findViewById(R.id.tvBuyEvent);
      if (tvBuyEvent == null) {
        break missingId;
      }

      idName = "tvDayName";
      TextView tvDayName = (TextView) rootView.findViewById(R.id.tvDayName);
      if (tvDayName == null) {
        break missingId;
      }

      idName = "tvDayNumber";
      TextView tvDayNumber = (TextView) rootView.findViewById(R.id.tvDayNumber);
      if (tvDayNumber == null) {
        break missingId;
      }

      idName = "tvEmptySeatInfo";
      TextView tvEmptySeatInfo = (TextView) rootView.findViewById(R.id.tvEmptySeatInfo);
      if (tvEmptySeatInfo == null) {
        break missingId;
      }

      idName = "tvEventName";
      TextView tvEventName = (TextView) rootView.findViewById(R.id.tvEventName);
      if (tvEventName == null) {
        break missingId;
      }

      idName = "tvHour";
      TextView tvHour = (TextView) rootView.findViewById(R.id.tvHour);
      if (tvHour == null) {
        break missingId;
      }

      idName = "tvLocation";
      TextView tvLocation = (TextView) rootView.findViewById(R.id.tvLocation);
      if (tvLocation == null) {
        break missingId;
      }

      idName = "tvMonthName";
      TextView tvMonthName = (TextView) rootView.findViewById(R.id.tvMonthName);
      if (tvMonthName == null) {
        break missingId;
      }

      idName = "tvTicketPrice";
      VerticalTextView tvTicketPrice = (VerticalTextView) rootView.findViewById(R.id.tvTicketPrice);
      if (tvTicketPrice == null) {
        break missingId;
      }

      idName = "tvTotalPrices";
      TextView tvTotalPrices = (TextView) rootView.findViewById(R.id.tvTotalPrices);
      if (tvTotalPrices == null) {
        break missingId;
      }

      idName = "vScroll";
      // vScroll is the last lookup, so if only it is missing, all 49 earlier lookups have already
      // run before the throw.
      VScrollView vScroll = (VScrollView) rootView.findViewById(R.id.vScroll);
      if (vScroll == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as the TextViews and LinearLayouts.
      // Swapping two of them still compiles but binds the wrong views, so this order must match
      // the constructor's parameter list. rootView is cast to RelativeLayout, which throws
      // ClassCastException for any other root.
      return new SeatDynamicBinding((RelativeLayout) rootView, back, blackScreen, bottomBar,
          bottomPerde, bottomSeats, btnContinue, centerGravityLayout, closeGif, countText,
          dateArea, fullBottom, fullMedium, fullTop, gifLayout, hScroll, hourArea,
          imagePlanScroll, insideBottom, insideTop, ivGif, ivSalonViews, ivSeatBack,
          ivSeatPlanImage, ivSeatPlanPreview, nestedScrollView, perde1, perde2,
          priceArea, recyclerSelectedSeatList, rotateLayout, seatInfoArea, seatPicker, secondTop,
          selectSeatLayout, spinnerBlocks, switchGif, top, topPerde, topSeats, tvBuyEvent,
          tvDayName, tvDayNumber, tvEmptySeatInfo, tvEventName, tvHour, tvLocation, tvMonthName,
          tvTicketPrice, tvTotalPrices, vScroll);
    }
    // idName is assigned before every break, so concat always receives a non-null ID; for example,
    // a missing tvHour yields a message ending in tvHour.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
