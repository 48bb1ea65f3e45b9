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

/**
 * Binding for row_show_all_list with a RelativeLayout root. Several field names differ from their
 * ids: visionButton is btnVision, dateText is tvDate, locationNameText is tvLocName,
 * organizationTypeText is tvOrgType and organizationNameText is tvOrganizationName.
 */
public final class RowShowAllListBinding implements ViewBinding {
    public final TextView dateText;

    public final ImageView ivOnSatis;

    public final RoundedImageView ivOrganizationImage;

    public final ImageView ivTukendi;

    public final LinearLayout locArea;

    public final AutofitTextView locationNameText;

    public final TextView organizationNameText;

    public final TextView organizationTypeText;

    private final RelativeLayout rootView;

    public final RelativeLayout visionButton;

    /**
     * The third argument is the imageArea view. It is accepted but not stored, so callers must
     * look it up from the root.
     */
    private RowShowAllListBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, ImageView imageView, RoundedImageView roundedImageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, AutofitTextView textView2, TextView textView3, TextView textView4) {
        this.rootView = relativeLayout;
        this.visionButton = relativeLayout2;
        this.ivOnSatis = imageView;
        this.ivOrganizationImage = roundedImageView;
        this.ivTukendi = imageView2;
        this.locArea = linearLayout;
        this.dateText = textView;
        this.locationNameText = textView2;
        this.organizationTypeText = textView3;
        this.organizationNameText = textView4;
    }

    /**
     * Lookups run in a fixed order and only the first missing id is reported. For example, a
     * layout lacking both ivOnSatis and tvDate fails naming only ivOnSatis. A view of the wrong
     * class fails with ClassCastException instead.
     */
    public static RowShowAllListBinding bind(View view) {
        String str;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.btnVision);
        if (relativeLayout != null) {
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.imageArea);
            if (relativeLayout2 != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.ivOnSatis);
                if (imageView != null) {
                    RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.ivOrganizationImage);
                    if (roundedImageView != null) {
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.ivTukendi);
                        if (imageView2 != null) {
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.locArea);
                            if (linearLayout != null) {
                                TextView textView = (TextView) view.findViewById(R.id.tvDate);
                                if (textView != null) {
                                    // The cast means the layout must declare an AutofitTextView
                                    // under this id, not a plain TextView.
                                    AutofitTextView textView2 = (AutofitTextView) view.findViewById(R.id.tvLocName);
                                    if (textView2 != null) {
                                        TextView textView3 = (TextView) view.findViewById(R.id.tvOrgType);
                                        if (textView3 != null) {
                                            TextView textView4 = (TextView) view.findViewById(R.id.tvOrganizationName);
                                            if (textView4 != null) {
                                                // Casting the passed view to RelativeLayout means
                                                // bind accepts only this layout's root, not one of
                                                // its children.
                                                return new RowShowAllListBinding((RelativeLayout) view, relativeLayout, relativeLayout2, imageView, roundedImageView, imageView2, linearLayout, textView, textView2, textView3, textView4);
                                            }
                                            str = "tvOrganizationName";
                                        } else {
                                            str = "tvOrgType";
                                        }
                                    } else {
                                        str = "tvLocName";
                                    }
                                } else {
                                    str = "tvDate";
                                }
                            } else {
                                str = "locArea";
                            }
                        } else {
                            str = "ivTukendi";
                        }
                    } else {
                        str = "ivOrganizationImage";
                    }
                } else {
                    str = "ivOnSatis";
                }
            } else {
                str = "imageArea";
            }
        } else {
            str = "btnVision";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the parent's layout params are applied, then adds the row only when z
     * is true. Adapters normally pass false and let the list attach the row.
     */
    public static RowShowAllListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_show_all_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
