/*
 * Hosts a WebView that POSTs form data and watches for a callback URL, then reports the outcome to
 * the FastPay handler that matches the flow. The BrowserParams extra read in onCreate drives
 * everything: its URL and body start the page, its prefix marks the end, and its flow picks
 * callbackHandler, changeAccountHandler or paymentHandler. Reaching the prefix reports isCancelled
 * false with the parsed query parameters, and pressing back reports isCancelled true with a null
 * map. In both cases the activity then closes.
 */
package tr.com.lanmevia.mobilesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class BrowserActivity extends Activity {
    private BrowserParams params;

    @Override
    public void onBackPressed() {
        // Relies on params set in onCreate, so the intent must carry the BrowserParams extra.
        switch (params.getFlow()) {
            case REGISTER:
                FastPay.getInstance().callbackHandler.onFinished(true, null);
                break;
            case CHANGE_PAYMENT_SOURCE:
                FastPay.getInstance().changeAccountHandler.onFinished(true, null);
                break;
            case PAY:
                FastPay.getInstance().paymentHandler.onFinished(true, null);
                break;
            default:
                break;
        }

        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.browser_activity);

        this.params = (BrowserParams) getIntent().getSerializableExtra(FastPayConstants.browserParamsExtra);

        WebView webView = findViewById(ViewIds.webView);

        // Cache and history are cleared so each session starts without earlier pages or a back
        // stack.
        webView.clearCache(true);
        webView.clearHistory();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Only navigations whose URL starts with the callback prefix end the flow; all
                // others load normally.
                if (!url.startsWith(params.getCallbackPrefix())) {
                    super.onPageStarted(view, url, favicon);
                    return;
                }

                // Loading is stopped so the callback page never renders; only its query string is
                // used, as the result.
                view.stopLoading();

                Map<String, String> result = FormParams.parseQuery(url);

                switch (params.getFlow()) {
                    case REGISTER:
                        FastPay.getInstance().callbackHandler.onFinished(false, result);
                        break;
                    case CHANGE_PAYMENT_SOURCE:
                        FastPay.getInstance().changeAccountHandler.onFinished(false, result);
                        break;
                    case PAY:
                        FastPay.getInstance().paymentHandler.onFinished(false, result);
                        break;
                    default:
                        break;
                }

                finish();
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        // getBytes() encodes the body with the platform default charset.
        webView.postUrl(this.params.getPostUrl(), this.params.getPostData().getBytes());
    }
}
