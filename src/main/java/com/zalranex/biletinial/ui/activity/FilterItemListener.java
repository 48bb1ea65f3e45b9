package com.zalranex.biletinial.ui.activity;

import android.graphics.PorterDuff;
import android.widget.TextView;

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
        activity.binding.orgTypeText.setText(item.getName());
        activity.selectedOrgType = item.getTypeId();
        activity.loadCinemaBranches(activity.selectedCity.getCityId(), activity.selectedOrgType);
        activity.loadFilmTypes(activity.selectedCity.getCityId(), activity.selectedOrgType);
        activity.loadScreeningDates(activity.selectedCity.getCityId(), activity.selectedOrgType);
        activity.binding.orgTypeNameText.setText(item.getName().toUpperCase());
        activity.binding.calendarIcon.setColorFilter(c.h.j.a.a(activity, R.color.white), PorterDuff.Mode.SRC_IN);
        activity.binding.calendarIcon.setBackgroundResource(R.drawable.rect_filter_items);
        TextView[] tabs = {new TextView(activity), activity.binding.tomorrowText, activity.binding.todayText, activity.binding.weekendText};
        activity.highlightTab(tabs);
        activity.dateType = 0;
        activity.selectedBranches.clear();
        activity.selectedFilmTypeId = -1;
        activity.binding.typeText.setText("TÜMÜ");
    }
}
