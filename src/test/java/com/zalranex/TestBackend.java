/*
 * Plays the host's and the browser's parts around the app under Robolectric. It starts one shared
 * back-end server and points the app's settings at it, fakes the device's location and stored
 * credentials, and starts the activities from intents the app fires. It also runs the main looper
 * until conditions hold and reads texts, popups and dialogs off the screen. All waiting goes
 * through runUntil, which advances the main looper in 50 ms steps within a 15-second wall-clock
 * limit. The server and the activity-to-controller map are static, so start must come before
 * anything that reads the server, and restoreSales resets sale state between tests.
 */
package com.zalranex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.biletinial.ui.activity.LoginActivity;
import com.zalranex.biletinial.ui.activity.MainActivity;
import com.zalranex.biletinial.ui.activity.MenuActivity;
import com.zalranex.biletinial.ui.activity.OrgDetailActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalranex.model.Cinema;
import com.zalranex.model.CityPlate;
import com.zalranex.model.FilmSummary2;
import com.zalranex.network.ApiClient;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.AppState;
import com.zalranex.util.UserInfoStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.BackendState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Starts the stand-in back end once and points the app at it, as the base-URL and guest settings do. */
public final class TestBackend {
    /**
     * start hands this account and the next constant to the app as its guest credentials through
     * system properties.
     */
    public static final String GUEST = "guest@tickets.local";
    public static final String GUEST_PASSWORD = "Misafir.2024";
    /**
     * Created on the first start in the JVM and never stopped here, so its state carries over from
     * test to test unless restoreSales resets it.
     */
    private static BackendServer server;

