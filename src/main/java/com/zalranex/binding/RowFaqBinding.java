package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

/**
 * Holds typed references into the row_faq layout, whose root must itself be a LinearLayout.
 */
public final class RowFaqBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvDescription;

    public final TextView tvTitle;

    private RowFaqBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.tvDescription = textView;
        this.tvTitle = textView3;
    }

    /**
     * The first id that is absent aborts binding with a NullPointerException naming that id. The
     * linear and tvPlus views must also exist, although no field keeps them.
     */
    public static RowFaqBinding bind(View view) {
        String str;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear);
        if (linearLayout != null) {
            TextView textView = (TextView) view.findViewById(R.id.tvDescription);
            if (textView != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.tvPlus);
                if (textView2 != null) {
                    TextView textView3 = (TextView) view.findViewById(R.id.tvTitle);
                    if (textView3 != null) {
                        return new RowFaqBinding((LinearLayout) view, linearLayout, textView, textView2, textView3);
                    }
                    str = "tvTitle";
                } else {
                    str = "tvPlus";
                }
            } else {
                str = "tvDescription";
            }
        } else {
            str = "linear";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the parent's layout params still apply, then attaches through addView.
     * When z is true, viewGroup must not be null.
     */
    public static RowFaqBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_faq, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
