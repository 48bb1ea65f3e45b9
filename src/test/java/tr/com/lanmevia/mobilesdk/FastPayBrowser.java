/*
 * Plays the browser for the payment SDK's BrowserActivity in tests: posts the activity's form to
 * the backend and feeds the returned address to the activity's WebViewClient, as if a page had
 * started loading there.
 */
package tr.com.lanmevia.mobilesdk;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zalranex.TestBackend;

/**
 * The browser's part of the SDK's BrowserActivity, whose WebView loads nothing here: posts the activity's form to
 * the FastPay stand-in and hands the address the page sends the browser on to to the activity's WebViewClient.
 */
public final class FastPayBrowser {
    private FastPayBrowser() {
    }

    public static void answer(BrowserActivity browser) {
        // The post address and the form data come from the BrowserParams the SDK put into the
        // activity's intent.
        BrowserParams params = (BrowserParams) browser.getIntent().getSerializableExtra(FastPayConstants.browserParamsExtra);
        String location = TestBackend.post(params.getPostUrl(), params.getPostData());
        WebView view = browser.findViewById(ViewIds.webView);
        shadowOf(view).getWebViewClient().onPageStarted(view, location, null);
    }
}
