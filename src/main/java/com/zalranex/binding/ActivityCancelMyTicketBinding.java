/*
 * Gives typed access to the views of the activity_cancel_my_ticket layout, whose root must be a
 * RelativeLayout. bind looks up 18 child views by id in a fixed order. It throws a
 * NullPointerException naming the first one it cannot find, and otherwise passes them all to the
 * private constructor, which keeps 15 as public final fields. Both inflate overloads build the
 * view tree from the layout resource and then call bind on its root, so any instance has passed
 * every lookup. Once built, the object only holds references and never reassigns them.
 */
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
 * As a ViewBinding, it lets code that accepts any binding reach this screen's root through getRoot
 * without knowing the concrete layout.
 */
public final class ActivityCancelMyTicketBinding implements ViewBinding {
    public final ImageView back;

    public final LinearLayout bottomBar;

    public final RelativeLayout btnCancelTicket;

    public final ImageView icCoverImage;

    /**
     * Typed as RoundedImageView, so the layout must declare that class under ivOrganizationImage;
     * a plain ImageView there fails the assignment in bind.
     */
    public final RoundedImageView ivOrganizationImage;

    public final LinearLayout priceArea;

    /**
     * The binding sets no adapter or layout manager on this list; it only exposes the reference.
     */
    public final RecyclerView recCancelTicket;

    /**
     * Private, so the root is read through getRoot, whose return type is narrowed to
     * RelativeLayout.
     */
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
     * Arguments follow the lookup order in bind. scrollView, topArea and tvBuyEvent are taken but
     * not kept. Changing the argument order shifts every field after the change.
     */
    private ActivityCancelMyTicketBinding(RelativeLayout rootView, ImageView back, LinearLayout bottomBar, RelativeLayout btnCancelTicket, ImageView icCoverImage, RoundedImageView ivOrganizationImage, LinearLayout priceArea, RecyclerView recCancelTicket, ScrollView scrollView, RelativeLayout topArea, TextView tvBuyEvent, TextView tvCountText, TextView tvDayName, TextView tvDayNumber, TextView tvEventName, TextView tvHour, TextView tvLocation, TextView tvMonthName, TextView tvTotalPrices) {
        this.rootView = rootView;
        this.back = back;
        this.bottomBar = bottomBar;
        this.btnCancelTicket = btnCancelTicket;
        this.icCoverImage = icCoverImage;
        this.ivOrganizationImage = ivOrganizationImage;
        this.priceArea = priceArea;
        this.recCancelTicket = recCancelTicket;
        this.tvCountText = tvCountText;
        this.tvDayName = tvDayName;
        this.tvDayNumber = tvDayNumber;
        this.tvEventName = tvEventName;
        this.tvHour = tvHour;
        this.tvLocation = tvLocation;
        this.tvMonthName = tvMonthName;
        this.tvTotalPrices = tvTotalPrices;
    }

