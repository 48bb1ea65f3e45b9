// Stand-in for com.airbnb.deeplinkdispatch.DeepLinkResult (DeepLinkDispatch 5.x, Android part,
// which the served deeplinkdispatch-base jar lacks): the outcome of resolving one deep link.
package com.airbnb.deeplinkdispatch;

import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

/**
 * This stub has no error message. DeepLinkDispatch's result also says why a link failed.
 */
public final class DeepLinkResult {

    private final boolean isSuccessful;
    private final Intent intent;
    private final TaskStackBuilder taskStackBuilder;

    public DeepLinkResult(boolean isSuccessful, Intent intent, TaskStackBuilder taskStackBuilder) {
        this.isSuccessful = isSuccessful;
        this.intent = intent;
        this.taskStackBuilder = taskStackBuilder;
    }

    /** True when a route matched and an intent to open it was built. */
    public boolean isSuccessful() {
        return isSuccessful;
    }

    /** The intent that opens the matched screen, or null without a match. */
    public Intent getIntent() {
        return intent;
    }

    /** A task stack to start instead of the intent; null for routes to an activity class. */
    public TaskStackBuilder getTaskStackBuilder() {
        return taskStackBuilder;
    }
}
