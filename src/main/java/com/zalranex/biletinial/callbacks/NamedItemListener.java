/*
 * Callback that receives a selected NamedItem through onItemSelected.
 */
package com.zalranex.biletinial.callbacks;

import com.zalranex.model.NamedItem;

public interface NamedItemListener {
    void onItemSelected(NamedItem item);
}
