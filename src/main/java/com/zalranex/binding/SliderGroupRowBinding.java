/*
 * Binds the row_slider_groups layout: a LinearLayout root with one required ImageView,
 * icSliderImage, obtained through the three-argument inflate or through bind.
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
 * Binding classı olan row_slider_groups layout için
 */
public final class SliderGroupRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Not annotated, yet non-null for every instance, as bind creates the binding only after
     * finding it.
     */
    public final ImageView icSliderImage;

    private SliderGroupRowBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView icSliderImage) {
        this.rootView = rootView;
        this.icSliderImage = icSliderImage;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SliderGroupRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. parent only shapes layout params, and attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.row_slider_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so if it throws, the root is already in parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SliderGroupRowBinding bind(@androidx.annotation.NonNull View rootView) {
        String missingId;
        missingId:
        {
            missingId = "icSliderImage";
            ImageView icSliderImage = rootView.findViewById(R.id.icSliderImage);
            if (icSliderImage == null) {
                break missingId;
            }

            return new SliderGroupRowBinding((LinearLayout) rootView, icSliderImage);
        }
        // Only icSliderImage can be named here, as it is the single id checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
