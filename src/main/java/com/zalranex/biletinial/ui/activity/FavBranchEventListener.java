/*
 * Handles a city pick from a popup in FavBranchActivity by showing the city and reloading branches
 * for it; dismissing the popup does nothing.
 */
package com.zalranex.biletinial.ui.activity;

import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.CityPlate;

class FavBranchEventListener extends PopupSpinner.PopupActionListener {

    final FavBranchActivity activity;

    FavBranchEventListener(FavBranchActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onSelect(CityPlate item) {
        activity.binding.tvCityName.setText(item.getCityName());
        activity.binding.tvCityPlaka.setText(item.getPlateNo());
        // Must be set before loadBranches, which reads the city id from selectedCity along with
        // the favorites flag and selected type.
        activity.selectedCity = item;
        activity.loadBranches(activity.favoritesOnly, activity.selectedCity.getCityId(),activity.selectedType);
    }
}
