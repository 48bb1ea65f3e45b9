/*
 * Inflates the activity_cinema_seance layout, whose root is a RelativeLayout, and exposes
 * seventeen of its views as public final fields. The one-argument inflate delegates to the
 * three-argument one, which inflates without attaching, optionally adds the root to the parent,
 * then hands it to bind. bind looks up twenty-two ids in a fixed order and builds the binding only
 * when all are present, so the layout must also contain views that no field exposes. A missing id
 * ends in a NullPointerException naming it, and a view of the wrong class ends in a
 * ClassCastException from the typed lookup.
 */
package com.zalranex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.DijitalSahne.Biletinial.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding classı olan activity_cinema_seance layout için
 */
public final class CinemaSeanceBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView back;

    /**
     * Typed as plain View, so any widget class under this id satisfies the lookup, and callers get
     * only View methods on it.
     */
    @androidx.annotation.NonNull
    public final View blackScreen;

    @androidx.annotation.NonNull
    public final LinearLayout btnChangeCity;

    @androidx.annotation.NonNull
    public final RelativeLayout btnDatePicker;

    @androidx.annotation.NonNull
    public final RelativeLayout btnFilmVersion;

    @androidx.annotation.NonNull
    public final RelativeLayout btnGoSelectSeat;

    @androidx.annotation.NonNull
    public final ImageView ivOrganizationImage;

    @androidx.annotation.NonNull
    public final LinearLayout pickerArea;

    @androidx.annotation.NonNull
    public final RecyclerView recCinemaSeance;

    @androidx.annotation.NonNull
    public final RecyclerView recSmartMakers;

    /**
     * Private root, handed out only by getRoot.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView tvCityName;

    @androidx.annotation.NonNull
    public final TextView tvDayName;

    @androidx.annotation.NonNull
    public final TextView tvDayNumber;

    @androidx.annotation.NonNull
    public final TextView tvFilmVersionName;

    @androidx.annotation.NonNull
    public final TextView tvMonthName;

    @androidx.annotation.NonNull
    public final TextView tvNoContent;

    @androidx.annotation.NonNull
    public final TextView tvOrganizationName;

    /**
     * Takes the root and all twenty-two looked-up views but keeps seventeen. appBarLayout, arr1,
     * arr2, toolbar and tvBuyEvent are only checked for presence by bind; afterwards they can be
     * reached only by searching getRoot() by id.
     */
    private CinemaSeanceBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppBarLayout appBarLayout, @androidx.annotation.NonNull ImageView arr1, @androidx.annotation.NonNull ImageView arr2,
                                @androidx.annotation.NonNull ImageView back, @androidx.annotation.NonNull View blackScreen, @androidx.annotation.NonNull LinearLayout btnChangeCity,
                                @androidx.annotation.NonNull RelativeLayout btnDatePicker, @androidx.annotation.NonNull RelativeLayout btnFilmVersion, @androidx.annotation.NonNull RelativeLayout btnGoSelectSeat,
                                @androidx.annotation.NonNull ImageView ivOrganizationImage, @androidx.annotation.NonNull LinearLayout pickerArea, @androidx.annotation.NonNull RecyclerView recCinemaSeance,
                                @androidx.annotation.NonNull RecyclerView recSmartMakers, @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull TextView tvBuyEvent,
                                @androidx.annotation.NonNull TextView tvCityName, @androidx.annotation.NonNull TextView tvDayName, @androidx.annotation.NonNull TextView tvDayNumber, @androidx.annotation.NonNull TextView tvFilmVersionName,
                                @androidx.annotation.NonNull TextView tvMonthName, @androidx.annotation.NonNull TextView tvNoContent, @androidx.annotation.NonNull TextView tvOrganizationName) {
        this.rootView = rootView;
        this.back = back;
        this.blackScreen = blackScreen;
        this.btnChangeCity = btnChangeCity;
        this.btnDatePicker = btnDatePicker;
        this.btnFilmVersion = btnFilmVersion;
        this.btnGoSelectSeat = btnGoSelectSeat;
        this.ivOrganizationImage = ivOrganizationImage;
        this.pickerArea = pickerArea;
        this.recCinemaSeance = recCinemaSeance;
        this.recSmartMakers = recSmartMakers;
        this.tvCityName = tvCityName;
        this.tvDayName = tvDayName;
        this.tvDayNumber = tvDayNumber;
        this.tvFilmVersionName = tvFilmVersionName;
        this.tvMonthName = tvMonthName;
        this.tvNoContent = tvNoContent;
        this.tvOrganizationName = tvOrganizationName;
    }

    /**
     * Returns the root with its RelativeLayout type, which narrows the View return type that
     * ViewBinding declares.
     */
    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CinemaSeanceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach, so the root's own layout_ attributes
        // are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CinemaSeanceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params of the
        // parent's type for the root without adding it yet.
        View root = inflater.inflate(R.layout.activity_cinema_seance, parent, false);
        if (attachToParent) {
            // Requires a non-null parent: with attachToParent true and parent null, this call
            // throws a NullPointerException before bind runs.
            parent.addView(root);
        }
        // Binding happens after the optional attach, so a failed lookup leaves the root already
        // added to parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CinemaSeanceBinding bind(@androidx.annotation.NonNull View rootView) {
        // missingId and the label of the same name form the exit path. Every step names its id
        // first, and any null lookup breaks out to the throw with that name still set.
        String missingId;
        missingId:
        {
            // Lookups run in this fixed order, and that order decides the reported name when
            // several views are absent. If both arr1 and toolbar were missing, the message would
            // name arr1.
            missingId = "appBarLayout";
            AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
            if (appBarLayout == null) {
                break missingId;
            }

            missingId = "arr1";
            ImageView arr1 = rootView.findViewById(R.id.arr1);
            if (arr1 == null) {
                break missingId;
            }

            missingId = "arr2";
            ImageView arr2 = rootView.findViewById(R.id.arr2);
            if (arr2 == null) {
                break missingId;
            }

            missingId = "back";
            ImageView back = rootView.findViewById(R.id.back);
            if (back == null) {
                break missingId;
            }

            missingId = "blackScreen";
            View blackScreen = rootView.findViewById(R.id.blackScreen);
            if (blackScreen == null) {
                break missingId;
            }

            missingId = "btnChangeCity";
            LinearLayout btnChangeCity = rootView.findViewById(R.id.btnChangeCity);
            if (btnChangeCity == null) {
                break missingId;
            }

            missingId = "btnDatePicker";
            RelativeLayout btnDatePicker = rootView.findViewById(R.id.btnDatePicker);
            if (btnDatePicker == null) {
                break missingId;
            }

            missingId = "btnFilmVersion";
            RelativeLayout btnFilmVersion = rootView.findViewById(R.id.btnFilmVersion);
            if (btnFilmVersion == null) {
                break missingId;
            }

            missingId = "btnGoSelectSeat";
            RelativeLayout btnGoSelectSeat = rootView.findViewById(R.id.btnGoSelectSeat);
            if (btnGoSelectSeat == null) {
                break missingId;
            }

            missingId = "ivOrganizationImage";
            ImageView ivOrganizationImage = rootView.findViewById(R.id.ivOrganizationImage);
            if (ivOrganizationImage == null) {
                break missingId;
            }

            missingId = "pickerArea";
            LinearLayout pickerArea = rootView.findViewById(R.id.pickerArea);
            if (pickerArea == null) {
                break missingId;
            }

            missingId = "recCinemaSeance";
            RecyclerView recCinemaSeance = rootView.findViewById(R.id.recCinemaSeance);
            if (recCinemaSeance == null) {
                break missingId;
            }

            missingId = "recSmartMakers";
            RecyclerView recSmartMakers = rootView.findViewById(R.id.recSmartMakers);
            if (recSmartMakers == null) {
                break missingId;
            }

            missingId = "toolbar";
            // The assignment checks the found view against the androidx Toolbar class. A platform
            // android.widget.Toolbar under this id therefore throws ClassCastException here rather
            // than breaking to the named-id message.
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            missingId = "tvBuyEvent";
            TextView tvBuyEvent = rootView.findViewById(R.id.tvBuyEvent);
            if (tvBuyEvent == null) {
                break missingId;
            }

            missingId = "tvCityName";
            TextView tvCityName = rootView.findViewById(R.id.tvCityName);
            if (tvCityName == null) {
                break missingId;
            }

            missingId = "tvDayName";
            TextView tvDayName = rootView.findViewById(R.id.tvDayName);
            if (tvDayName == null) {
                break missingId;
            }

            missingId = "tvDayNumber";
            TextView tvDayNumber = rootView.findViewById(R.id.tvDayNumber);
            if (tvDayNumber == null) {
                break missingId;
            }

            missingId = "tvFilmVersionName";
            TextView tvFilmVersionName = rootView.findViewById(R.id.tvFilmVersionName);
            if (tvFilmVersionName == null) {
                break missingId;
            }

            missingId = "tvMonthName";
            TextView tvMonthName = rootView.findViewById(R.id.tvMonthName);
            if (tvMonthName == null) {
                break missingId;
            }

            missingId = "tvNoContent";
            TextView tvNoContent = rootView.findViewById(R.id.tvNoContent);
            if (tvNoContent == null) {
                break missingId;
            }

            // Last lookup; passing it means every one of the twenty-two ids was found.
            missingId = "tvOrganizationName";
            TextView tvOrganizationName = rootView.findViewById(R.id.tvOrganizationName);
            if (tvOrganizationName == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout. A root of
            // another class fails here with ClassCastException even though every id was found.
            return new CinemaSeanceBinding((RelativeLayout) rootView, appBarLayout, arr1, arr2, back,
                    blackScreen, btnChangeCity, btnDatePicker, btnFilmVersion, btnGoSelectSeat,
                    ivOrganizationImage, pickerArea, recCinemaSeance, recSmartMakers, toolbar,
                    tvBuyEvent, tvCityName, tvDayName, tvDayNumber, tvFilmVersionName, tvMonthName,
                    tvNoContent, tvOrganizationName);
        }
        // Reached only through a break. For example, with tvDayName absent, the message is the
        // fixed prefix followed by tvDayName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
