/*
 * Binds a row layout whose RelativeLayout root holds an ImageView and a TextView found under the
 * ivDel and seatName IDs. inflate builds the row and passes its root to bind. bind checks ivDel
 * first and then seatName, throwing NullPointerException for the first absent one, so every
 * binding it returns holds both views.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowSelectedSeatsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView ivDel;
    public final TextView seatName;

    private RowSelectedSeatsBinding(RelativeLayout rootView, ImageView ivDel, TextView seatName) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.seatName = seatName;
    }

    /**
     * inflate returns the row root because attachToRoot is false. When attachToParent is true the
     * row is added to parent by hand, so parent must then be non-null.
     */
    public static RowSelectedSeatsBinding inflate (LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_selected_seats, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RowSelectedSeatsBinding bind(View rootView) {
        ImageView ivDel = rootView.findViewById(R.id.ivDel);
        if (ivDel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivDel"));
        } else {
            TextView seatName = rootView.findViewById(R.id.seatName);

            if (seatName == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("seatName"));
            } else {
                return new RowSelectedSeatsBinding((RelativeLayout) rootView, ivDel, seatName);
            }
        }
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
