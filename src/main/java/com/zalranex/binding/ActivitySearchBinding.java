/*
 * Binds the eight views of the activity_search layout into a typed holder. The inflate overloads
 * create the tree and pass it to bind. bind checks each ID in the order the fields are declared
 * and throws on the first one that is missing. Because all eight fields are filled only after
 * every check passes, a returned holder has no null view.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout root must be a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton here, so a layout whose back view is a plain ImageView fails the cast on
   * assignment in bind.
   */
  public final ImageButton back;

  public final ImageButton btnSearch;

  public final EditText editSearch;

  /**
   * emptyArea and tvNoContent are separate views, each checked under its own ID.
   */
  public final RelativeLayout emptyArea;

  public final RecyclerView recSearch;

  public final LinearLayout triangle;

  public final TextView tvDetailSearch;

  public final TextView tvNoContent;

  private ActivitySearchBinding(LinearLayout rootView, ImageButton back, ImageButton btnSearch,
      EditText editSearch, RelativeLayout emptyArea, RecyclerView recSearch, LinearLayout triangle,
      TextView tvDetailSearch, TextView tvNoContent) {
    this.rootView = rootView;
    this.back = back;
    this.btnSearch = btnSearch;
    this.editSearch = editSearch;
    this.emptyArea = emptyArea;
    this.recSearch = recSearch;
    this.triangle = triangle;
    this.tvDetailSearch = tvDetailSearch;
    this.tvNoContent = tvNoContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // The one-argument overload always takes the false branch, so it never touches the null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchBinding bind(View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    missingId: {
      // findViewById searches rootView and its descendants; a null result leaves the block with
      // this ID's name.
      ImageButton back = rootView.findViewById(R.id.back);
      if (back == null) {
        missingId = "back";
        break missingId;
      }

      ImageButton btnSearch = rootView.findViewById(R.id.btnSearch);
      if (btnSearch == null) {
        missingId = "btnSearch";
        break missingId;
      }

      EditText editSearch = rootView.findViewById(R.id.editSearch);
      if (editSearch == null) {
        missingId = "editSearch";
        break missingId;
      }

      RelativeLayout emptyArea = rootView.findViewById(R.id.emptyArea);
      if (emptyArea == null) {
        missingId = "emptyArea";
        break missingId;
      }

      RecyclerView recSearch = rootView.findViewById(R.id.recSearch);
      if (recSearch == null) {
        missingId = "recSearch";
        break missingId;
      }

      LinearLayout triangle = rootView.findViewById(R.id.triangle);
      if (triangle == null) {
        missingId = "triangle";
        break missingId;
      }

      TextView tvDetailSearch = rootView.findViewById(R.id.tvDetailSearch);
      if (tvDetailSearch == null) {
        missingId = "tvDetailSearch";
        break missingId;
      }

      TextView tvNoContent = rootView.findViewById(R.id.tvNoContent);
      if (tvNoContent == null) {
        missingId = "tvNoContent";
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast to LinearLayout is the last
      // check.
      return new ActivitySearchBinding((LinearLayout) rootView, back, btnSearch, editSearch,
          emptyArea, recSearch, triangle, tvDetailSearch, tvNoContent);
    }
    // For example, with back, btnSearch and editSearch present but emptyArea absent, the message
    // ends in "emptyArea".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
