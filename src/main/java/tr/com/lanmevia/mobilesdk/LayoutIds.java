/*
 * Re-exports the browser screen's layout resource id as a constant.
 */
package tr.com.lanmevia.mobilesdk;

import com.DijitalSahne.Biletinial.R;

public final class LayoutIds {

    public static final int browser_activity = R.layout.browser_activity;
}
