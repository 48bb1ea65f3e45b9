/*
 * Inflates the activity_cast_info layout and keeps typed references to seven of its views, so
 * callers use fields instead of searching by id. Both inflate overloads end in bind, which looks
 * up each required id under the root and calls the private constructor only when every lookup has
 * found a view. Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.CircularImageView;

/**
 * Binding classı olan activity_cast_info layout için
 */
public final class CastInfoBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView close;

    /**
     * Held privately and reached through getRoot, the one method ViewBinding requires.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final CircularImageView icAvatar;

    @androidx.annotation.NonNull
    public final LinearLayout recArea;

    @androidx.annotation.NonNull
    public final RecyclerView recCastFilmList;

    @androidx.annotation.NonNull
    public final TextView tvCastBiography;

    @androidx.annotation.NonNull
    public final TextView tvCastName;

    @androidx.annotation.NonNull
    public final TextView tvCastType;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. That is why the NonNull annotations on the fields hold.
     */
    private CastInfoBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView close, @androidx.annotation.NonNull CircularImageView icAvatar,
                            @androidx.annotation.NonNull LinearLayout recArea, @androidx.annotation.NonNull RecyclerView recCastFilmList, @androidx.annotation.NonNull TextView tvCastBiography,
                            @androidx.annotation.NonNull TextView tvCastName, @androidx.annotation.NonNull TextView tvCastType) {
        this.rootView = rootView;
        this.close = close;
        this.icAvatar = icAvatar;
        this.recArea = recArea;
        this.recCastFilmList = recCastFilmList;
        this.tvCastBiography = tvCastBiography;
        this.tvCastName = tvCastName;
        this.tvCastType = tvCastType;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CastInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent passed, the inflater does not turn the layout_ attributes on the layout's
        // root element into layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CastInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, so parent only supplies layout
        // params and the attach happens through addView. When attachToParent is true, parent must
        // not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_cast_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CastInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the name of the id being looked up. Each step sets it before its lookup, so a
        // break leaves behind exactly the name that failed.
        String missingId;
        missingId:
        {
            missingId = "close";
            ImageView close = rootView.findViewById(R.id.close);
            if (close == null) {
                break missingId;
            }

            missingId = "icAvatar";
            CircularImageView icAvatar = rootView.findViewById(R.id.icAvatar);
            if (icAvatar == null) {
                break missingId;
            }

            missingId = "recArea";
            LinearLayout recArea = rootView.findViewById(R.id.recArea);
            if (recArea == null) {
                break missingId;
            }

            missingId = "recCastFilmList";
            RecyclerView recCastFilmList = rootView.findViewById(R.id.recCastFilmList);
            if (recCastFilmList == null) {
                break missingId;
            }

            missingId = "tvCastBiography";
            TextView tvCastBiography = rootView.findViewById(R.id.tvCastBiography);
            if (tvCastBiography == null) {
                break missingId;
            }

            missingId = "tvCastName";
            TextView tvCastName = rootView.findViewById(R.id.tvCastName);
            if (tvCastName == null) {
                break missingId;
            }

            missingId = "tvCastType";
            TextView tvCastType = rootView.findViewById(R.id.tvCastType);
            if (tvCastType == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. A root that is not a LinearLayout
            // fails here with ClassCastException.
            return new CastInfoBinding((LinearLayout) rootView, close, icAvatar, recArea,
                    recCastFilmList, tvCastBiography, tvCastName, tvCastType);
        }
        // Example: if close and icAvatar are found but recArea is not, missingId still reads
        // recArea and the message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
