/*
 * Serializable bundle passed as an intent extra to BrowserActivity: the URL and body to POST, the
 * URL prefix that ends the flow, and the flow whose handler gets the result.
 */
package tr.com.lanmevia.mobilesdk;

import java.io.Serializable;

class BrowserParams implements Serializable {
    private PaymentFlow flow;
    private String postData;
    private String postUrl;
    private String callbackPrefix;

    /**
     * Arguments come in a different order than the fields are declared.
     */
    BrowserParams(String callbackPrefix, String postUrl, String postData, PaymentFlow flow) {
        this.callbackPrefix = callbackPrefix;
        this.postUrl = postUrl;
        this.postData = postData;
        this.flow = flow;
    }

    PaymentFlow getFlow() {
        return flow;
    }

    String getPostData() {
        return postData;
    }

    String getPostUrl() {
        return postUrl;
    }

    String getCallbackPrefix() {
        return callbackPrefix;
    }
}
