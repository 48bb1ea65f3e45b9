/*
 * Callback that receives the seance id of a selected session.
 */
package com.zalranex.biletinial.callbacks;

public interface SessionSelectListener {
    void onSessionSelected(Integer seanceId);
}
