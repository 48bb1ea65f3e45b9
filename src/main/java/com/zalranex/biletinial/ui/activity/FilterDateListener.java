/*
 * Handles a seance date chosen in the filter popup. It switches the activity to its custom date
 * type and turns the date-time string into a date-only customDate. It then tints the calendar icon
 * yellow and hands the date tabs to highlightTab.
 */
package com.zalranex.biletinial.ui.activity;

import android.graphics.PorterDuff;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.SeanceDate;

import java.text.ParseException;
import java.util.Date;

class FilterDateListener extends PopupSpinner.ListItemListener {
    final FilterActivity activity;

    FilterDateListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(SeanceDate selectedItem) {
        activity.dateType = activity.dateTypeCustom;
        try {
            Date date = activity.isoDateTimeFormat.parse(selectedItem.getSeanceDate());
            activity.customDate = activity.isoDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        activity.binding.calendarIcon.setColorFilter(ContextCompat.getColor(activity, R.color.yellow), PorterDuff.Mode.SRC_IN);
        activity.binding.calendarIcon.setBackgroundResource(R.drawable.rect_filter_items_yellow);
        // The first array slot gets a new TextView that is not in the layout; the three layout
        // tabs follow in the order tomorrow, today, weekend.
        activity.highlightTab(new TextView[]{new TextView(activity),
                activity.binding.tvTomorrow,
                activity.binding.tvToday,
                activity.binding.tvWeekend
        });
    }
}
