/*
 * Link dispatcher whose only registry is the DeepLinkRoutes table passed to its constructor.
 */
package com.zalranex.biletinial.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class DeepLinkRouter extends BaseDeepLinkDelegate {
    public DeepLinkRouter(DeepLinkRoutes rules) {
        super(Arrays.asList(rules));
    }
}
