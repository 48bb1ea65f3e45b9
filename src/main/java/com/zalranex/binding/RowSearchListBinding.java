/*
 * Inflates the row_search_list layout and binds a LinearLayout, a RoundedImageView from the
 * shapeimageview library and three text views under a LinearLayout root. inflate passes the new
 * view to bind. bind checks five ids in order, throws NullPointerException naming the first
 * missing one, and otherwise builds the instance through the private constructor.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class RowSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchContentButton;

  /**
   * The view under ivOrganizationImage must be a RoundedImageView here. ActivityOrgDetailBinding
   * and ActivityOtherSeanceBinding bind the same id as ImageView, since one R.id value can name
   * views of different classes in different layouts.
   */
  @NonNull
  public final RoundedImageView organizationImage;

  @NonNull
  public final TextView filmTypeText;

  @NonNull
  public final TextView organizationNameText;

  @NonNull
  public final TextView searchTypeText;

  /**
   * Parameters are positional; the three TextViews share a type, so swapping filmTypeText,
   * organizationNameText or searchTypeText compiles but binds the wrong views.
   */
  private RowSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchContentButton, @NonNull RoundedImageView organizationImage,
      @NonNull TextView filmTypeText, @NonNull TextView organizationNameText,
      @NonNull TextView searchTypeText) {
    this.rootView = rootView;
    this.searchContentButton = searchContentButton;
    this.organizationImage = organizationImage;
    this.filmTypeText = filmTypeText;
    this.organizationNameText = organizationNameText;
    this.searchTypeText = searchTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root, not parent, so bind receives the row itself.
    View root = inflater.inflate(R.layout.row_search_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchListBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, for the error message.
    String missingId;
    // The first null lookup breaks out of this labeled block and goes straight to the throw.
    missingId: {
      missingId = "btnSearchContent";
      LinearLayout searchContentButton = rootView.findViewById(R.id.btnSearchContent);
      if (searchContentButton == null) {
        break missingId;
      }

      missingId = "ivOrganizationImage";
      // A plain ImageView under ivOrganizationImage in this layout throws ClassCastException at
      // this assignment.
      RoundedImageView organizationImage = rootView.findViewById(R.id.ivOrganizationImage);
      if (organizationImage == null) {
        break missingId;
      }

      missingId = "tvFilmType";
      TextView filmTypeText = rootView.findViewById(R.id.tvFilmType);
      if (filmTypeText == null) {
        break missingId;
      }

      missingId = "tvOrganizationName";
      TextView organizationNameText = rootView.findViewById(R.id.tvOrganizationName);
      if (organizationNameText == null) {
        break missingId;
      }

      missingId = "tvSearchType";
      TextView searchTypeText = rootView.findViewById(R.id.tvSearchType);
      if (searchTypeText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a LinearLayout for the cast.
      return new RowSearchListBinding((LinearLayout) rootView, searchContentButton,
          organizationImage, filmTypeText, organizationNameText, searchTypeText);
    }
    // Example: a row missing tvFilmType passes two steps and reports "Missing required view with
    // ID: tvFilmType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
