// Stand-in for com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate (DeepLinkDispatch 5.x, Android
// part, which the served deeplinkdispatch-base jar lacks): looks the link of an intent up in the
// registries and opens the activity of the matching route.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {

    private final List<? extends BaseRegistry> registries;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this.registries = registries;
    }

    /**
     * Resolves the data uri of the activity's intent and, on a match, starts the route's screen.
     */
    public DeepLinkResult dispatchFrom(Activity activity) {
        Intent sourceIntent = activity.getIntent();
        DeepLinkEntry entry = null;
        if (sourceIntent != null && sourceIntent.getData() != null) {
            entry = findEntry(sourceIntent.getData().toString());
        }
        DeepLinkResult result = createResult(activity, sourceIntent, entry);
        // No local broadcast of the outcome is sent here, unlike DeepLinkDispatch, which
        // broadcasts every success or failure through LocalBroadcastManager to receivers
        // registered for DeepLinkHandler.ACTION.
        if (result.isSuccessful()) {
            if (result.getTaskStackBuilder() != null) {
                result.getTaskStackBuilder().startActivities();
            } else {
                activity.startActivity(result.getIntent());
            }
        }
        return result;
    }

    /**
     * Builds, without starting it, the intent that opens the screen of deeplinkEntry for the data
     * uri of sourceIntent. The intent keeps the source's extras and action and carries the uri
     * parameters as string extras, the uri under DeepLink.URI and DeepLink.IS_DEEP_LINK = true.
     * A null entry gives an unsuccessful result.
     */
    public DeepLinkResult createResult(Activity activity, Intent sourceIntent, DeepLinkEntry deeplinkEntry) {
        // Only entries of type CLASS can succeed in this stub. DeepLinkDispatch also calls the
        // static method of a METHOD entry and uses the Intent or TaskStackBuilder it returns.
        if (deeplinkEntry == null || sourceIntent == null || sourceIntent.getData() == null
                || deeplinkEntry.getType() != DeepLinkEntry.Type.CLASS) {
            return new DeepLinkResult(false, null, null);
        }
        Uri uri = sourceIntent.getData();
        DeepLinkUri deepLinkUri = DeepLinkUri.parse(uri.toString());

        Bundle parameters = new Bundle();
        if (sourceIntent.getExtras() != null) {
            parameters.putAll(sourceIntent.getExtras());
        }
        Map<String, String> pathParameters = deeplinkEntry.getParameters(deepLinkUri);
        for (Map.Entry<String, String> parameter : pathParameters.entrySet()) {
            parameters.putString(parameter.getKey(), parameter.getValue());
        }
        for (String name : deepLinkUri.queryParameterNames()) {
            List<String> values = deepLinkUri.queryParameterValues(name);
            if (!values.isEmpty()) {
                parameters.putString(name, values.get(0));
            }
        }
        parameters.putBoolean(DeepLink.IS_DEEP_LINK, true);
        parameters.putString(DeepLink.URI, uri.toString());

        Intent intent = new Intent(activity, deeplinkEntry.getActivityClass());
        intent.setAction(sourceIntent.getAction());
        intent.setData(uri);
        intent.putExtras(parameters);
        return new DeepLinkResult(true, intent, null);
    }

    /**
     * The first registry entry that matches uriString.
     */
    private DeepLinkEntry findEntry(String uriString) {
        DeepLinkUri deepLinkUri = DeepLinkUri.parse(uriString);
        if (deepLinkUri == null) {
            return null;
        }
        for (BaseRegistry registry : registries) {
            DeepLinkEntry entry = registry.idxMatch(deepLinkUri);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }
}
