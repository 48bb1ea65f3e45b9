/*
 * Binds a row layout whose LinearLayout root holds a RecyclerView and a date TextView. inflate
 * creates the row from its resource and delegates to bind. bind resolves both children by ID and
 * throws NullPointerException naming the first one missing, so only a fully resolved row yields a
 * binding.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowEventSliderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recEventsSlider;
    public final TextView tvDate;

    private RowEventSliderBinding(LinearLayout rootView, RecyclerView recEventsSlider, TextView tvDate) {
        this.rootView = rootView;
        this.recEventsSlider = recEventsSlider;
        this.tvDate = tvDate;
    }

    /**
     * There is no parent-less overload here. Passing false keeps inflate returning the row root
     * that bind needs. With attachToParent true the row is added to parent afterwards, so parent
     * must then be non-null.
     */
    public static RowEventSliderBinding inflate (LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_event_slider, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RowEventSliderBinding bind(View rootView) {
        RecyclerView recEventsSlider = rootView.findViewById(R.id.recEventsSlider);
        if (recEventsSlider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recEventsSlider"));
        } else {
            TextView tvDate = rootView.findViewById(R.id.tvDate);

            if (tvDate == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("tvDate"));
            } else {
                // The cast requires the layout root to be a LinearLayout, otherwise it throws
                // ClassCastException.
                return new RowEventSliderBinding((LinearLayout) rootView, recEventsSlider, tvDate);
            }
        }
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
