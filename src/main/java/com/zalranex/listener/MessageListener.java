/*
 * Single-method callback that hands a String message to the implementer.
 */
package com.zalranex.listener;

public interface MessageListener {

    public void onMessage(String message);

}
