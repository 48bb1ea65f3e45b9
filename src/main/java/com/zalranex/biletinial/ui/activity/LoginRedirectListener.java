/*
 * Asks a guest to log in before commenting. OK starts the login screen for a result with the
 * "comment" flag set. Closing the popup leaves the user on the comments screen.
 */
package com.zalranex.biletinial.ui.activity;

import android.content.Intent;

import com.zalranex.util.PopupDialogs;

/**
 * "Log in to comment?" popup: OK opens the login screen in comment mode; CommentsActivity reopens
 * the comment sheet when it returns RESULT_OK for request code 1.
 */
class LoginRedirectListener extends PopupDialogs.InfoListener {

    final CommentsActivity activity;

    LoginRedirectListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class).putExtra("comment", true), 1);
    }

    /**
     * No action: closing the popup keeps the user on the comments screen without logging in.
     */
    @Override
    public void onDismiss() {

    }
}
