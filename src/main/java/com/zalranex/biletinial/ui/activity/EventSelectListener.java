/*
 * Handles a city pick in EventSliderActivity: shows the city name and plate number, stores the
 * item as the selected event, then reloads dates.
 */
package com.zalranex.biletinial.ui.activity;

import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.CityPlate;

class EventSelectListener extends PopupSpinner.ChoiceSelectListener {

    final EventSliderActivity activity;

    EventSelectListener(EventSliderActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSelect(CityPlate item) {
        activity.binding.tvCityName.setText(item.getCityName());
        activity.binding.tvCityPlaka.setText(item.getPlateNo());
        // This must come before loadDates, which reads the city id back from selectedEvent.
        activity.selectedEvent = item;
        activity.loadDates(activity.cinemaId, activity.selectedEvent.getCityId());
    }
}
