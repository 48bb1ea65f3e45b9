/*
 * Handles a branch pick from a popup spinner: shows the item's title in the activity's no-content
 * label and loads content for the item's SEO URL.
 */
package com.zalranex.biletinial.ui.activity;

import com.zalranex.biletinial.popups.PopupSpinner;
import com.zalranex.model.PageItem;

class CorporateBranchListener extends PopupSpinner.ProductSelectListener {

    final CorporateActivity activity;

    CorporateBranchListener(CorporateActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSelect(PageItem item) {
        activity.binding.tvNoContent.setText(item.getTitle());
        activity.loadContent(item.getSeoUrl());
    }
}
