/*
 * Binds the row_fav_places layout, exposing five of its views plus the LinearLayout root. Only the
 * three-argument inflate exists, so callers always state the parent and whether to attach. bind
 * checks seven ids in order and throws a NullPointerException naming the first absent one; arrow
 * and leftArea must be present even though no field keeps them.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Binding classı olan row_fav_places layout için
 */
public final class FavPlaceRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * These fields carry no NonNull annotation, but none of them is ever null. The private
     * constructor is reached only from bind, after every argument was checked for null.
     */
    public final LinearLayout btnFavBranch;

    public final RoundedImageView ivBranchImg;

    public final ImageView ivLike;

    public final TextView tvBranchName;

    /**
     * Holds the view whose layout id is view. The field name differs from the id, so search the
     * layout for view, not divider.
     */
    public final View divider;

    private FavPlaceRowBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView arrow, @androidx.annotation.NonNull LinearLayout btnFavBranch,
                               @androidx.annotation.NonNull RoundedImageView ivBranchImg, @androidx.annotation.NonNull ImageView ivLike, @androidx.annotation.NonNull LinearLayout leftArea,
                               @androidx.annotation.NonNull TextView tvBranchName, @androidx.annotation.NonNull View view) {
        this.rootView = rootView;
        this.btnFavBranch = btnFavBranch;
        this.ivBranchImg = ivBranchImg;
        this.ivLike = ivLike;
        this.tvBranchName = tvBranchName;
        this.divider = view;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FavPlaceRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params here. If
        // attachToParent is true and parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.row_fav_places, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FavPlaceRowBinding bind(@androidx.annotation.NonNull View rootView) {
        String missingId;
        missingId:
        {
            missingId = "arrow";
            ImageView arrow = rootView.findViewById(R.id.arrow);
            if (arrow == null) {
                break missingId;
            }

            missingId = "btnFavBranch";
            LinearLayout btnFavBranch = rootView.findViewById(R.id.btnFavBranch);
            if (btnFavBranch == null) {
                break missingId;
            }

            missingId = "ivBranchImg";
            RoundedImageView ivBranchImg = rootView.findViewById(R.id.ivBranchImg);
            if (ivBranchImg == null) {
                break missingId;
            }

            missingId = "ivLike";
            ImageView ivLike = rootView.findViewById(R.id.ivLike);
            if (ivLike == null) {
                break missingId;
            }

            missingId = "leftArea";
            LinearLayout leftArea = rootView.findViewById(R.id.leftArea);
            if (leftArea == null) {
                break missingId;
            }

            missingId = "tvBranchName";
            TextView tvBranchName = rootView.findViewById(R.id.tvBranchName);
            if (tvBranchName == null) {
                break missingId;
            }

            // The id is literally view, and this is the last lookup, so the name reported when it
            // alone is absent is view.
            missingId = "view";
            View view = rootView.findViewById(R.id.view);
            if (view == null) {
                break missingId;
            }

            // The cast requires the row's root element to be a LinearLayout; otherwise
            // ClassCastException is thrown here.
            return new FavPlaceRowBinding((LinearLayout) rootView, arrow, btnFavBranch, ivBranchImg,
                    ivLike, leftArea, tvBranchName, view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
