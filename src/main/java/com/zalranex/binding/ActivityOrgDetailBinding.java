/*
 * Inflates the activity_org_detail layout and gathers its views into final fields, so a screen can
 * read and fill them without searching the view tree itself. Both inflate overloads end in bind.
 * bind looks up each required id once, in a fixed order, and either builds an instance or throws.
 * The constructor is private, so every instance comes from bind with all its fields already found
 * and non-null. getRoot hands back the layout's root, which the caller shows or adds to a
 * container.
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

/**
 * Holds view references only and no other state, so an instance stays tied to the one view tree it
 * was bound to; a newly inflated tree needs a new call to bind.
 */
public final class ActivityOrgDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot so the ViewBinding contract
   * can return the concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View blackScreen;

  @NonNull
  public final ImageView logoButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView organizationImage;

  @NonNull
  public final ImageView playTrailerImage;

  @NonNull
  public final ImageView soldOutImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout ratingArea;

  @NonNull
  public final RecyclerView castsList;

  @NonNull
  public final RecyclerView directorsList;

  @NonNull
  public final RecyclerView orgTypeList;

  @NonNull
  public final RecyclerView smartMakersList;

  @NonNull
  public final LinearLayout timeArea;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView buyTicketText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView directorsText;

  @NonNull
  public final TextView durationText;

  /**
   * Filled from the view with id tvMaxRate, which the constructor and bind call maxRateView.
   */
  @NonNull
  public final TextView maxRateText;

  @NonNull
  public final TextView organizationNameText;

  @NonNull
  public final TextView playersText;

  @NonNull
  public final TextView seeCommentView;

  @NonNull
  public final LinearLayout visionDateArea;

  /**
   * Arguments are positional and arrive in the same order bind looks them up; many neighbours
   * share a type (four RecyclerViews, several TextViews), so a reordered call would still compile
   * but store views in the wrong fields.
   */
  private ActivityOrgDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull View blackScreen, @NonNull ImageView logoButton,
      @NonNull ImageView shareIcon, @NonNull ImageView organizationImage,
      @NonNull ImageView playTrailerImage, @NonNull ImageView soldOutImage,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout ratingArea,
      @NonNull RecyclerView castsList, @NonNull RecyclerView directorsList,
      @NonNull RecyclerView orgTypeList, @NonNull RecyclerView smartMakersList,
      @NonNull LinearLayout timeArea, @NonNull RelativeLayout topLayout,
      @NonNull TextView buyTicketText, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull TextView directorsText,
      @NonNull TextView durationText, @NonNull TextView maxRateView,
      @NonNull TextView organizationNameText,
      @NonNull TextView playersText, @NonNull TextView rateView,
      @NonNull TextView seeCommentView, @NonNull LinearLayout visionDateArea) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.blackScreen = blackScreen;
    this.logoButton = logoButton;
    this.shareIcon = shareIcon;
    this.organizationImage = organizationImage;
    this.playTrailerImage = playTrailerImage;
    this.soldOutImage = soldOutImage;
    this.scrollView = scrollView;
    this.ratingArea = ratingArea;
    this.castsList = castsList;
    this.directorsList = directorsList;
    this.orgTypeList = orgTypeList;
    this.smartMakersList = smartMakersList;
    this.timeArea = timeArea;
    this.topLayout = topLayout;
    this.buyTicketText = buyTicketText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.directorsText = directorsText;
    this.durationText = durationText;
    // The field name differs from the parameter name here: maxRateText receives maxRateView.
    this.maxRateText = maxRateView;
    this.organizationNameText = organizationNameText;
    this.playersText = playersText;
    this.seeCommentView = seeCommentView;
    this.visionDateArea = visionDateArea;
  }

  /**
   * Returns the root typed as RelativeLayout, narrower than the View declared by ViewBinding,
   * which Java allows as a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes get no container to turn them
   * into layout parameters; this suits a view set as an activity's whole content.
   */
  @NonNull
  public static ActivityOrgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because with true the method calls
   * parent.addView and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityOrgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout's own root
    // rather than parent, which is what bind must receive; parent still supplies layout parameters
    // for that root.
    View root = inflater.inflate(R.layout.activity_org_detail, parent, false);
    // Attaching after inflation has the same visible effect as letting the inflater attach, while
    // the returned view stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while parent
    // already holds the new view.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only one made by inflate; findViewById
   * searches rootView and all its descendants, and rootView itself must be a RelativeLayout for
   * the cast at the end.
   */
  @NonNull
  public static ActivityOrgDetailBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, for the error message.
    String missingId;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw after it. Only the first missing id in lookup order is reported, even when later ones
    // are missing too.
    missingId: {
      missingId = "back";
      // findViewById returns null when no view in the tree has this id. Its generic result is cast
      // to ImageView at the call site, so a view of another class under this id throws
      // ClassCastException instead of yielding null.
      ImageView backImage = rootView.findViewById(R.id.back);
      if (backImage == null) {
        break missingId;
      }

      missingId = "blackScreen";
      // Typed as plain View, so a view of any class under blackScreen passes this step.
      View blackScreen = rootView.findViewById(R.id.blackScreen);
      if (blackScreen == null) {
        break missingId;
      }

      missingId = "btnLogo";
      ImageView logoButton = rootView.findViewById(R.id.btnLogo);
      if (logoButton == null) {
        break missingId;
      }

      missingId = "icShare";
      ImageView shareIcon = rootView.findViewById(R.id.icShare);
      if (shareIcon == null) {
        break missingId;
      }

      missingId = "ivOrganizationImage";
      ImageView organizationImage = rootView.findViewById(R.id.ivOrganizationImage);
      if (organizationImage == null) {
        break missingId;
      }

      missingId = "ivPlayFragman";
      ImageView playTrailerImage = rootView.findViewById(R.id.ivPlayFragman);
      if (playTrailerImage == null) {
        break missingId;
      }

      missingId = "ivTukendi";
      ImageView soldOutImage = rootView.findViewById(R.id.ivTukendi);
      if (soldOutImage == null) {
        break missingId;
      }

      missingId = "nestedScrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.nestedScrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "ratingArea";
      LinearLayout ratingArea = rootView.findViewById(R.id.ratingArea);
      if (ratingArea == null) {
        break missingId;
      }

      missingId = "recCasts";
      RecyclerView castsList = rootView.findViewById(R.id.recCasts);
      if (castsList == null) {
        break missingId;
      }

      missingId = "recDirectors";
      RecyclerView directorsList = rootView.findViewById(R.id.recDirectors);
      if (directorsList == null) {
        break missingId;
      }

      missingId = "recOrgType";
      RecyclerView orgTypeList = rootView.findViewById(R.id.recOrgType);
      if (orgTypeList == null) {
        break missingId;
      }

      missingId = "recSmartMakers";
      RecyclerView smartMakersList = rootView.findViewById(R.id.recSmartMakers);
      if (smartMakersList == null) {
        break missingId;
      }

      missingId = "timeArea";
      LinearLayout timeArea = rootView.findViewById(R.id.timeArea);
      if (timeArea == null) {
        break missingId;
      }

      missingId = "top";
      // The id top is bound to the field topLayout.
      RelativeLayout topLayout = rootView.findViewById(R.id.top);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "tvBuyTicket";
      TextView buyTicketText = rootView.findViewById(R.id.tvBuyTicket);
      if (buyTicketText == null) {
        break missingId;
      }

      missingId = "tvDateDet";
      TextView dateText = rootView.findViewById(R.id.tvDateDet);
      if (dateText == null) {
        break missingId;
      }

      missingId = "tvDescription";
      TextView descriptionText = rootView.findViewById(R.id.tvDescription);
      if (descriptionText == null) {
        break missingId;
      }

      missingId = "tvDirectors";
      TextView directorsText = rootView.findViewById(R.id.tvDirectors);
      if (directorsText == null) {
        break missingId;
      }

      missingId = "tvDuration";
      TextView durationText = rootView.findViewById(R.id.tvDuration);
      if (durationText == null) {
        break missingId;
      }

      missingId = "tvMaxRate";
      // The value found under tvMaxRate is later stored in the field maxRateText.
      TextView maxRateView = rootView.findViewById(R.id.tvMaxRate);
      if (maxRateView == null) {
        break missingId;
      }

      missingId = "tvOrganizationName";
      TextView organizationNameText = rootView.findViewById(R.id.tvOrganizationName);
      if (organizationNameText == null) {
        break missingId;
      }

      missingId = "tvPlayers";
      TextView playersText = rootView.findViewById(R.id.tvPlayers);
      if (playersText == null) {
        break missingId;
      }

      missingId = "tvRate";
      TextView rateView = rootView.findViewById(R.id.tvRate);
      if (rateView == null) {
        break missingId;
      }

      missingId = "tvSeeComment";
      TextView seeCommentView = rootView.findViewById(R.id.tvSeeComment);
      if (seeCommentView == null) {
        break missingId;
      }

      missingId = "visionDateArea";
      LinearLayout visionDateArea = rootView.findViewById(R.id.visionDateArea);
      if (visionDateArea == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityOrgDetailBinding((RelativeLayout) rootView, backImage, blackScreen,
          logoButton, shareIcon, organizationImage, playTrailerImage, soldOutImage,
          scrollView, ratingArea, castsList, directorsList, orgTypeList, smartMakersList, timeArea,
          topLayout, buyTicketText, dateText, descriptionText, directorsText, durationText,
          maxRateView, organizationNameText, playersText, rateView, seeCommentView,
          visionDateArea);
    }
    // Example: a layout that has back and blackScreen but no btnLogo stops at the third step with
    // missingId set to "btnLogo", so the message reads "Missing required view with ID: btnLogo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
