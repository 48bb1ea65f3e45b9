/*
 * Handles a film version chosen in a popup spinner by storing its id on the activity, showing its
 * name and reloading seances.
 */
package com.zalranex.biletinial.ui.activity;

import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.SeanceDateInfo;

class CinemaSeanceSeatListener extends PopupSpinner.OptionListener {
    final CinemaSeanceActivity activity;

    CinemaSeanceSeatListener(CinemaSeanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(SeanceDateInfo.FilmVersion selectedItem) {
        activity.filmVersionId = selectedItem.getFilmVersionId();
        activity.binding.tvFilmVersionName.setText(selectedItem.getName());
        // Reuses formattedDate from the last date selection, so a version change keeps the chosen
        // day.
        activity.loadSeances(activity.formattedDate, activity.filmVersionId);
    }
}
