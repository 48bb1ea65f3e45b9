/*
 * Gives every screen the same start and end. After the platform's onCreate it creates the progress
 * loader and the user store; on destroy it dismisses a loader still on screen before the platform
 * tears the activity down. The shared date formatters use the Turkish locale, so every screen
 * parses server values and prints month and weekday names with the same patterns. The nested
 * Preferences reads the same store as UserInfoStore but returns null for a missing key.
 */
package com.zalranex;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.ProgressHelper;
import com.zalranex.util.UserInfoStore;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Base of every activity. Each subclass inflates its binding after super.onCreate, assigns it to
 * binding and calls setContentView itself.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {

    /**
     * Null until the subclass assigns it in its own onCreate; nothing in this base class reads it.
     */
    public B binding;

    /** Loader shown during server calls; made in onCreate and dismissed in onDestroy. */
    public KProgressHUD progressHud;

    /** The stored user name and password ("username", "password"), the same store ApiCallback reads. */
    public Preferences preferences;

    /** Parses the server's date-time values ("2021-03-05T20:30:00"). */
    public SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));

    /** Date-only value sent to the server. */
    public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr"));

    /** Parses the seance dates of the date picker ("05-03-2021"). */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", new Locale("tr"));

    /** Long display date, also the group label of the event calendar. */
    public SimpleDateFormat longDateFormat = new SimpleDateFormat("d MMMM yyyy EEEE", new Locale("tr"));

    /** Day-number, month-name and weekday labels of a date block. */
    public SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("dd", new Locale("tr"));
    /**
     * With the Turkish locale, MMMM and EEEE print Turkish month and weekday names.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", new Locale("tr"));
    public SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", new Locale("tr"));

    /** Parses the selected seance's date ("5.03.2021 20:30:00"). */
    public SimpleDateFormat inputFormat = new SimpleDateFormat("d.MM.yyyy HH:mm:ss", new Locale("tr"));

    /** Hour label of a date block. */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));

    /** Date and time of a ticket. */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("tr"));

    /**
     * Subclasses must call this before using progressHud or preferences, which are created only
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform's onCreate runs first so the activity is attached as a Context before the
        // loader and the store are built from it.
        super.onCreate(savedInstanceState);
        progressHud = ProgressHelper.createLoader(this);
        preferences = new Preferences(this);
    }

    /**
     * Asks AppPreferences.getInstance on every call; no reference is kept in a field.
     */
    public AppPreferences getActivityHelper() {
        return AppPreferences.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a loader that is still showing before super.onDestroy keeps its dialog from
        // outliving the window it was attached to.
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();
        super.onDestroy();
    }

    /**
     * The encrypted store of UserInfoStore, read without its empty-string default.
     */
    public static class Preferences extends UserInfoStore {

        public Preferences(Context context) {
            super(context);
        }

        /** Returns null when nothing is stored under key. */
        public String getString(String key) {
            // Reads the inherited store field directly, bypassing UserInfoStore's defaulting read.
            return store.getValue(key);
        }

        /** A null value removes the key. */
        public void putString(String key, String value) {
            store.putValue(key, value);
        }
    }
}
