/*
 * Handles an organizer-type pick in FavBranchActivity: updates the type icon and label, stores the
 * type id, reloads branches, and publishes the id to AppState.
 */
package com.zalranex.biletinial.ui.activity;

import com.zalranex.biletinial.category.CinemaType;
import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.util.AppState;

class FavBranchSelectListener extends PopupSpinner.SimpleChoiceListener {

    final FavBranchActivity activity;

    FavBranchSelectListener(FavBranchActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSelect(CinemaType item) {
        activity.binding.typeIcon.setImageResource(item.getIconRes());
        activity.binding.tvOrgType.setText(item.getLabel());
        activity.selectedType = item.getId();
        // Relies on selectedCity already being set on the activity, because its city id is read
        // here.
        activity.loadBranches(activity.favoritesOnly, activity.selectedCity.getCityId(), activity.selectedType);
        AppState.selectedOrgTypeId = activity.selectedType;
    }
}