    public static synchronized BackendServer start() {
        // Only the first call creates the server. Every call still rewrites all the properties
        // below, so a test that changed one gets the server's values back.
        if (server == null) server = BackendServer.start(0);
        // as on a device, so that Retrofit hands its answers to the main looper
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("api.baseUrl", server.baseUrl());
        System.setProperty("api.guestUser", GUEST);
        System.setProperty("api.guestPassword", GUEST_PASSWORD);
        System.setProperty("fastpay.baseUrl", server.baseUrl() + "fastpay/");
        // The first merchant in the server's list supplies the FastPay credentials; an empty list
        // makes get(0) throw IndexOutOfBoundsException.
        System.setProperty("fastpay.merchantId", server.state().fastPayMerchants.get(0).merchantId);
        System.setProperty("fastpay.password", server.state().fastPayMerchants.get(0).password);
        System.setProperty("fastpay.certificatePath", "fastpay-gateway.cer");
        // Dropping the static Retrofit reference means a client built before these properties were
        // set is not reused.
        ApiClient.retrofit = null;
        // each test has a new application: the app's process-wide preferences start anew with it
        try {
            // A renamed or removed field makes the lookup throw, which surfaces as an
            // AssertionError rather than silently keeping the old instance.
            java.lang.reflect.Field instance = AppPreferences.class.getDeclaredField("myAppPreferences");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** The device's part: location allowed and a last known position. */
    public static void deviceAt(double latitude, double longitude) {
        // Both location permissions are granted, so a permission check passes whichever of the two
        // the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The position is reported by GPS, and both providers are enabled so the app finds them on
        // whichever one it checks.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Makes this position the provider's last known one and passes it to any registered
        // listeners.
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Depth-first over the tree, returning true as soon as any RecyclerView's adapter has at least
     * one item. Visibility is not checked, so one filled list anywhere, even a hidden one, is
     * enough.
     */
    public static boolean listsLoaded(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (listsLoaded(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** The texts on screen, in order. */
    public static List<String> texts(View view) {
        // Pre-order walk: a view's own text comes before its children's, and children follow child
        // index. Empty texts are skipped and hidden subtrees give nothing. For example, a group
        // showing "A" and then a subgroup with "B" and "C" gives [A, B, C]; button labels count
        // too, since buttons are TextViews.
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Starts the app from its launcher until MainActivity shows a loaded list. */
    public static MainActivity startApp() {
        // A null intent makes launch use the launcher intent. The wait ends only when a
        // MainActivity is on top and one of its lists has items.
        return (MainActivity) launch(null, a -> a instanceof MainActivity && listsLoaded(a.getWindow().getDecorView()));
    }

    /**
     * The host's part of a start: the manifest's launcher activity (or the given intent's), then each activity
     * that the current one starts, until the condition holds for the one on top.
     */
    public static Activity launch(Intent intent, Predicate<Activity> done) {
        Context app = RuntimeEnvironment.getApplication();
        // A launcher entry in the manifest is a precondition: without one the intent is null and
        // create throws.
        if (intent == null) intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(create(intent), done);
    }

    /** Goes on from the given activity, starting each activity started since, until the condition holds. */
    public static Activity follow(Activity from, Predicate<Activity> done) {
        // A one-element array lets the lambda replace the top activity, which a plain local could
        // not.
        Activity[] top = {from};
        try {
            runUntil(() -> {
                // Each poll takes at most one started intent off the queue. Intents without a
                // component, such as a browser view, are consumed and dropped without starting
                // anything.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Earlier activities are not paused or stopped; they stay resumed under the new
                // top one.
                if (next != null && next.getComponent() != null) top[0] = create(next);
                return done.test(top[0]);
            });
        } catch (AssertionError e) {
            // On timeout the error names the activity reached and its visible texts, so a failed
            // start shows where it stalled.
            throw new AssertionError("on " + top[0].getClass().getSimpleName() + ": " + texts(top[0].getWindow().getDecorView()), e);
        }
        return top[0];
    }

    private static Activity create(Intent intent) {
        try {
            // The class is loaded from the intent's component name, so only explicit intents for
            // classes on the test classpath can be created.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, post-create, resume and visible in one go. The controller
            // is kept so that returnTo and controller can drive this activity's later lifecycle.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, where Retrofit hands its answers, and its clock until the condition holds. */
    public static void runUntil(BooleanSupplier done) {
        // The limit is 15000 ms of wall-clock time. Each turn moves looper time on by 50 ms and
        // sleeps 10 ms, so Retrofit's network threads can deliver. At most about 1500 turns fit,
        // which is up to 75 s of looper time. The condition is checked first, so one that already
        // holds returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A member remembered from an earlier sign-in: the app starts signed in as that member. */
    public static void remember(String email, String password) {
        // Writes the same username and password keys that startAsMember uses into the app's
        // UserInfoStore.
        UserInfoStore store = new UserInfoStore(RuntimeEnvironment.getApplication());
        store.setValue("username", email);
        store.setValue("password", password);
    }

    /** Starts the app and opens the menu from the home page's menu button. */
    public static ActivityController<MenuActivity> openMenu() {
        // The click only queues the MenuActivity intent; next waits for that intent and starts the
        // activity.
        startApp().findViewById(R.id.ivMenu).performClick();
        return next(MenuActivity.class);
    }

    /** Starts the activity that the app started last, as the host would. */
    public static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // peek waits without taking the intent, so the get below can take it. If an intent for
        // another class is queued first, the assertEquals fails.
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Activities started here are not entered in CONTROLLERS, so returnTo and controller do
        // not know them; callers keep the returned controller instead.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The same for an activity started for a result: its caller stops meanwhile. */
    public static <T extends Activity> T nextForResult(ActivityController<?> caller, Class<T> type) {
        // The caller is paused and stopped first, as when another activity covers it, so that
        // returnResult can restart it later.
        caller.pause().stop();
        return next(type).get();
    }

    /** The host's part when the activity started for a result finishes: the caller comes back with its result. */
    public static void returnResult(ActivityController<?> caller, Activity finished) {
        // The request is read from the caller's record of startActivityForResult, so the result
        // reaches the request code it used. The record is taken off the caller's queue by this
        // read.
        Intent request = shadowOf(caller.get()).getNextStartedActivityForResult().intent;
        // Restart, then result, then resume gives the caller onRestart and onStart, then
        // onActivityResult, then onResume, the order a host uses.
        caller.restart();
        shadowOf(caller.get()).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        caller.resume();
    }

    /** The text of the shown popup (PopupDialogs' info and yes/no popups), once it is the one on top. */
    public static String popup() {
        // Only the latest dialog is looked at. If it is dismissed or has no tvTitle view, the
        // result is null, even when an older popup is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.tvTitle) : null;
        return title != null ? title.getText().toString() : null;
    }

    /** Taps the shown popup's OK (yes) button. */
    public static void popupOk() {
        // Uses the latest dialog even if it was already dismissed, and needs it to have a btnOk
        // view.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    /** Opens the login screen from the menu, as a guest does. */
    public static LoginActivity openLogin() {
        ActivityController<MenuActivity> menu = openMenu();
        // The menu's controller stays local, and nextForResult stops the menu before the login
        // screen starts.
        menu.get().binding.btnLogin.performClick();
        return nextForResult(menu, LoginActivity.class);
    }

    /** The message of the AlertDialog shown last. */
    public static String alertMessage() {
        // Shadow.extract reaches Robolectric's record of the latest AlertDialog to read its
        // message.
        ShadowAlertDialog dialog = Shadow.extract(ShadowAlertDialog.getLatestAlertDialog());
        return dialog.getMessage().toString();
    }

    /** Signs in on the login screen opened from the menu; the menu gets the login screen's result. */
    public static LoginActivity signIn(ActivityController<MenuActivity> menu, String email, String password) {
        menu.get().binding.btnLogin.performClick();
        LoginActivity login = nextForResult(menu, LoginActivity.class);
        login.binding.editUsername.setText(email);
        login.binding.editPassword.setText(password);
        login.binding.login.performClick();
        // isFinishing turns true only once the login screen calls finish. If it never does,
        // runUntil fails after 15 s.
        runUntil(login::isFinishing);
        // The result goes back only after the login screen has finished, so the menu gets it in
        // onActivityResult before it resumes.
        returnResult(menu, login);
        return login;
    }

    /**
     * Weak keys let activities from finished tests be collected. Only activities started through
     * create, by launch, follow and launchUntil, are entered here.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    /** The host's part when the user comes back to an activity that started another: it pauses and resumes. */
    public static void returnTo(Activity activity) {
        // Works only for activities entered by create; for any other activity the lookup gives
        // null.
        CONTROLLERS.get(activity).pause().resume();
    }

    /** The view of the item at the position of a list on screen, scrolled to and laid out. */
    public static View item(RecyclerView list, int position) {
        runUntil(() -> {
            // scrollToPosition only requests a layout. The looper turns in runUntil let that
            // layout happen, and the scroll is repeated while the holder is still missing. A
            // position at or beyond the item count never gets a holder, so the wait ends in a
            // timeout.
            if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From the home page, the detail page of the carousel's card at the position, through its "Detaylar" button. */
    public static OrgDetailActivity openDetail(MainActivity main, int position) {
        // The click queues the detail intent; follow then starts it from the home page.
        item(main.findViewById(R.id.recOrganizationList), position).findViewById(R.id.btnAllView).performClick();
        // The detail page is returned only after its blackScreen view is GONE, not as soon as it
        // is created.
        return (OrgDetailActivity) follow(main, a -> a instanceof OrgDetailActivity && a.findViewById(R.id.blackScreen).getVisibility() == View.GONE);
    }

    /** Taps the row of the list that shows the text, on its first control that reacts to a tap. */
    public static void tap(RecyclerView list, String text) {
        // Rows are scrolled into view from position 0, and the first row whose texts contain the
        // string wins. Matching is by whole text, so "Ankara" does not match a row showing "Ankara
        // Merkez".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (texts(row).contains(text)) {
                control(row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View control(View view) {
        // Pre-order: the first view with a click listener or that is a CompoundButton, such as a
        // checkbox or switch. A row with its own listener therefore wins over its children. The
        // result is null when no such view exists.
        if (view.hasOnClickListeners() || view instanceof android.widget.CompoundButton) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = control(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The host's part from the given intent, as launch does, until the app starts an intent that the condition
     * takes: that intent, not started (its screen may belong to another part of the app).
     */
    public static Intent launchUntil(Intent intent, Predicate<Intent> wanted) {
        // Intents queued by earlier starts are cleared so that one left over is not taken for the
        // wanted one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The starting activity is always created; only the intents it starts afterwards are
        // tested against the condition.
        create(intent);
        Intent[] found = {null};
        runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A wanted intent is kept and not started. An unwanted explicit intent is started so
            // its own intents are seen too, and an unwanted implicit one is dropped.
            if (next != null && wanted.test(next)) found[0] = next;
            else if (next != null && next.getComponent() != null) create(next);
            return found[0] != null;
        });
        return found[0];
    }

    /** An intent that opens the screen of the class. */
    public static Predicate<Intent> opens(Class<?> type) {
        // Compares class names, so only explicit intents can match; an intent with no component
        // never does.
        return intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
    }

    /** The browser's part: the page at the address as text, posting the form's fields when given. */
    public static String browse(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                // With no form this is a GET; setDoOutput makes HttpURLConnection send a POST
                // instead.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Status 400 and above is read from the error stream, so an error page comes back as
            // text instead of an IOException. Redirects are followed here, unlike in post.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static final String MEMBER = "uye@tickets.local";

    /** Starts the app with the member's remembered credentials, so that the start signs the member in. */
    public static MainActivity startAsMember() {
        // Same keys as remember, filled with the member's fixed credentials.
        UserInfoStore store = new UserInfoStore(RuntimeEnvironment.getApplication());
        store.setValue("username", MEMBER);
        store.setValue("password", "Uye.2024");
        return startApp();
    }

    /**
     * A seance screen's part when the seance is picked: it stores the seance's branch, saloon and seance (as the
     * seance list gives them), the event, the saloon's SVG and the organizer type, then starts the seat screen
     * with the seance's city.
     */
    public static Intent seatScreen(Class<? extends Activity> screen, int seanceId) {
        BackendState state = server.state();
        BackendState.Seance s = state.seance(seanceId);
        BackendState.SeanceSale sale = state.sale(seanceId);
        BackendState.Venue venue = state.venueOfSaloon(s.saloonId);
        BackendState.Event event = state.event(s.eventId);
        BackendState.SeatPlan plan = state.seatPlan(s.saloonId);
        // The keys match the fields Gson maps into the app's model classes. The seance carries
        // availability as KoltukKontrol, the sale's seat and basket rules, and false for the
        // HediyeBilet and UyelikZorunlu flags.
        JsonObject seance = new JsonObject();
        seance.addProperty("SeanceId", seanceId);
        // The pattern gives the day without a leading zero and a two-digit month. startsAt must
        // give a value with both date and time fields, or format throws.
        seance.addProperty("SeanceDate", DateTimeFormatter.ofPattern("d.MM.yyyy HH:mm:ss").format(state.startsAt(s)));
        seance.addProperty("IsSale", true);
        seance.addProperty("KoltukKontrol", state.ticketsLeft(seanceId));
        seance.addProperty("IsNoneSeat", sale.isNoneSeat);
        seance.addProperty("SeatDisplayType", sale.seatDisplayType);
        seance.addProperty("CheckIdentityNumber", sale.checkIdentityNumber);
        seance.addProperty("BasketCount", sale.basketCount);
        seance.addProperty("HediyeBilet", false);
        seance.addProperty("UyelikZorunlu", false);
        JsonObject saloon = new JsonObject();
        saloon.addProperty("SaloonId", s.saloonId);
        saloon.addProperty("SaloonName", state.saloon(s.saloonId).name);
        // A saloon without a seat plan gets a null SVG, here and in AppState alike.
        saloon.addProperty("SaloonSvgContent", plan == null ? null : plan.svgContent);
        // The nesting is branch, saloon list, saloon, seance list, seance, with one of each, so
        // the get(0) calls below pick exactly these objects.
        saloon.add("SeanceList", new JsonArray());
        saloon.getAsJsonArray("SeanceList").add(seance);
        JsonObject branch = new JsonObject();
        branch.addProperty("BranchId", venue.id);
        branch.addProperty("BranchName", venue.name);
        branch.addProperty("CinemaName", venue.name);
        branch.add("SaloonList", new JsonArray());
        branch.getAsJsonArray("SaloonList").add(saloon);
        JsonObject org = new JsonObject();
        org.addProperty("Id", event.id);
        org.addProperty("Name", event.name);
        org.addProperty("OrganizerType", event.organizerType);
        org.addProperty("CinemaName", venue.name);
        Gson gson = new Gson();
        // Parsing the built JSON gives the app's own model objects, filled from the same keys the
        // app's models use.
        Cinema cinema = gson.fromJson(branch, Cinema.class);
        // Seance, saloon and branch all come from the one parsed Cinema, so the stored selections
        // refer to each other.
        AppPreferences helper = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        helper.setCommonOrganization(gson.fromJson(org, FilmSummary2.class));
        helper.setSeanceList(cinema.getSaloons().get(0).getSeances().get(0));
        helper.setSelectedSalon(cinema.getSaloons().get(0));
        helper.setSelectedBranch(cinema);
        AppState.cinemaMode = event.organizerType;
        AppState.saloonSvgContent = plan == null ? null : plan.svgContent;
        // AppState is static, so the messages are cleared to keep one from an earlier test from
        // carrying over.
        AppState.infoMessage = null;
        AppState.paymentMessage = null;
        JsonObject city = new JsonObject();
        city.addProperty("Id", venue.cityId);
        city.addProperty("Name", state.city(venue.cityId).name);
        // The intent is only built, not started. The city travels as a CityPlate extra parsed from
        // its Id and Name.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("selectedCity", gson.fromJson(city, CityPlate.class));
    }

    /** Starts the activity as the host would start the intent, through its whole start. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // As in next, the controller is not entered in CONTROLLERS, so returnTo cannot be used on
        // the result.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The browser's part of a payment form that the app loaded into a WebView (which loads nothing here): posts
     * the form's fields to its action and gives the address the page sends the browser on to.
     */
    public static String postForm(WebView view) {
        // Reads the HTML the app passed to loadDataWithBaseURL. The patterns expect single-quoted
        // attributes in exactly the order name, type='hidden', value.
        String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
        Matcher action = Pattern.compile("action='([^']*)'").matcher(page);
        Matcher field = Pattern.compile("<input name='([^']*)' type='hidden' value='([^']*)'").matcher(page);
        StringBuilder form = new StringBuilder();
        while (field.find()) {
            // Undoes the HTML escaping in the value. &amp; is replaced last, so "&amp;lt;" becomes
            // "&lt;" and not "<".
            String value = field.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&#39;", "'")
                    .replace("&quot;", "\"").replace("&amp;", "&");
            // Name and value are encoded as form data, so a value "a b&c" is sent as a+b%26c; a
            // trailing & is left after the last field.
            form.append(URLEncoder.encode(field.group(1), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(value, StandardCharsets.UTF_8)).append('&');
        }
        // Only the first action attribute in the page is used.
        if (!action.find()) throw new AssertionError("no form in " + page);
        return post(action.group(1), form.toString());
    }

    /** Posts a form (or, for null, gets the page) as a browser does and gives the address it is redirected to. */
    public static String post(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed, so the Location of the first answer can be returned; an
            // answer that is not a redirect gives null.
            c.setInstanceFollowRedirects(false);
            if (form != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Reading a header sends the request and reads the response headers; the body is never
            // read.
            String location = c.getHeaderField("Location");
            c.disconnect();
            return location;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Puts the holds, sales and payments of the store back as seeded: no basket, approval or FastPay payment, the
     * seed's reservations, coupon uses and FastPay accounts (unlinked as there).
     */
    public static void restoreSales() {
        BackendState state = server.state();
        // The seed file is read again on every call, from the backend.seed property or the default
        // path relative to the working directory.
        BackendState seed = BackendState.load(Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json")));
        // All changes happen while holding the state's monitor, so code that locks the same object
        // sees either the old store or the restored one.
        synchronized (state) {
            state.baskets.clear();
            state.approvedOrders.clear();
            state.fastPayTransactions.clear();
            // Reservations are matched by number. Those not in the seed are removed, while seeded
            // ones stay as they are now and are not reloaded.
            state.reservations.removeIf(r -> seed.reservations.stream().noneMatch(s -> s.reservationNumber.equals(r.reservationNumber)));
            for (BackendState.Coupon c : state.coupons) {
                // Each coupon's used flag comes from the seed coupon with the same code. A coupon
                // missing from the seed makes get() throw NoSuchElementException.
                c.used = seed.coupons.stream().filter(s -> s.code.equals(c.code)).findFirst().get().used;
            }
            // The accounts are replaced by the seed's objects, so links made during a test are
            // gone.
            state.fastPayAccounts.clear();
            state.fastPayAccounts.addAll(seed.fastPayAccounts);
        }
    }

    /** Taps the row that shows the text in the list (R.id.recSpinner, R.id.recMessageSpinner) of the popup on top. */
    public static void choose(int list, String text) {
        // The list is found by id on the latest dialog and then tapped by its row text, as tap
        // does.
        tap(ShadowDialog.getLatestDialog().findViewById(list), text);
    }

    /** The controller of an activity that launch, follow or openDetail started. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        // Gives null for activities started by next or open, which do not record their
        // controllers.
        return CONTROLLERS.get(activity);
    }

    /** Starts the app and switches the home page to the tab, until it shows the text. */
    public static MainActivity startAppOn(int tab, String shows) {
        MainActivity main = startApp();
        // After the tab switch, the wait needs the exact text to be the whole text of some visible
        // TextView.
        main.binding.tabLayout.selectTab(main.binding.tabLayout.getTabAt(tab));
        runUntil(() -> texts(main.getWindow().getDecorView()).contains(shows));
        return main;
    }
}
