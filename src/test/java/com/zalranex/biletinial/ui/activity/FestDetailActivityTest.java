/*
 * Covers the Konser tab's slider groups and the festival page shown in FestDetailActivity's
 * WebView. Because the shadowed WebView renders no page, the tests act as the browser. They fetch
 * each page from the test backend with Jsoup, report page-finished and the evaluated script's
 * answer to the app's WebViewClient, and pass links to shouldOverrideUrlLoading. Results are read
 * from started intents, the AppPreferences store and the backend basket for the purchase session.
 * restoreSales runs after every test.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.ui.activity.PurchaseActivity;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.AppState;

import java.time.Duration;
import java.util.List;

import backend.BackendState;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FestDetailActivityTest {
    /**
     * Address of the test backend; page addresses are built by appending a path such as "festival"
     * or "kupon".
     */
    private String base;

    @Before
    public void setUp() {
        base = TestBackend.start().baseUrl();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @After
    public void tearDown() {
        TestBackend.restoreSales();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The Konser tab's sliders: the Yaz Festivali group, then the festival page. */
    private static RecyclerView konserSliders() {
        MainActivity main = TestBackend.startAppOn(2, "Festival Açılış Konseri");
        RecyclerView sliders = main.findViewById(R.id.recSliderGroups);
        // The tab is ready once the slider list holds exactly two groups: index 0 opens an event
        // group and index 1 opens the festival page.
        TestBackend.runUntil(() -> sliders.getAdapter() != null && sliders.getAdapter().getItemCount() == 2);
        return sliders;
    }

    private static FestDetailActivity openFestival() {
        RecyclerView sliders = konserSliders();
        TestBackend.item(sliders, 1).findViewById(R.id.icSliderImage).performClick();
        // The slider's context is the hosting MainActivity, which is where the next started
        // activity is followed from.
        return (FestDetailActivity) TestBackend.follow((MainActivity) sliders.getContext(), a -> a instanceof FestDetailActivity);
    }

    /** The browser's part: the page at the address (a form posted to it when form is given). */
    private static Document fetch(String url, String form) {
        // The url also serves as the base URI, so absUrl resolves relative hrefs such as "/kupon"
        // against the page's own address.
        return Jsoup.parse(TestBackend.browse(url, form), url);
    }

    /** The browser's part when a page has loaded in the app's WebView: the page's end and the page script's answer. */
    private static void loaded(FestDetailActivity fest, String url, Document page) {
        WebView web = fest.findViewById(R.id.fest_web_view);
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageFinished(web, url);
        // The page's html is wrapped in a head tag and passed as a JSON-quoted string, the form in
        // which evaluateJavascript hands results back.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote("<head>" + page.selectFirst("html").html() + "</head>"));
    }

    /** The user's tap on the page's link with the text: the app's WebViewClient decides where it goes. */
    private static boolean tapLink(FestDetailActivity fest, Document page, String text) {
        WebView web = fest.findViewById(R.id.fest_web_view);
        for (Element a : page.select("a")) {
            // Links are matched by exact text, and the first match wins; a true result means the
            // app handled the link itself instead of letting the WebView load it.
            if (a.text().equals(text)) return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, a.absUrl("href"));
        }
        throw new AssertionError("no link " + text);
    }

    @Test
    public void slidersOpenTheirGroupOrPage() {
        RecyclerView sliders = konserSliders();
        TestBackend.item(sliders, 0).findViewById(R.id.icSliderImage).performClick();
        ShowAllOrgActivity group = (ShowAllOrgActivity) TestBackend.follow((MainActivity) sliders.getContext(),
                a -> a instanceof ShowAllOrgActivity && TestBackend.listsLoaded(a.findViewById(R.id.recAllOrganizations)));
        // The group id arrives as a String extra, not an int.
        assertEquals("7", group.getIntent().getStringExtra("EventGroupId"));
        RecyclerView events = group.findViewById(R.id.recAllOrganizations);
        assertEquals(3, events.getAdapter().getItemCount());
        assertEquals("Rock Gecesi", TestBackend.texts(TestBackend.item(events, 2)).get(0));
    }

    @Test
    public void festivalPageOpensCategoryLinksInTheAppAndOthersInTheBrowser() {
        FestDetailActivity fest = openFestival();
        String url = base + "festival";
        assertEquals(url, shadowOf((WebView) fest.findViewById(R.id.fest_web_view)).getLastLoadedUrl());
        Document page = fetch(url, null);
        loaded(fest, url, page);

        // The sponsor link's text is its own address; the client claims it and sends it out as an
        // ACTION_VIEW intent.
        assertTrue(tapLink(fest, page, "https://sponsor.example/festival"));
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://sponsor.example/festival", browser.getDataString());

        tapLink(fest, page, "Festival Açılış Konseri");
        OrgDetailActivity detail = (OrgDetailActivity) TestBackend.follow(fest, a -> a instanceof OrgDetailActivity);
        // The chosen event is read from the shared AppPreferences store, not from the intent.
        assertEquals(703, (int) AppPreferences.getInstance(detail).getCommonOrganization().getId());
    }

    @Test
    public void couponFormTakesTheFestivalSeance() {
        FestDetailActivity fest = openFestival();
        Document festival = fetch(base + "festival", null);
        loaded(fest, base + "festival", festival);
        // Links inside the festival site return false, leaving the WebView to follow them, so the
        // test loads the coupon page itself next.
        assertFalse(tapLink(fest, festival, "/kupon"));
        String kupon = base + "kupon";
        Document coupon = fetch(kupon, null);
        loaded(fest, kupon, coupon);
        assertFalse(tapLink(fest, coupon, "/festival"));
        // Posting the coupon form produces a result page; the app reacts by storing the seance,
        // event and salon and by starting checkout with the coupon as an extra.
        loaded(fest, kupon, fetch(kupon, "couponCode=FEST2024"));
        PurchaseActivity checkout = TestBackend.next(PurchaseActivity.class).get();
        AppPreferences store = fest.getActivityHelper();
        assertEquals(9221, (int) store.getSeanceList().getSeanceId());
        assertEquals(703, (int) store.getCommonOrganization().getId());
        assertEquals(10085, (int) store.getSelectedSalon().getSaloonId());
        assertEquals("FEST2024", checkout.getIntent().getStringExtra("coupon"));
        // The basket is looked up by the purchase session id that AppState holds; a count of 1
        // means a single ticket was booked.
        BackendState.Basket basket = TestBackend.start().state().baskets.get(AppState.purchaseSessionId);
        assertEquals(1, basket.count);
        // the checkout takes the coupon for its one "Kupon" ticket, which the server prices at nothing
        TestBackend.runUntil(() -> "234".equals(basket.ticketTypes) && basket.coupons.contains("FEST2024")
                && TestBackend.listsLoaded(checkout.findViewById(R.id.recCoupons)));
    }

    @Test
    public void aLinkToABareCategoryPageOpensNothing() {
        // Adds a link to a bare category path on the backend's festival page; because that list is
        // shared state, the finally block removes it again.
        List<String> links = TestBackend.start().state().festivalPages.stream()
                .filter(p -> p.url.equals("festival")).findFirst().get().links;
        links.add("/konser");
        try {
            FestDetailActivity fest = openFestival();
            Document page = fetch(base + "festival", null);
            loaded(fest, base + "festival", page);
            tapLink(fest, page, "/konser");
            // Idling the main looper for a second lets any delayed start run before the test
            // asserts that nothing started and that the page stays open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(next());
            assertFalse(fest.isFinishing());
        } finally {
            links.remove("/konser");
        }
    }
}
