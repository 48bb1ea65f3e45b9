/*
 * Binds the row_film_types layout, whose LinearLayout root holds one required TextView,
 * tvFilmType; inflation goes through the three-argument inflate, then bind.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

/**
 * Binding classı olan row_film_types layout için
 */
public final class FilmTypeRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Unannotated but never null, because bind constructs the binding only after finding this
     * view.
     */
    public final TextView tvFilmType;

    private FilmTypeRowBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView tvFilmType) {
        this.rootView = rootView;
        this.tvFilmType = tvFilmType;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FilmTypeRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false. A true attachToParent needs a non-null parent, since
        // the attach is a plain addView call.
        View root = inflater.inflate(R.layout.row_film_types, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FilmTypeRowBinding bind(@androidx.annotation.NonNull View rootView) {
        String missingId;
        missingId:
        {
            missingId = "tvFilmType";
            TextView tvFilmType = rootView.findViewById(R.id.tvFilmType);
            if (tvFilmType == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new FilmTypeRowBinding((LinearLayout) rootView, tvFilmType);
        }
        // With a single lookup, the only possible message names tvFilmType.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
