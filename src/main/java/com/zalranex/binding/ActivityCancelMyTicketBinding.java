package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Binding for activity_cancel_my_ticket. bind checks eighteen ids, but only fifteen are exposed as
 * fields besides the root. The root is a RelativeLayout.
 */
public final class ActivityCancelMyTicketBinding implements ViewBinding {
    public final ImageView back;

    public final LinearLayout bottomBar;

    public final RelativeLayout btnCancelTicket;

    public final ImageView icCoverImage;

    public final RoundedImageView ivOrganizationImage;

    public final LinearLayout priceArea;

    public final RecyclerView recCancelTicket;

    private final RelativeLayout rootView;

    public final TextView tvCountText;

    public final TextView tvDayName;

    public final TextView tvDayNumber;

    public final TextView tvEventName;

    public final TextView tvHour;

    public final TextView tvLocation;

    public final TextView tvMonthName;

    public final TextView tvTotalPrices;

    /**
     * Arguments follow the lookup order in bind. scrollView2, relativeLayout3 (topArea) and
     * textView (tvBuyEvent) are taken but not kept. The text views map by position: textView2 is
     * tvCountText, and so on up to textView9 as tvTotalPrices. Changing the argument order shifts
     * every field after the change.
     */
    private ActivityCancelMyTicketBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout2, ImageView imageView2, RoundedImageView roundedImageView, LinearLayout linearLayout2, RecyclerView recyclerView, ScrollView scrollView2, RelativeLayout relativeLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.rootView = relativeLayout;
        this.back = imageView;
        this.bottomBar = linearLayout;
        this.btnCancelTicket = relativeLayout2;
        this.icCoverImage = imageView2;
        this.ivOrganizationImage = roundedImageView;
        this.priceArea = linearLayout2;
        this.recCancelTicket = recyclerView;
        this.tvCountText = textView2;
        this.tvDayName = textView3;
        this.tvDayNumber = textView4;
        this.tvEventName = textView5;
        this.tvHour = textView6;
        this.tvLocation = textView7;
        this.tvMonthName = textView8;
        this.tvTotalPrices = textView9;
    }

    /**
     * Each id is checked in turn, and the first missing one aborts with a NullPointerException
     * naming it. scrollView, topArea and tvBuyEvent are required even though no field holds them,
     * so removing any of them from the layout breaks binding. A view of the wrong class fails with
     * ClassCastException instead.
     */
    public static ActivityCancelMyTicketBinding bind(View view) {
        String str;
        ImageView imageView = (ImageView) view.findViewById(R.id.back);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.bottomBar);
            if (linearLayout != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.btnCancelTicket);
                if (relativeLayout != null) {
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.icCoverImage);
                    if (imageView2 != null) {
                        RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.ivOrganizationImage);
                        if (roundedImageView != null) {
                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.priceArea);
                            if (linearLayout2 != null) {
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recCancelTicket);
                                if (recyclerView != null) {
                                    // The id is scrollView. The view is only checked for presence
                                    // and type, then dropped by the constructor.
                                    ScrollView scrollView2 = (ScrollView) view.findViewById(R.id.scrollView);
                                    if (scrollView2 != null) {
                                        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.topArea);
                                        if (relativeLayout2 != null) {
                                            TextView textView = (TextView) view.findViewById(R.id.tvBuyEvent);
                                            if (textView != null) {
                                                TextView textView2 = (TextView) view.findViewById(R.id.tvCountText);
                                                if (textView2 != null) {
                                                    TextView textView3 = (TextView) view.findViewById(R.id.tvDayName);
                                                    if (textView3 != null) {
                                                        TextView textView4 = (TextView) view.findViewById(R.id.tvDayNumber);
                                                        if (textView4 != null) {
                                                            TextView textView5 = (TextView) view.findViewById(R.id.tvEventName);
                                                            if (textView5 != null) {
                                                                TextView textView6 = (TextView) view.findViewById(R.id.tvHour);
                                                                if (textView6 != null) {
                                                                    TextView textView7 = (TextView) view.findViewById(R.id.tvLocation);
                                                                    if (textView7 != null) {
                                                                        TextView textView8 = (TextView) view.findViewById(R.id.tvMonthName);
                                                                        if (textView8 != null) {
                                                                            TextView textView9 = (TextView) view.findViewById(R.id.tvTotalPrices);
                                                                            if (textView9 != null) {
                                                                                // The passed view is cast to RelativeLayout, so bind
                                                                                // must receive the layout's root rather than a
                                                                                // child.
                                                                                return new ActivityCancelMyTicketBinding((RelativeLayout) view, imageView, linearLayout, relativeLayout, imageView2, roundedImageView, linearLayout2, recyclerView, scrollView2, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
                                                                            }
                                                                            str = "tvTotalPrices";
                                                                        } else {
                                                                            str = "tvMonthName";
                                                                        }
                                                                    } else {
                                                                        str = "tvLocation";
                                                                    }
                                                                } else {
                                                                    str = "tvHour";
                                                                }
                                                            } else {
                                                                str = "tvEventName";
                                                            }
                                                        } else {
                                                            str = "tvDayNumber";
                                                        }
                                                    } else {
                                                        str = "tvDayName";
                                                    }
                                                } else {
                                                    str = "tvCountText";
                                                }
                                            } else {
                                                str = "tvBuyEvent";
                                            }
                                        } else {
                                            str = "topArea";
                                        }
                                    } else {
                                        str = "scrollView";
                                    }
                                } else {
                                    str = "recCancelTicket";
                                }
                            } else {
                                str = "priceArea";
                            }
                        } else {
                            str = "ivOrganizationImage";
                        }
                    } else {
                        str = "icCoverImage";
                    }
                } else {
                    str = "btnCancelTicket";
                }
            } else {
                str = "bottomBar";
            }
        } else {
            str = "back";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Uses a null parent and no attach. Layout attributes on the XML root therefore produce no
     * layout params until the view is added somewhere.
     */
    public static ActivityCancelMyTicketBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so layout params from viewGroup are applied, then attaches only when z is
     * true. A true z with a null viewGroup cannot work.
     */
    public static ActivityCancelMyTicketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_cancel_my_ticket, viewGroup, false);
        if (z) {
            // addView appends the root after any existing children of viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
