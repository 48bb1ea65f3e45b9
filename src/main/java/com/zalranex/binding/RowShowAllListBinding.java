/*
 * Gives typed access to the row_show_all_list layout, whose root must be a RelativeLayout. bind
 * looks up ten child views by id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Otherwise it hands them to the private constructor, which keeps nine
 * as public fields, several under names that differ from their ids. inflate builds the row from
 * the layout resource and runs bind on its root, so each instance has passed every lookup.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import me.grantland.widget.AutofitTextView;

public final class RowShowAllListBinding implements ViewBinding {
    public final TextView dateText;

    public final ImageView ivOnSatis;

    public final RoundedImageView ivOrganizationImage;

    public final ImageView ivTukendi;

    public final LinearLayout locArea;

    /**
     * Typed as AutofitTextView, so callers can use its own methods without a cast.
     */
    public final AutofitTextView locationNameText;

    public final TextView organizationNameText;

    public final TextView organizationTypeText;

    private final RelativeLayout rootView;

    /**
     * Holds the view found under id btnVision.
     */
    public final RelativeLayout visionButton;

    /**
     * imageArea is received but not stored. dateText, locationNameText, organizationTypeText and
     * organizationNameText take the views found as tvDate, tvLocName, tvOrgType and
     * tvOrganizationName.
     */
    private RowShowAllListBinding(RelativeLayout rootView, RelativeLayout visionButton, RelativeLayout imageArea, ImageView ivOnSatis, RoundedImageView ivOrganizationImage, ImageView ivTukendi, LinearLayout locArea, TextView dateText, AutofitTextView locationNameText, TextView organizationTypeText, TextView organizationNameText) {
        this.rootView = rootView;
        this.visionButton = visionButton;
        this.ivOnSatis = ivOnSatis;
        this.ivOrganizationImage = ivOrganizationImage;
        this.ivTukendi = ivTukendi;
        this.locArea = locArea;
        this.dateText = dateText;
        this.locationNameText = locationNameText;
        this.organizationTypeText = organizationTypeText;
        this.organizationNameText = organizationNameText;
    }

    public static RowShowAllListBinding bind(View view) {
        String missingId;
        // Each lookup runs only if the previous one succeeded, so a layout missing both ivOnSatis
        // and tvDate reports just ivOnSatis. A view of another type under an id fails the
        // assignment with ClassCastException rather than reaching the null checks.
        RelativeLayout btnVision = view.findViewById(R.id.btnVision);
        if (btnVision != null) {
            // imageArea must exist even though no field keeps it.
            RelativeLayout imageArea = view.findViewById(R.id.imageArea);
            if (imageArea != null) {
                ImageView ivOnSatis = view.findViewById(R.id.ivOnSatis);
                if (ivOnSatis != null) {
                    RoundedImageView ivOrganizationImage = view.findViewById(R.id.ivOrganizationImage);
                    if (ivOrganizationImage != null) {
                        ImageView ivTukendi = view.findViewById(R.id.ivTukendi);
                        if (ivTukendi != null) {
                            LinearLayout locArea = view.findViewById(R.id.locArea);
                            if (locArea != null) {
                                TextView tvDate = view.findViewById(R.id.tvDate);
                                if (tvDate != null) {
                                    // The declared type means the layout must have an
                                    // AutofitTextView under this id, not a plain TextView.
                                    AutofitTextView tvLocName = view.findViewById(R.id.tvLocName);
                                    if (tvLocName != null) {
                                        TextView tvOrgType = view.findViewById(R.id.tvOrgType);
                                        if (tvOrgType != null) {
                                            TextView tvOrganizationName = view.findViewById(R.id.tvOrganizationName);
                                            if (tvOrganizationName != null) {
                                                // tvDate, tvOrgType and tvOrganizationName are all
                                                // TextView, so swapping them in this call would
                                                // compile yet bind them to the wrong fields. The
                                                // cast requires the root itself to be a
                                                // RelativeLayout.
                                                return new RowShowAllListBinding((RelativeLayout) view, btnVision, imageArea, ivOnSatis, ivOrganizationImage, ivTukendi, locArea, tvDate, tvLocName, tvOrgType, tvOrganizationName);
                                            }
                                            // Reached only when the last lookup alone failed,
                                            // since success returns above.
                                            missingId = "tvOrganizationName";
                                        } else {
                                            missingId = "tvOrgType";
                                        }
                                    } else {
                                        missingId = "tvLocName";
                                    }
                                } else {
                                    missingId = "tvDate";
                                }
                            } else {
                                missingId = "locArea";
                            }
                        } else {
                            missingId = "ivTukendi";
                        }
                    } else {
                        missingId = "ivOrganizationImage";
                    }
                } else {
                    missingId = "ivOnSatis";
                }
            } else {
                missingId = "imageArea";
            }
        } else {
            missingId = "btnVision";
        }
        // For a row without locArea the message reads "Missing required view with ID: locArea".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the view given to bind, typed as RelativeLayout.
        return this.rootView;
    }

    /**
     * Inflates detached so the parent's layout params are applied, then adds the row only when
     * attachToParent is true. Adapters normally pass false and let the list attach the row.
     */
    public static RowShowAllListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_show_all_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when attachToParent is true a missing id throws with the row
        // already in parent.
        return bind(root);
    }
}
