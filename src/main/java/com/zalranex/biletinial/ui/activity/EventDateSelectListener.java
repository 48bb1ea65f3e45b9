/*
 * Handles a date pick from a popup spinner in EventSliderActivity. It shows the date's
 * description, stores its date string as the activity's selected date, and reloads sessions for
 * the current cinema and the selected event's city.
 */
package com.zalranex.biletinial.ui.activity;

import android.util.Log;

import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.SeanceDate2;

class EventDateSelectListener extends PopupSpinner.CheckItemListener {

    final EventSliderActivity activity;

    EventDateSelectListener(EventSliderActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSelect(SeanceDate2 date) {
        activity.binding.tvDate.setText(date.getSeanceDateDesc());
        activity.selectedDate = date.getSeanceDateStr();
        // The fourth argument to loadSessions is the item's session date when it has one.
        // Otherwise the selected date string is passed twice, so a date without a session date
        // still triggers a load.
        if (date.getSessionDate() != null) {
            activity.loadSessions(activity.cinemaId, activity.selectedEvent.getCityId(),
                    activity.selectedDate, date.getSessionDate());
        } else {
            activity.loadSessions(activity.cinemaId, activity.selectedEvent.getCityId(),
                    activity.selectedDate, activity.selectedDate);
        }
        Log.i("EventSliderAct", "onSelected: " + date.getSessionDate());
    }
}
