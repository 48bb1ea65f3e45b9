/*
 * Gives typed access to the views of R.layout.activity_main: a set of LinearLayout fields, a
 * TabLayout, a closeTab container and two RelativeLayout areas. inflate builds the tree and
 * delegates to bind. bind checks eleven IDs in a fixed order, throws on the first one that is
 * absent and otherwise builds the binding with the root cast to RelativeLayout. Callers read the
 * public fields directly and use getRoot as the screen content.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which ViewBinding requires; it is the same object
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout closeTab;

  /**
   * Filled from the ID egitim, so an error for this view names egitim. The same split between
   * field name and ID holds for entertainment, show, tabLayout, mainArea, otherArea, seminar,
   * sport and tours.
   */
  @NonNull
  public final LinearLayout education;

  @NonNull
  public final LinearLayout entertainment;

  @NonNull
  public final LinearLayout show;

  /**
   * The view under mTabLayout must be a Material TabLayout or a subclass, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout mainArea;

  @NonNull
  public final RelativeLayout otherArea;

  @NonNull
  public final LinearLayout seminar;

  @NonNull
  public final LinearLayout sport;

  @NonNull
  public final LinearLayout tours;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closeTab, @NonNull LinearLayout education,
      @NonNull LinearLayout entertainment, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout show, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout mainArea, @NonNull RelativeLayout otherArea,
      @NonNull LinearLayout seminar, @NonNull LinearLayout sport, @NonNull LinearLayout tours) {
    this.rootView = rootView;
    this.closeTab = closeTab;
    this.education = education;
    this.entertainment = entertainment;
    this.show = show;
    this.tabLayout = tabLayout;
    this.mainArea = mainArea;
    this.otherArea = otherArea;
    this.seminar = seminar;
    this.sport = sport;
    this.tours = tours;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes take effect only once the view is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape layout params here; it must be non-null whenever attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "closeTab";
      RelativeLayout closeTab = rootView.findViewById(R.id.closeTab);
      if (closeTab == null) {
        break missingId;
      }

      missingId = "egitim";
      LinearLayout education = rootView.findViewById(R.id.egitim);
      if (education == null) {
        break missingId;
      }

      missingId = "eglence";
      LinearLayout entertainment = rootView.findViewById(R.id.eglence);
      if (entertainment == null) {
        break missingId;
      }

      missingId = "frameLayout";
      // frameLayout is required like every other ID here; removing it from the layout makes bind
      // throw and name frameLayout.
      FrameLayout frameLayout = rootView.findViewById(R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      missingId = "gosteri";
      LinearLayout show = rootView.findViewById(R.id.gosteri);
      if (show == null) {
        break missingId;
      }

      missingId = "mTabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.mTabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "main";
      RelativeLayout mainArea = rootView.findViewById(R.id.main);
      if (mainArea == null) {
        break missingId;
      }

      missingId = "other";
      RelativeLayout otherArea = rootView.findViewById(R.id.other);
      if (otherArea == null) {
        break missingId;
      }

      missingId = "seminer";
      LinearLayout seminar = rootView.findViewById(R.id.seminer);
      if (seminar == null) {
        break missingId;
      }

      missingId = "spor";
      LinearLayout sport = rootView.findViewById(R.id.spor);
      if (sport == null) {
        break missingId;
      }

      missingId = "turlar";
      LinearLayout tours = rootView.findViewById(R.id.turlar);
      if (tours == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; any other root type throws
      // ClassCastException even when all eleven lookups have succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, closeTab, education, entertainment,
          frameLayout, show, tabLayout, mainArea, otherArea, seminar, sport, tours);
    }
    // If both main and spor are absent, the message reads "Missing required view with ID: main",
    // because main is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
