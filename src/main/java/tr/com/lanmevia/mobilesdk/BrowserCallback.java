/*
 * Reports how a browser flow ended: cancelled, or finished with its callback parameters.
 */
package tr.com.lanmevia.mobilesdk;

import java.util.Map;

interface BrowserCallback {
    void onFinished(boolean isCancelled, Map<String, String> params);
}
