/*
 * Binds the row_smartmakers layout: a LinearLayout root that must contain an ImageView with id
 * ivSmartMakers, which is kept as a public field.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

/**
 * Binding classı olan row_smartmakers layout için
 */
public final class SmartMakersRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Non-null for every instance, because the private constructor is called only from bind after
     * the lookup succeeds.
     */
    public final ImageView ivSmartMakers;

    private SmartMakersRowBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView ivSmartMakers) {
        this.rootView = rootView;
        this.ivSmartMakers = ivSmartMakers;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SmartMakersRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. A parent, if passed, gives the root matching layout params,
        // and attaching is left to addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_smartmakers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SmartMakersRowBinding bind(@androidx.annotation.NonNull View rootView) {
        String missingId;
        missingId:
        {
            missingId = "ivSmartMakers";
            // A view under this id whose class is not ImageView throws ClassCastException at this
            // assignment.
            ImageView ivSmartMakers = rootView.findViewById(R.id.ivSmartMakers);
            if (ivSmartMakers == null) {
                break missingId;
            }

            return new SmartMakersRowBinding((LinearLayout) rootView, ivSmartMakers);
        }
        // The message always ends with ivSmartMakers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
