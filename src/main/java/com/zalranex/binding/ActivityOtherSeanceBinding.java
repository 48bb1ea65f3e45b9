/*
 * Inflates the activity_other_seance layout and collects its views into final fields for the
 * screen that shows it. Each inflate overload passes the new view to bind. bind looks up nine ids
 * in a fixed order and throws NullPointerException naming the first one that is absent; otherwise
 * it builds the instance through the private constructor. getRoot returns the root RelativeLayout.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class ActivityOtherSeanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View blackScreen;

  /**
   * Typed as RelativeLayout, so the view under btnSelectSeat must be that container class; a plain
   * Button under that id fails the cast in bind.
   */
  @NonNull
  public final RelativeLayout selectSeatButton;

  @NonNull
  public final ImageView organizationImage;

  @NonNull
  public final RecyclerView cinemaSeanceList;

  @NonNull
  public final RecyclerView smartMakersList;

  @NonNull
  public final TextView organizationNameText;

  /**
   * Parameters are positional and follow bind's lookup order; cinemaSeanceList and smartMakersList
   * are both RecyclerViews, so swapping them compiles but binds the wrong lists.
   */
  private ActivityOtherSeanceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull View blackScreen, @NonNull RelativeLayout selectSeatButton,
      @NonNull ImageView organizationImage, @NonNull RecyclerView cinemaSeanceList,
      @NonNull RecyclerView smartMakersList, @NonNull RelativeLayout topLayout,
      @NonNull TextView buyEventText, @NonNull TextView organizationNameText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.blackScreen = blackScreen;
    this.selectSeatButton = selectSeatButton;
    this.organizationImage = organizationImage;
    this.cinemaSeanceList = cinemaSeanceList;
    this.smartMakersList = smartMakersList;
    this.organizationNameText = organizationNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSeanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the XML root's layout_ attributes without a container to
    // apply them to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSeanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root instead of
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_other_seance, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree holding all nine ids; lookups run from rootView down through its descendants.
   */
  @NonNull
  public static ActivityOtherSeanceBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, for the error message.
    String missingId;
    // A null lookup breaks out of this labeled block, so the return is skipped and the throw after
    // the block runs with the id of the failing step.
    missingId: {
      missingId = "back";
      ImageView backImage = rootView.findViewById(R.id.back);
      if (backImage == null) {
        break missingId;
      }

      missingId = "blackScreen";
      View blackScreen = rootView.findViewById(R.id.blackScreen);
      if (blackScreen == null) {
        break missingId;
      }

      missingId = "btnSelectSeat";
      RelativeLayout selectSeatButton = rootView.findViewById(R.id.btnSelectSeat);
      if (selectSeatButton == null) {
        break missingId;
      }

      missingId = "ivOrganizationImage";
      ImageView organizationImage = rootView.findViewById(R.id.ivOrganizationImage);
      if (organizationImage == null) {
        break missingId;
      }

      missingId = "recCinemaSeance";
      RecyclerView cinemaSeanceList = rootView.findViewById(R.id.recCinemaSeance);
      if (cinemaSeanceList == null) {
        break missingId;
      }

      missingId = "recSmartMakers";
      RecyclerView smartMakersList = rootView.findViewById(R.id.recSmartMakers);
      if (smartMakersList == null) {
        break missingId;
      }

      missingId = "top";
      RelativeLayout topLayout = rootView.findViewById(R.id.top);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "tvBuyEvent";
      TextView buyEventText = rootView.findViewById(R.id.tvBuyEvent);
      if (buyEventText == null) {
        break missingId;
      }

      missingId = "tvOrganizationName";
      TextView organizationNameText = rootView.findViewById(R.id.tvOrganizationName);
      if (organizationNameText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ActivityOtherSeanceBinding((RelativeLayout) rootView, backImage, blackScreen,
          selectSeatButton, organizationImage, cinemaSeanceList, smartMakersList, topLayout,
          buyEventText, organizationNameText);
    }
    // Example: if recCinemaSeance is absent, the fifth step breaks out with missingId
    // "recCinemaSeance" and the message reads "Missing required view with ID: recCinemaSeance".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
