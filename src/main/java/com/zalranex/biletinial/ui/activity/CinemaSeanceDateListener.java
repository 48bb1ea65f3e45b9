/*
 * Reacts to a seance date chosen in a popup spinner. It parses the date string with the activity's
 * dateFormat, fills the day, month and weekday labels, stores an isoDateFormat copy in
 * formattedDate and reloads seances. It reads and writes the activity's fields directly, so the
 * formatters and binding must exist before any selection arrives.
 */
package com.zalranex.biletinial.ui.activity;

import android.util.Log;

import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.SeanceDateInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.util.Date;

class CinemaSeanceDateListener extends PopupSpinner.DateItemListener {
    final CinemaSeanceActivity activity;

    CinemaSeanceDateListener(CinemaSeanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(SeanceDateInfo.SeanceDate selectedItem) {
        String dateStr = selectedItem.getSeanceDate();
        try {
            Date date = activity.dateFormat.parse(dateStr);
            activity.binding.tvDayNumber.setText(activity.dayOfMonthFormat.format(date));
            activity.binding.tvMonthName.setText(activity.monthFormat.format(date));
            activity.binding.tvDayName.setText(activity.weekdayFormat.format(date));
            activity.formattedDate = activity.isoDateFormat.format(date);
            Log.i("CinemaSeance", "onSelected: " + activity.formattedDate);
            // Passes the current filmVersionId, so the version last picked through
            // CinemaSeanceSeatListener stays in effect.
            activity.loadSeances(activity.formattedDate, activity.filmVersionId);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
