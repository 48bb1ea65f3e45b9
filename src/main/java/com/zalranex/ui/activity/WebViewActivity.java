/*
 * Opens a wallet payment page by loading a locally built HTML form into the WebView. The form
 * submits itself on load, posting the user id, amount and card details taken from the intent.
 * onCreate must copy the extras into the card fields before calling clearActivityReference, which
 * builds the form from them, sets up the WebView and starts the load. A progress bar follows the
 * load, and a ten-second timer hides the page if no page has finished by then.
 */
package com.zalranex.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.BaseActivity;
import com.zalranex.binding.ActivityWebViewBinding;
import com.zalranex.util.AppState;
import com.zalranex.util.AppUtils;
import com.zalranex.util.ReviewHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * An activity for displaying a WebView that loads an HTML page whose form is
 * submitted by POST on load, sending the card details from the intent extras to the wallet payment page.
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {

    /**
     * Card fields default to empty, but a missing extra replaces them with null, because
     * Bundle.getString returns null for an absent key.
     */
    String cardName = "";
    String cardNumber = "";
    String cardExpiryDate = "";
    String cardSecurityNumber = "";
    String amount = "";


    private void clearActivityReference() {
        String userStr = AppState.userId;
        String amount = this.amount;
        String cardNameT = this.cardName;
        String cardNumberT = this.cardNumber;
        String cardExpiryT = this.cardExpiryDate;
        String cardCvvT = this.cardSecurityNumber;
        // isSupported chooses between the two payment hosts. A set api.baseUrl system property
        // overrides both and must end with a slash, since payment/Wallet is appended directly.
        String url = ReviewHelper.isSupported() ? "https://dev-web.tickets.example/payment/Wallet" : "https://tickets.example/payment/Wallet";
        if (System.getProperty("api.baseUrl") != null) url = System.getProperty("api.baseUrl") + "payment/Wallet";
        // Each hidden field except amount carries base64Encode(value) immediately followed by
        // md5(value); amount is inserted as is. The body's onload submits frmPayment, so the POST
        // happens without any user action.
        final String postData =
                "<html>" +

                        "<head>" +
                        "</head>" +
                        "<body onload='frmPayment.submit()'>" +
                        "<form id='frmPayment' action='" + url + "' method='POST'>" +


                        "<input name='userStr' id='userStr' type='hidden' value='" + AppUtils.base64Encode(userStr) + AppUtils.md5(userStr) + "' />" +
                        "<input name='amount' id='amount' type='hidden' value='" + amount + "' />" +
                        "<input name='cardNameT' id='cardNameT' type='hidden' value='" + AppUtils.base64Encode(cardNameT) + AppUtils.md5(cardNameT) + "' />" +
                        "<input name='cardNumberT' id='cardNumberT' type='hidden' value='" + AppUtils.base64Encode(cardNumberT) + AppUtils.md5(cardNumberT) + "' />" +
                        "<input name='cardExpiryT' id='cardExpiryT' type='hidden' value='" + AppUtils.base64Encode(cardExpiryT) + AppUtils.md5(cardExpiryT) + "' />" +
                        "<input name='cardCvvT' id='cardCvvT' type='hidden' value='" + AppUtils.base64Encode(cardCvvT) + AppUtils.md5(cardCvvT) + "' />" +


                        "</form>" +
                        "</body>" +
                        "</html>";

        Log.i("WebAct", "afterInjection");

        binding.webView.setWebChromeClient(new WebChromeClient(){
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown while a load is under way, tracks each progress value and is
                // hidden again at 100.
                if (newProgress < 100 && binding.progressBar.getVisibility() == View.GONE){
                    binding.progressBar.setVisibility(View.VISIBLE);
                }


                binding.progressBar.setProgress(newProgress);
                if(newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                }

            }
        });
        WebViewClient k = new WebViewClient() {
            // Starts true and becomes false when the first page finishes; it is never set back to
            // true.
            boolean loading = true;

            @Override
            public void onPageFinished(WebView view, String url) {
                loading = false;
                Log.i("WebAct", "onPageFinished: " + url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Hides the page if no page has finished loading within 10 seconds
                Runnable task = new Runnable() {

                    @Override
                    public void run() {
                        // Each page start schedules this check 10,000 ms later on the current
                        // thread's looper. If no page has finished by then, a timeout toast
                        // appears, the WebView and close button are hidden and about:blank is
                        // loaded. Once any page has finished, later checks do nothing.
                        if (loading) {
                            Toast.makeText(WebViewActivity.this, R.string.sayfa_zaman_asimi, Toast.LENGTH_LONG).show();
                            binding.webView.setVisibility(View.GONE);
                            binding.closeButton.setVisibility(View.GONE);
                            binding.webView.loadUrl("about:blank");
                        }
                    }
                };

                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(task, 10000);


            }
        };

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(k);
        class MyJavaScriptInterface {
            public MyJavaScriptInterface(WebViewActivity webViewActivity) {

            }

            /**
             * Page scripts can call HTMLOUT.processHTML with markup, which is parsed with Jsoup
             * and handed to ReviewHelper.consume.
             */
            @JavascriptInterface
            public void processHTML(String html) {
                Element doc = Jsoup.parse(html);


                doc.getAllElements();

                ReviewHelper.consume(doc);
            }
        }

        binding.webView.addJavascriptInterface(new MyJavaScriptInterface(this), "HTMLOUT");
        // The form is loaded with the payment URL as its base URL, so the page runs under that
        // origin.
        binding.webView.loadDataWithBaseURL(url, postData, "text/html", "UTF-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set twice; the second setContentView, with the binding root, replaces the
        // first, and its views are the ones used afterwards.
        setContentView(R.layout.activity_web_view);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater()); //inflate binding
        setContentView(binding.getRoot()); //set layout

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            cardName = bundle.getString("cardName");
            cardNumber = bundle.getString("cardNumber");
            cardExpiryDate = bundle.getString("cardExpiredDate");
            cardSecurityNumber = bundle.getString("cardSecurityNumber");
            amount = bundle.getString("amount");

        }
        // Must run after the extras are copied, since the form reads its values from these fields
        // at this point.
        clearActivityReference();
    }
}
