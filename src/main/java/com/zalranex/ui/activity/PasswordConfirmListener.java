/*
 * Click handler for a password confirmation dialog that compares the typed text with the value
 * ProfileActivity's preferences hold under "password". Only an exact, case-sensitive match calls
 * deleteAccount. Any other input shows a non-cancelable error alert whose button just closes it.
 */
package com.zalranex.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.DijitalSahne.Biletinial.R;

/** Calls deleteAccount if the entered password matches the stored one, else shows an error. */
class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final EditText passwordField;
    final ProfileActivity profileActivity;

    PasswordConfirmListener(ProfileActivity profileActivity, EditText passwordField) {
        this.profileActivity = profileActivity;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Check password first
        String filledPassword = passwordField.getText().toString();
        // equals is called on the typed string, so a null stored value cannot throw here and is
        // treated as a mismatch.
        if (filledPassword.equals(profileActivity.preferences.getString("password"))) {
            // Password matches
            profileActivity.deleteAccount();
        } else {
            // Show incorrect password message.
            new AlertDialog.Builder(profileActivity)
                    .setMessage("Hatalı şifre")
                    .setPositiveButton(R.string.tamam,  (dialog2, which) -> dialog2.dismiss())
                    .setCancelable(false)
                    .show();
        }
    }
}