    public static ActivityCancelMyTicketBinding bind(View view) {
        // At most one else branch sets this, naming the first view that was absent. It is read
        // only by the throw after the nested checks.
        String missingId;
        ImageView back = view.findViewById(R.id.back);
        // Each lookup sits inside the previous null check, so the first missing view stops every
        // later lookup; with tvHour and tvLocation both absent, the message names only tvHour.
        // findViewById searches the root itself and its descendants. A view of another type under
        // an id makes the assignment fail with ClassCastException instead.
        if (back != null) {
            LinearLayout bottomBar = view.findViewById(R.id.bottomBar);
            if (bottomBar != null) {
                RelativeLayout btnCancelTicket = view.findViewById(R.id.btnCancelTicket);
                if (btnCancelTicket != null) {
                    ImageView icCoverImage = view.findViewById(R.id.icCoverImage);
                    if (icCoverImage != null) {
                        RoundedImageView ivOrganizationImage = view.findViewById(R.id.ivOrganizationImage);
                        if (ivOrganizationImage != null) {
                            LinearLayout priceArea = view.findViewById(R.id.priceArea);
                            if (priceArea != null) {
                                RecyclerView recCancelTicket = view.findViewById(R.id.recCancelTicket);
                                if (recCancelTicket != null) {
                                    // The view is only checked for presence and type, then dropped
                                    // by the constructor.
                                    ScrollView scrollView = view.findViewById(R.id.scrollView);
                                    if (scrollView != null) {
                                        RelativeLayout topArea = view.findViewById(R.id.topArea);
                                        if (topArea != null) {
                                            // tvBuyEvent is also required here but then dropped,
                                            // so removing it from the layout breaks bind even
                                            // though no field would notice.
                                            TextView tvBuyEvent = view.findViewById(R.id.tvBuyEvent);
                                            if (tvBuyEvent != null) {
                                                // From here on, each view found is kept in a field
                                                // of the same name.
                                                TextView tvCountText = view.findViewById(R.id.tvCountText);
                                                if (tvCountText != null) {
                                                    TextView tvDayName = view.findViewById(R.id.tvDayName);
                                                    if (tvDayName != null) {
                                                        TextView tvDayNumber = view.findViewById(R.id.tvDayNumber);
                                                        if (tvDayNumber != null) {
                                                            TextView tvEventName = view.findViewById(R.id.tvEventName);
                                                            if (tvEventName != null) {
                                                                TextView tvHour = view.findViewById(R.id.tvHour);
                                                                if (tvHour != null) {
                                                                    TextView tvLocation = view.findViewById(R.id.tvLocation);
                                                                    if (tvLocation != null) {
                                                                        TextView tvMonthName = view.findViewById(R.id.tvMonthName);
                                                                        if (tvMonthName != null) {
                                                                            TextView tvTotalPrices = view.findViewById(R.id.tvTotalPrices);
                                                                            if (tvTotalPrices != null) {
                                                                                // Casting view assumes the root passed to bind is a
                                                                                // RelativeLayout; any other root type throws
                                                                                // ClassCastException here, after all lookups
                                                                                // succeeded. The argument order must match the
                                                                                // constructor's parameter list, since many
                                                                                // neighbours share the TextView type and a swap
                                                                                // would still compile.
                                                                                return new ActivityCancelMyTicketBinding((RelativeLayout) view, back, bottomBar, btnCancelTicket, icCoverImage, ivOrganizationImage, priceArea, recCancelTicket, scrollView, topArea, tvBuyEvent, tvCountText, tvDayName, tvDayNumber, tvEventName, tvHour, tvLocation, tvMonthName, tvTotalPrices);
                                                                            }
                                                                            // No else is needed: the success path returned
                                                                            // above, so falling through means only tvTotalPrices
                                                                            // was missing.
                                                                            missingId = "tvTotalPrices";
                                                                        } else {
                                                                            missingId = "tvMonthName";
                                                                        }
                                                                    } else {
                                                                        missingId = "tvLocation";
                                                                    }
                                                                } else {
                                                                    missingId = "tvHour";
                                                                }
                                                            } else {
                                                                missingId = "tvEventName";
                                                            }
                                                        } else {
                                                            missingId = "tvDayNumber";
                                                        }
                                                    } else {
                                                        missingId = "tvDayName";
                                                    }
                                                } else {
                                                    missingId = "tvCountText";
                                                }
                                            } else {
                                                missingId = "tvBuyEvent";
                                            }
                                        } else {
                                            missingId = "topArea";
                                        }
                                    } else {
                                        missingId = "scrollView";
                                    }
                                } else {
                                    missingId = "recCancelTicket";
                                }
                            } else {
                                missingId = "priceArea";
                            }
                        } else {
                            missingId = "ivOrganizationImage";
                        }
                    } else {
                        missingId = "icCoverImage";
                    }
                } else {
                    missingId = "btnCancelTicket";
                }
            } else {
                missingId = "bottomBar";
            }
        } else {
            missingId = "back";
        }
        // Every failure branch reaches this; for a layout without btnCancelTicket the message
        // reads "Missing required view with ID: btnCancelTicket".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityCancelMyTicketBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is not
        // attached; attaching it is left to the caller.
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the same view that bind received.
        return this.rootView;
    }

    /**
     * Inflates detached so layout params from parent are applied, then attaches only when
     * attachToParent is true. A true attachToParent with a null parent cannot work.
     */
    public static ActivityCancelMyTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cancel_my_ticket, parent, false);
        if (attachToParent) {
            // addView appends the root after any existing children of parent.
            parent.addView(root);
        }
        // bind runs after addView, so when attachToParent is true and a required id is missing,
        // the exception is thrown with the root already in parent.
        return bind(root);
    }
}
