/*
 * Callback with a single no-argument onReload hook for its caller.
 */
package com.zalranex.biletinial.callbacks;

public interface ReloadListener {
    void onReload();
}
