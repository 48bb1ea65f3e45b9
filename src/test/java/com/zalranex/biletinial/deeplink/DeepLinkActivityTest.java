/*
 * Opens web links through the app's manifest filters and checks where each one lands. The check is
 * either a screen reached by launch or the first matching intent caught by launchUntil without
 * starting it. Every test has the server and a fixed device position. Some first run a normal
 * start so the cities are cached, or store credentials so the link is handled for a signed-in
 * account. Expected numbers, tokens and names are the values the back end serves.
 */
package com.zalranex.biletinial.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalranex.TestBackend;
import com.zalranex.biletinial.ui.activity.ActivationActivity;
import com.zalranex.biletinial.ui.activity.EventSliderActivity;
import com.zalranex.biletinial.ui.activity.FestDetailActivity;
import com.zalranex.biletinial.ui.activity.MainActivity;
import com.zalranex.biletinial.ui.activity.MenuActivity;
import com.zalranex.biletinial.ui.activity.OrgDetailActivity;
import com.zalranex.biletinial.ui.activity.ResetPasswordConfirmActivity;
import com.zalranex.biletinial.ui.activity.ShowAllOrgActivity;
import com.zalranex.model.CityPlate;
import com.zalranex.ui.activity.TicketDetailActivity;
import com.zalranex.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    @Before
    public void setUp() {
        // Every test needs the server properties and the location in place before its first
        // activity is created.
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** A link the user opens: the system hands it to the app's activity whose filter takes it. */
    private static Intent link(String url) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity picks the activity whose manifest filter accepts this VIEW and BROWSABLE
        // intent. The intent is then made explicit so that create can load the class. This relies
        // on some filter taking the link.
        ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        return intent.setClassName(target.packageName, target.name);
    }

    /** The app was opened before: its home page cached the cities, which a film or city link is looked up in. */
    private static void openedBefore() {
        // The waits differ: startApp ends when a list has items, and the cached city list may come
        // later, so it gets its own wait.
        TestBackend.startApp();
        TestBackend.runUntil(() -> AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getCityAllList() != null);
    }

    private static String ticketOpenedBy(String url) {
        // Credentials are stored before the link is opened, so it is handled for a signed-in
        // account. The wait ends as soon as the ticket screen is on top.
        TestBackend.remember("hesap@tickets.test", "Hesap.2024");
        TicketDetailActivity detail = (TicketDetailActivity) TestBackend.launch(link(url), a -> a instanceof TicketDetailActivity);
        return detail.binding.pnrNumber.getText().toString();
    }

    @Test
    public void ticketLinkOpensTheMembersTicket() {
        // The ticket-check link and the key link below must both lead to the same ticket number.
        assertEquals("BLT4Y7K2", ticketOpenedBy("https://www.ticketsite.example/biletkontrol/BLT4Y7K2"));
    }

    @Test
    public void keyLinkOpensTheTicketOfItsKey() {
        assertEquals("BLT4Y7K2", ticketOpenedBy("http://ticketsite.example/e/h7x2q9mw"));
    }

    @Test
    public void ticketLinkSendsAGuestToTheMenu() {
        // With no remembered credentials the link must end on the menu, or launch fails on
        // timeout.
        TestBackend.launch(link("https://ticketsite.example/biletkontrol/BLT4Y7K2"), a -> a instanceof MenuActivity);
    }

    @Test
    public void activationLinkOpensTheActivationScreen() {
        // The activation screen itself never runs; only the token it would receive in
        // deepLinkToken is checked.
        Intent activation = TestBackend.launchUntil(link("https://ticketsite.example/WebLogin/Activate?token=x1y2"),
                TestBackend.opens(ActivationActivity.class));
        assertEquals("x1y2", activation.getStringExtra("deepLinkToken"));
    }

    @Test
    public void resetLinkOpensTheNewPasswordScreen() {
        Intent reset = TestBackend.launchUntil(link("http://www.ticketsite.example/WebLogin/PassResetConfirm?token=r5s6"),
                TestBackend.opens(ResetPasswordConfirmActivity.class));
        assertEquals("r5s6", reset.getStringExtra("resetPwToken"));
    }

    @Test
    public void categoryLinkSelectsItsTab() {
        // Done when MainActivity is on top with its second tab, index 1, selected.
        TestBackend.launch(link("https://ticketsite.example/tiyatro"),
                a -> a instanceof MainActivity && ((MainActivity) a).binding.tabLayout.getSelectedTabPosition() == 1);
    }

    @Test
    public void unknownCategoryLinkOpensTheWebsite() {
        // The browser intent is caught by its selector. The asserted address keeps the link's path
        // on a different host.
        Intent website = TestBackend.launchUntil(link("https://ticketsite.example/muzikal"), i -> i.getSelector() != null);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://tickets.example/muzikal", website.getDataString());
    }

    @Test
    public void filmLinkOpensTheFilmsDetail() {
        // The film link needs the cached cities. The detail intent must carry the film's genre and
        // city, and the film must be stored as the common organization.
        openedBefore();
        Intent detail = TestBackend.launchUntil(link("https://ticketsite.example/sinema/sessiz-liman"), TestBackend.opens(OrgDetailActivity.class));
        assertEquals("Dram", detail.getStringExtra("filmTypes"));
        assertEquals(77, ((CityPlate) detail.getParcelableExtra("selectedCity")).getCityId().intValue());
        assertEquals("Sessiz Liman", AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getCommonOrganization().getName());
    }

    @Test
    public void cityLinkOpensTheCitysGrid() {
        openedBefore();
        Intent grid = TestBackend.launchUntil(link("https://ticketsite.example/sinema/ankara"), TestBackend.opens(ShowAllOrgActivity.class));
        // The city part of the path is passed on as the same text in isDeepCity, not as an id.
        assertEquals("ankara", grid.getStringExtra("isDeepCity"));
    }

    @Test
    public void eventLinksOpenTheCalendarTheGroupTheFestivalOrTheWebsite() {
        // Four event links run in a row. Each launchUntil clears queued intents first, so one
        // link's leftovers cannot satisfy the next.
        Intent calendar = TestBackend.launchUntil(link("https://ticketsite.example/etkinlik-takvimi/devlet-opera-ve-balesi"),
                TestBackend.opens(EventSliderActivity.class));
        assertEquals(12, calendar.getIntExtra("cinemaId", 0));
        Intent group = TestBackend.launchUntil(link("https://ticketsite.example/etkinlikleri/yaz-festivali"),
                TestBackend.opens(ShowAllOrgActivity.class));
        assertEquals("7", group.getStringExtra("EventGroupId"));
        Intent festival = TestBackend.launchUntil(link("https://ticketsite.example/etkinlikleri/kupon-festivali"),
                TestBackend.opens(FestDetailActivity.class));
        // The festival page address is built on the configured API base URL, which start pointed
        // at the server.
        assertEquals(System.getProperty("api.baseUrl") + "festival", festival.getStringExtra("page_url"));
        Intent website = TestBackend.launchUntil(link("https://ticketsite.example/etkinlikleri/gecmis-festival"), i -> i.getSelector() != null);
        assertEquals("https://tickets.example/etkinlikleri/gecmis-festival", website.getDataString());
    }

    @Test
    public void linkWithoutARouteIsOfferedToOtherApps() {
        Intent intent = link("https://ticketsite.example/sinema/sessiz-liman/yorumlar");
        // A browser is registered for the plain VIEW intent on the link's data, so the app's
        // chooser has an outside target to offer.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.BrowserActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, intent.getData()), browser);
        // The chooser is caught by its action. It must wrap an intent aimed at the registered
        // browser that carries the same link data.
        Intent chooser = TestBackend.launchUntil(intent, i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        assertEquals("Open with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.browser", target.getComponent().getPackageName());
        assertEquals(intent.getData(), target.getData());
    }
}
