/*
 * Wraps SecurePrefs over the "user-info" file with encrypted key names, and turns a missing entry
 * into "" so callers can test it with isEmpty. Passing null to setValue deletes the entry.
 */
package com.zalranex.util;

import android.content.Context;

public class UserInfoStore {

    protected SecurePrefs store;

    public UserInfoStore(Context context){
        store = new SecurePrefs(context, "user-info", "REPLACE_WITH_PREFS_SECRET", true);
    }

    public String getValue(String key) {
        String value = store.getValue(key);
        if (value == null) {
            value = "";
        }
        return value;
    }

    public void setValue(String key, String value) {
        store.putValue(key, value);
    }
}
