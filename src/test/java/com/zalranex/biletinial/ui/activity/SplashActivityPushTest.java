/*
 * Drives the start screen with the two kinds of push it receives: intents whose action names a
 * custom push type and carry extras, and OneSignal opened-notification results passed to the
 * library's static handler. setUp starts the test back end and fixes the device position before
 * each test. Each test then launches or follows activities until a predicate on the reached screen
 * holds, and checks where the push led: ticket detail, a main-screen tab, organization detail or
 * the home page. Stored coupon and organization data are read back from AppPreferences, so routing
 * is checked by its stored effects as well as by the screen reached.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalranex.TestBackend;
import com.zalranex.ui.activity.TicketDetailActivity;
import com.zalranex.util.AppPreferences;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pushes the system and OneSignal hand to the app's start screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityPushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @Test
    public void ticketPushOpensTheTicket() {
        // Remembers a member's credentials before launch, so the start signs in as that member
        // rather than as the guest before the ticket push is handled.
        TestBackend.remember("hesap@tickets.test", "Hesap.2024");
        Intent push = new Intent("CustomCheckTicketControlPush").setClass(app, SplashActivity.class).putExtra("reservationNumber", "BLT4Y7K2");
        // launch drives the app from the push until the predicate holds on a started activity; the
        // reservation number given as an extra must reach the detail's number field.
        TicketDetailActivity detail = (TicketDetailActivity) TestBackend.launch(push, a -> a instanceof TicketDetailActivity);
        assertEquals("BLT4Y7K2", detail.binding.pnrNumber.getText().toString());
    }

    @Test
    public void openedNotificationIsRoutedAsALinkAndKeepsItsCoupon() throws Exception {
        // Starts from the normal launcher intent, so a start screen is already up when the
        // notification is opened.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        JSONObject data = new JSONObject().put("seo_url", "https://ticketsite.example/tiyatro")
                .put("coupon_code", "YAZ50").put("coupon_type", "1").put("coupon_value", "50");
        // Calls the handler held by OneSignal, the entry the library uses when a notification is
        // opened; where that handler sends the app is checked next.
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(data)));
        // the routed link comes back to the start screen on top (singleTop)
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), routed.getComponent().getClassName());
        // Hands the routed intent to the running start screen as a new intent, as a singleTop
        // activity receives it, instead of creating a second instance.
        splash.newIntent(routed);
        // The link leads to the main screen with tab index 1 selected; waiting for that also gives
        // the coupon time to be stored before it is read.
        TestBackend.follow(splash.get(), a -> a instanceof MainActivity && ((MainActivity) a).binding.tabLayout.getSelectedTabPosition() == 1);
        assertEquals("YAZ50", AppPreferences.getInstance(app).getCouponIds().get(0).getCouponCode());
    }

    @Test
    public void openedNotificationWithoutDataLeavesTheStartAsItIs() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // With null data the normal start must go on: follow only waits for the main screen an
        // untouched start reaches.
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(null)));
        TestBackend.follow(splash.get(), a -> a instanceof MainActivity);
    }

    @Test
    public void commentPushOpensTheFilmWithItsComments() {
        Intent push = new Intent("CustomAddCommentPush").setClass(app, SplashActivity.class)
                .putExtra("organizerType", "1").putExtra("organizationSeoUrl", "sessiz-liman");
        // launchUntil returns the intent that starts OrgDetailActivity; its notification_type
        // extra must carry the push action so the detail knows it came from a comment push.
        Intent detail = TestBackend.launchUntil(push, TestBackend.opens(OrgDetailActivity.class));
        assertEquals("CustomAddCommentPush", detail.getStringExtra("notification_type"));
        assertEquals("Sessiz Liman", AppPreferences.getInstance(app).getCommonOrganization().getName());
    }

    @Test
    public void commentPushWithAnUnknownOrganizerTypeOpensTheHomePage() {
        Intent push = new Intent("CustomAddCommentPush").setClass(app, SplashActivity.class)
                .putExtra("organizerType", "x").putExtra("organizationSeoUrl", "sessiz-liman");
        // listsLoaded waits until the home page's lists show content, so an unknown organizer type
        // is checked to reach a usable home page, not just a started MainActivity.
        TestBackend.launch(push, a -> a instanceof MainActivity && TestBackend.listsLoaded(a.getWindow().getDecorView()));
    }
}
