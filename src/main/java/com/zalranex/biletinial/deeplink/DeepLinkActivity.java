/*
 * Sends an incoming link either to the in-app router or, when routing is skipped or fails, to
 * other installed apps. onCreate checks the link's last path segment. It then tries DeepLinkRouter
 * with the DeepLinkRoutes table. If neither path handles the link, it calls openWithExternalApps.
 * That method offers the link's data and type to matching activities through a chooser.
 */
package com.zalranex.biletinial.deeplink;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkActivity extends Activity {


    /**
     * Builds one explicit VIEW intent per activity that resolves the link's data and type, leaving
     * out this app's own activities. If no other app matches, no chooser starts and this method
     * does not finish the activity.
     */
    private void openWithExternalApps(Intent intent) {
        final Intent openIntent = new Intent();
        openIntent.setAction(Intent.ACTION_VIEW);
        openIntent.setDataAndType(intent.getData(), intent.getType());

        final PackageManager packageManager = getPackageManager();

        List<ResolveInfo> activities = packageManager.queryIntentActivities(openIntent, 0);
        List<Intent> targetedImageIntents = new ArrayList<>();

        String ourPackageName = getApplicationContext().getPackageName();

        for (ResolveInfo resolveInfo : activities) {
            String targetedPackageName = resolveInfo.activityInfo.packageName;

            // Dont include our own app
            if (ourPackageName.equals(targetedPackageName)) {
                continue;
            }

            Intent targetIntent = new Intent(Intent.ACTION_VIEW);
            targetIntent.setDataAndType(openIntent.getData(), openIntent.getType());
            targetIntent.setPackage(openIntent.getPackage());

            // Pinning each intent to its own component makes the chooser list that exact activity.
            ComponentName componentName = new ComponentName(targetedPackageName, resolveInfo.activityInfo.name);
            targetIntent.setComponent(componentName);

            targetedImageIntents.add(targetIntent);
        }

        if (targetedImageIntents.size() > 0) {
            // The first target becomes the chooser's main intent, and remove(0) keeps it out of
            // the extra list so it is not shown twice. For example, three matches give one main
            // intent and two in EXTRA_INITIAL_INTENTS.
            final Intent chooserIntent = Intent.createChooser(targetedImageIntents.remove(0), "Open with");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedImageIntents.toArray(new Parcelable[]{}));

            startActivity(chooserIntent);
            finish();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Let the router handle the link; if it can't, offer the link to other apps
        if (null == getIntent().getData() || null == getIntent().getData().getLastPathSegment() ||
                !getIntent().getData().getLastPathSegment().equals("")) {
            // A new router and route table are built on every launch, and dispatchFrom reads this
            // activity's own intent.
            BaseDeepLinkDelegate router = new DeepLinkRouter(new DeepLinkRoutes());
            // Finishing on success keeps this pass-through screen out of the back stack.
            if (router.dispatchFrom(this).isSuccessful()) {
                finish();
                return;
            }
        }
        // Reached when the last path segment is empty or when the router reports no successful
        // dispatch.
        openWithExternalApps(getIntent());
    }
}
