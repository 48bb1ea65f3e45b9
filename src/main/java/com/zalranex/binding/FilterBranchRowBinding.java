/*
 * Binds the row_filter_branch layout: a LinearLayout root that must contain a CheckBox with id
 * checkboxBranch, exposed as a public field.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

/**
 * Binding classı olan row_filter_branch layout için
 */
public final class FilterBranchRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Never null once constructed, since the constructor is private and bind calls it only after
     * the lookup succeeds.
     */
    public final CheckBox checkboxBranch;

    private FilterBranchRowBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull CheckBox checkboxBranch) {
        this.rootView = rootView;
        this.checkboxBranch = checkboxBranch;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FilterBranchRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even when not attaching. Attaching happens afterwards via
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_filter_branch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FilterBranchRowBinding bind(@androidx.annotation.NonNull View rootView) {
        String missingId;
        missingId:
        {
            missingId = "checkboxBranch";
            // A view with this id that is not a CheckBox makes the typed assignment throw
            // ClassCastException instead of reaching the NullPointerException below.
            CheckBox checkboxBranch = rootView.findViewById(R.id.checkboxBranch);
            if (checkboxBranch == null) {
                break missingId;
            }

            return new FilterBranchRowBinding((LinearLayout) rootView, checkboxBranch);
        }
        // The message always names checkboxBranch, as it is the only id checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
