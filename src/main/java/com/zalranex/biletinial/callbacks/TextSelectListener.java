/*
 * Callback that receives a position together with its orgName string.
 */
package com.zalranex.biletinial.callbacks;

public interface TextSelectListener {
    void onTextSelected(int position, String orgName);
}
