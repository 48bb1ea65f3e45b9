package com.zalranex.biletinial.deeplink;

import java.util.Arrays;

public final class DeepLinkRouter extends d.a.a.a {
    public DeepLinkRouter(DeepLinkRoutes rules) {
        super(Arrays.asList(rules));
    }
}
