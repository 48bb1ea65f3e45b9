/*
 * Gives typed access to the row_faq layout, whose root must be a LinearLayout. bind requires four
 * child views by id and throws a NullPointerException naming the first missing one; the object
 * keeps only the title and description text views besides the root.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;

public final class RowFaqBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvDescription;

    public final TextView tvTitle;

    /**
     * linear and tvPlus are accepted only so that bind can demand them; neither is stored.
     */
    private RowFaqBinding(LinearLayout rootView, LinearLayout linear, TextView tvDescription, TextView tvPlus, TextView tvTitle) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    public static RowFaqBinding bind(View view) {
        String missingId;
        // The lookup order linear, tvDescription, tvPlus, tvTitle decides which name is reported;
        // with tvPlus and tvTitle both absent, the message names tvPlus.
        LinearLayout linear = view.findViewById(R.id.linear);
        if (linear != null) {
            TextView tvDescription = view.findViewById(R.id.tvDescription);
            if (tvDescription != null) {
                TextView tvPlus = view.findViewById(R.id.tvPlus);
                if (tvPlus != null) {
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    if (tvTitle != null) {
                        // Throws ClassCastException if the root passed in is not a LinearLayout.
                        return new RowFaqBinding((LinearLayout) view, linear, tvDescription, tvPlus, tvTitle);
                    }
                    missingId = "tvTitle";
                } else {
                    missingId = "tvPlus";
                }
            } else {
                missingId = "tvDescription";
            }
        } else {
            missingId = "linear";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the parent's layout params still apply, then attaches through addView.
     * When attachToParent is true, parent must not be null.
     */
    public static RowFaqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, an attached root stays in parent.
        return bind(root);
    }
}
