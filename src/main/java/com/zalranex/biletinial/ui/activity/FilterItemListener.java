/*
 * Handles an organizer-type pick in FilterActivity. It stores the type id, then reloads branches,
 * film types and screening dates for the current city and that type. It restyles the calendar icon
 * and date tabs, and resets the date type, branch selection and film type, so filters chosen under
 * the previous type don't carry over.
 */
package com.zalranex.biletinial.ui.activity;

import android.graphics.PorterDuff;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.biletinial.popups.PopupSpinner;

class FilterItemListener extends PopupSpinner.SimpleChoiceListener {

    final FilterActivity activity;

    FilterItemListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(CinemaType item) {
        activity.binding.tvOrgType.setText(item.getLabel());
        activity.selectedOrgType = item.getId();
        // All three loads read activity.selectedCity, so a city must be selected before this
        // listener fires.
        activity.loadCinemaBranches(activity.selectedCity.getCityId(), activity.selectedOrgType);
        activity.loadFilmTypes(activity.selectedCity.getCityId(), activity.selectedOrgType);
        activity.loadScreeningDates(activity.selectedCity.getCityId(), activity.selectedOrgType);
        activity.binding.tvOrgTypeName.setText(item.getLabel().toUpperCase());
        activity.binding.calendarIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
        activity.binding.calendarIcon.setBackgroundResource(R.drawable.rect_filter_items);
        // A fresh TextView fills the first slot of the tab array passed to highlightTab, ahead of
        // the three real date tabs.
        TextView[] tabs = {new TextView(activity), activity.binding.tvTomorrow, activity.binding.tvToday, activity.binding.tvWeekend};
        activity.highlightTab(tabs);
        activity.dateType = 0;
        activity.selectedBranches.clear();
        // -1 together with the "TÜMÜ" label is the film-type state meant when nothing specific is
        // chosen.
        activity.selectedFilmTypeId = -1;
        activity.binding.tvType.setText("TÜMÜ");
    }
}
