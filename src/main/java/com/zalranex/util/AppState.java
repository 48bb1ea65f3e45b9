/*
 * Holds values that several screens read and write between each other, as public static fields, so
 * any class can change them at any time and the last write wins. Nothing here synchronises access
 * or checks values. Fields start at the Java defaults (null, 0 or false) and keep their values for
 * the life of the process until they are overwritten.
 */
package com.zalranex.util;

import com.zalranex.model.NamedItem;

import java.util.List;
import java.util.Map;

/**
 * Process-wide state shared between screens, held in static fields.
 */
public class AppState {

    /** The FCM registration token, set before it is sent to the server. */
    public static String fcmToken;

    /** Current organizer type (1 = cinema). */
    public static int cinemaMode;

    /** Saloon warning shown as a dialog when a seat screen opens; null for none. */
    public static String infoMessage;

    /** Payment note of the chosen seance, shown at checkout. */
    public static String paymentMessage;

    /** Only ever cleared. */
    public static Object pendingData;

    /** True while MainActivity handles the extras it was launched with. */
    public static boolean launchedWithExtras;

    /** Whether a member is logged in (also set by the start-up's profile login). */
    public static boolean loggedIn;

    /** The logged-in user. */
    public static String firstName;
    /**
     * Like firstName, these stay null until assigned, and nothing in this class clears them when
     * loggedIn changes.
     */
    public static String lastName;
    public static String email;
    public static String gsmNumber;
    public static String userId;

    /** Filter chosen on the filter screen: its request parameters and the chosen branches. */
    public static Map<String, String> filterParams;
    /**
     * Both start as null, so readers must handle a filter that was never chosen.
     */
    public static List<NamedItem> filterBranches;

    /** Key of the service values decrypted at start-up; its value is not part of this tree. */
    public static String encryptionKey;

    /** Service values decrypted at start-up. */
    public static String apiKey;
    public static String apiToken;
    public static String apiSecret;

    /** The sessionId under which the seats were put in the basket; checkout keeps using it. */
    public static String purchaseSessionId;

    /** Which flow led to checkout: 0 = from a seat map, 1 = count-only or festival. */
    public static int currentPage;

    /** Saloon SVG content of the chosen seance; null when there is none. */
    public static String saloonSvgContent;

    /** Organizer type last chosen on the favourite-branches screen. */
    public static int selectedOrgTypeId;

    /** Whether the favourite-branches screen lists favourites only. */
    public static boolean favoritesOnly;
}
