/*
 * Single-method callback that reports a new int position to the implementer.
 */
package com.zalranex.listener;

public interface PositionListener {

    public void onPositionChanged(int position);

}
