/*
 * A single no-argument hook that a caller runs through execute.
 */
package com.zalranex.biletinial.callbacks;

public interface ActionCallback {
    void execute();
}
