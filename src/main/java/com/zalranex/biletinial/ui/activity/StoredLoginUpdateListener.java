package com.zalranex.biletinial.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zalranex.util.AppPreferences;
import com.zalranex.util.PopupDialogs;

/**
 * Update offer shown after the login with the default user. OK opens the store page of this app;
 * closing the popup continues the start-up as when no update is offered.
 */
class StoredLoginUpdateListener extends PopupDialogs.InfoListener {

    final SplashActivity activity;

    StoredLoginUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    @Override
    public void onDismiss() {
        activity.savedToken = AppPreferences.getInstance(activity).getDefaultUser();
        activity.checkLocationPermission();
    }
}
