/*
 * Binds the views of the activity_comments layout, whose root is a RelativeLayout, into a typed
 * holder. The inflate overloads create the tree and hand it to bind. bind looks up five IDs in
 * order and throws on the first one that is absent. Only when all five exist does it cast the root
 * and build the holder.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCommentsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of other holders, so getRoot returns
   * that type as well.
   */
  private final RelativeLayout rootView;

  public final FloatingActionButton btnAddComment;

  public final ImageView close;

  public final LinearLayout noCommentArea;

  public final RecyclerView recComments;

  private ActivityCommentsBinding(RelativeLayout rootView, FloatingActionButton btnAddComment,
      ImageView close, LinearLayout noCommentArea, RelativeLayout parent,
      RecyclerView recComments) {
    this.rootView = rootView;
    this.btnAddComment = btnAddComment;
    this.close = close;
    this.noCommentArea = noCommentArea;
    this.recComments = recComments;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCommentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCommentsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted; addView below does the attaching
    // after the full tree exists.
    View root = inflater.inflate(R.layout.activity_comments, parent, false);
    // Requires a non-null parent whenever true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCommentsBinding bind(View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    missingId: {
      // Each findViewById result is cast to the declared type on assignment, so a view with this
      // ID but a different class throws ClassCastException.
      FloatingActionButton btnAddComment = rootView.findViewById(R.id.btnAddComment);
      if (btnAddComment == null) {
        missingId = "btnAddComment";
        break missingId;
      }

      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        missingId = "close";
        break missingId;
      }

      LinearLayout noCommentArea = rootView.findViewById(R.id.noCommentArea);
      if (noCommentArea == null) {
        missingId = "noCommentArea";
        break missingId;
      }

      // The local named parent holds the view with ID parent, not the ViewGroup passed to inflate.
      // findViewById also checks rootView itself, so the lookup passes whether the root or a
      // descendant has this ID.
      RelativeLayout parent = rootView.findViewById(R.id.parent);
      if (parent == null) {
        missingId = "parent";
        break missingId;
      }

      RecyclerView recComments = rootView.findViewById(R.id.recComments);
      if (recComments == null) {
        missingId = "recComments";
        break missingId;
      }

      return new ActivityCommentsBinding((RelativeLayout) rootView, btnAddComment, close,
          noCommentArea, parent, recComments);
    }
    // The label block leaves here only through a break, so missingId is always assigned when the
    // message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
