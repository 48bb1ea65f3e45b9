/*
 * Binds R.layout.fragment_all and exposes its header controls, empty-state views, scroll
 * container, four RecyclerViews and section headers as typed fields. inflate takes a container so
 * the root's layout params suit it, then hands the tree to bind. bind can also wrap a tree that
 * already exists. It checks 29 IDs in case-sensitive alphabetical order of ID, fails on the first
 * absent one and otherwise constructs the binding with the root cast to RelativeLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentAllBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the very view passed to bind, not a copy or a new
   * container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCity;

  @NonNull
  public final ImageView btnLogo;

  @NonNull
  public final LinearLayout emptyArea;

  /**
   * The view under icSearch must be a Material FloatingActionButton or a subclass, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton icSearch;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout layNextArea;

  @NonNull
  public final LinearLayout layVisionArea;

  @NonNull
  public final LinearLayout mDots;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Typed as NestedScrollView, so callers get its scrolling methods without casting.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout organizationRelativeArea;

  /**
   * None of the four RecyclerViews gets an adapter or layout manager here; any such setup is left
   * to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView recNextVisionList;

  @NonNull
  public final RecyclerView recOrganizationList;

  @NonNull
  public final RecyclerView recSliderGroups;

  @NonNull
  public final RecyclerView recVisionList;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvChangeCity;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvDetailSearch;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvHeaderVisionName;

  @NonNull
  public final TextView tvShowAllNext;

  @NonNull
  public final TextView tvShowAllVision;

  /**
   * Private, so bind is the only way to build an instance. It receives the root plus all 29
   * looked-up views in the same order bind finds them, and stores the ones that have public
   * fields.
   */
  private FragmentAllBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout allOrgArea,
      @NonNull LinearLayout btnCity, @NonNull ImageView btnLogo,
      @NonNull LinearLayout emptyArea, @NonNull RelativeLayout headerAreaNextProgram,
      @NonNull RelativeLayout headerAreaVision, @NonNull FloatingActionButton icSearch,
      @NonNull ImageView ivEmptyIcon, @NonNull ImageView ivLeftArrow, @NonNull ImageView ivMenu,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout layNextArea,
      @NonNull LinearLayout layVisionArea, @NonNull LinearLayout mDots,
      @NonNull RelativeLayout mainLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout organizationRelativeArea,
      @NonNull RecyclerView recNextVisionList, @NonNull RecyclerView recOrganizationList,
      @NonNull RecyclerView recSliderGroups, @NonNull RecyclerView recVisionList,
      @NonNull LinearLayout top, @NonNull TextView tvChangeCity, @NonNull TextView tvCityName,
      @NonNull TextView tvDetailSearch, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvHeaderVisionName, @NonNull TextView tvShowAllNext,
      @NonNull TextView tvShowAllVision) {
    this.rootView = rootView;
    this.btnCity = btnCity;
    this.btnLogo = btnLogo;
    this.emptyArea = emptyArea;
    this.icSearch = icSearch;
    this.ivEmptyIcon = ivEmptyIcon;
    this.ivLeftArrow = ivLeftArrow;
    this.ivMenu = ivMenu;
    this.ivRightArrow = ivRightArrow;
    this.layNextArea = layNextArea;
    this.layVisionArea = layVisionArea;
    this.mDots = mDots;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.organizationRelativeArea = organizationRelativeArea;
    this.recNextVisionList = recNextVisionList;
    this.recOrganizationList = recOrganizationList;
    this.recSliderGroups = recSliderGroups;
    this.recVisionList = recVisionList;
    this.top = top;
    this.tvChangeCity = tvChangeCity;
    this.tvCityName = tvCityName;
    this.tvDetailSearch = tvDetailSearch;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvHeaderVisionName = tvHeaderVisionName;
    this.tvShowAllNext = tvShowAllNext;
    this.tvShowAllVision = tvShowAllVision;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so every caller states a parent, even if it is
   * null. With attachToParent true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater create layout params fitting parent without
    // attaching; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      // IDs are checked in case-sensitive alphabetical order, for example mDots before mainLayout,
      // so the order of checks decides which ID an error names when several are absent.
      missingId = "allOrgArea";
      LinearLayout allOrgArea = rootView.findViewById(R.id.allOrgArea);
      if (allOrgArea == null) {
        break missingId;
      }

      missingId = "btnCity";
      LinearLayout btnCity = rootView.findViewById(R.id.btnCity);
      if (btnCity == null) {
        break missingId;
      }

      missingId = "btnLogo";
      ImageView btnLogo = rootView.findViewById(R.id.btnLogo);
      if (btnLogo == null) {
        break missingId;
      }

      missingId = "emptyArea";
      LinearLayout emptyArea = rootView.findViewById(R.id.emptyArea);
      if (emptyArea == null) {
        break missingId;
      }

      missingId = "headerAreaNextProgram";
      // headerAreaNextProgram and headerAreaVision are required too; removing either from the
      // layout makes bind throw with that ID.
      RelativeLayout headerAreaNextProgram = rootView.findViewById(R.id.headerAreaNextProgram);
      if (headerAreaNextProgram == null) {
        break missingId;
      }

      missingId = "headerAreaVision";
      RelativeLayout headerAreaVision = rootView.findViewById(R.id.headerAreaVision);
      if (headerAreaVision == null) {
        break missingId;
      }

      missingId = "icSearch";
      FloatingActionButton icSearch = rootView.findViewById(R.id.icSearch);
      if (icSearch == null) {
        break missingId;
      }

      missingId = "ivEmptyIcon";
      ImageView ivEmptyIcon = rootView.findViewById(R.id.ivEmptyIcon);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      missingId = "ivLeftArrow";
      ImageView ivLeftArrow = rootView.findViewById(R.id.ivLeftArrow);
      if (ivLeftArrow == null) {
        break missingId;
      }

      missingId = "ivMenu";
      ImageView ivMenu = rootView.findViewById(R.id.ivMenu);
      if (ivMenu == null) {
        break missingId;
      }

      missingId = "ivRightArrow";
      ImageView ivRightArrow = rootView.findViewById(R.id.ivRightArrow);
      if (ivRightArrow == null) {
        break missingId;
      }

      missingId = "layNextArea";
      LinearLayout layNextArea = rootView.findViewById(R.id.layNextArea);
      if (layNextArea == null) {
        break missingId;
      }

      missingId = "layVisionArea";
      LinearLayout layVisionArea = rootView.findViewById(R.id.layVisionArea);
      if (layVisionArea == null) {
        break missingId;
      }

      missingId = "mDots";
      LinearLayout mDots = rootView.findViewById(R.id.mDots);
      if (mDots == null) {
        break missingId;
      }

      missingId = "mainLayout";
      RelativeLayout mainLayout = rootView.findViewById(R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "nestedScrollView";
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      missingId = "organizationRelativeArea";
      // Like every lookup, this searches rootView and its descendants, so the ID may sit at any
      // depth in the tree.
      RelativeLayout organizationRelativeArea = rootView.findViewById(R.id.organizationRelativeArea);
      if (organizationRelativeArea == null) {
        break missingId;
      }

      missingId = "recNextVisionList";
      RecyclerView recNextVisionList = rootView.findViewById(R.id.recNextVisionList);
      if (recNextVisionList == null) {
        break missingId;
      }

      missingId = "recOrganizationList";
      RecyclerView recOrganizationList = rootView.findViewById(R.id.recOrganizationList);
      if (recOrganizationList == null) {
        break missingId;
      }

      missingId = "recSliderGroups";
      RecyclerView recSliderGroups = rootView.findViewById(R.id.recSliderGroups);
      if (recSliderGroups == null) {
        break missingId;
      }

      missingId = "recVisionList";
      RecyclerView recVisionList = rootView.findViewById(R.id.recVisionList);
      if (recVisionList == null) {
        break missingId;
      }

      missingId = "top";
      LinearLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      missingId = "tvChangeCity";
      TextView tvChangeCity = rootView.findViewById(R.id.tvChangeCity);
      if (tvChangeCity == null) {
        break missingId;
      }

      missingId = "tvCityName";
      TextView tvCityName = rootView.findViewById(R.id.tvCityName);
      if (tvCityName == null) {
        break missingId;
      }

      missingId = "tvDetailSearch";
      TextView tvDetailSearch = rootView.findViewById(R.id.tvDetailSearch);
      if (tvDetailSearch == null) {
        break missingId;
      }

      missingId = "tvEmptyMessage";
      TextView tvEmptyMessage = rootView.findViewById(R.id.tvEmptyMessage);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      missingId = "tvHeaderVisionName";
      TextView tvHeaderVisionName = rootView.findViewById(R.id.tvHeaderVisionName);
      if (tvHeaderVisionName == null) {
        break missingId;
      }

      missingId = "tvShowAllNext";
      TextView tvShowAllNext = rootView.findViewById(R.id.tvShowAllNext);
      if (tvShowAllNext == null) {
        break missingId;
      }

      missingId = "tvShowAllVision";
      TextView tvShowAllVision = rootView.findViewById(R.id.tvShowAllVision);
      if (tvShowAllVision == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a layout whose top element is another
      // type throws ClassCastException here.
      return new FragmentAllBinding((RelativeLayout) rootView, allOrgArea, btnCity, btnLogo,
          emptyArea, headerAreaNextProgram, headerAreaVision, icSearch, ivEmptyIcon, ivLeftArrow,
          ivMenu, ivRightArrow, layNextArea, layVisionArea, mDots, mainLayout, nestedScrollView,
          organizationRelativeArea, recNextVisionList, recOrganizationList, recSliderGroups,
          recVisionList, top, tvChangeCity, tvCityName, tvDetailSearch, tvEmptyMessage,
          tvHeaderVisionName, tvShowAllNext, tvShowAllVision);
    }
    // A layout missing only tvShowAllVision passes 28 lookups and then fails with "Missing
    // required view with ID: tvShowAllVision". If allOrgArea is also missing, that ID is reported
    // instead, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
