/*
 * Single-method callback that delivers one Seat as a result.
 */
package com.zalranex.listener;

import com.zalranex.model.Seat;

public interface ResultListener {
    public void onResult(Seat seat);
}
