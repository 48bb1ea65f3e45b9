/*
 * Handles the update popup after a user-name-and-password login. OK tries the store app first and
 * falls back to the store's web page. Closing the popup picks the user name for savedToken and
 * then continues with the location-permission step. The activity field is shared with
 * StoredLoginUpdateListener, which keeps the same OK action and replaces only the dismiss path.
 */
package com.zalranex.biletinial.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zalranex.util.AppPreferences;
import com.zalranex.util.PopupDialogs;

/**
 * Update offer shown after the login with user name and password. OK opens the store page of this
 * app; closing the popup continues the start-up as when no update is offered.
 */
class CredentialLoginUpdateListener extends PopupDialogs.InfoListener {

    final SplashActivity activity;

    CredentialLoginUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        try {
            // The market scheme is handled only when a store app is installed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // With no handler for the market scheme, startActivity throws
            // ActivityNotFoundException, and the same page is opened as a web link instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    @Override
    public void onDismiss() {
        // The same user name the login was made with: the stored one when a password is stored,
        // else the default user.
        String password = activity.preferences.getString("password");
        // An empty stored password counts the same as none.
        if (password == null || password.equals("")) {
            activity.savedToken = AppPreferences.getInstance(activity).getDefaultUser();
        } else {
            activity.savedToken = activity.preferences.getString("username");
        }
        // Runs only after savedToken is set, so the next start-up step sees the chosen user name.
        activity.checkLocationPermission();
    }
}
