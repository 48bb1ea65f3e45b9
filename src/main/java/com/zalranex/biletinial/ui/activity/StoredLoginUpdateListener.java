/*
 * Same update popup as its parent, except that dismissing it always continues with the default
 * user.
 */
package com.zalranex.biletinial.ui.activity;

import com.zalranex.util.AppPreferences;

/**
 * Update offer shown after the login with the default user. OK opens the store page of this app,
 * as after the login with user name and password; closing the popup continues the start-up as when
 * no update is offered.
 */
class StoredLoginUpdateListener extends CredentialLoginUpdateListener {

    StoredLoginUpdateListener(SplashActivity activity) {
        super(activity);
    }

    @Override
    public void onDismiss() {
        // Unlike the parent, this never looks at the stored password or user name.
        activity.savedToken = AppPreferences.getInstance(activity).getDefaultUser();
        activity.checkLocationPermission();
    }
}
