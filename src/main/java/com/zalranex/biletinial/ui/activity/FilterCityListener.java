/*
 * Records a film-type pick in FilterActivity by showing its text and storing its id; nothing is
 * reloaded here.
 */
package com.zalranex.biletinial.ui.activity;

import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.LookupItem;

class FilterCityListener extends PopupSpinner.ValueListener {

    final FilterActivity activity;

    FilterCityListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(LookupItem item) {
        activity.binding.tvType.setText(item.getText());
        activity.selectedFilmTypeId = item.getId();
    }
}
