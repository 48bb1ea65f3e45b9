/*
 * Dialog button listener that only dismisses the dialog it is attached to; the ProfileActivity
 * passed in is ignored.
 */
package com.zalranex.ui.activity;

import android.content.DialogInterface;

/** Dismisses dialog. */
class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(ProfileActivity profileActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
