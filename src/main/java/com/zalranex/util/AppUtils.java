/*
 * Static helpers for Base64 and hash encoding, email checks, connectivity and GPS state, screen
 * metrics, date reformatting, keyboard and view enabling, and push topic subscription.
 * subscribeCityTopic chains with replaceTurkishChars to build an ASCII topic name. It records that
 * name in the preferences passed to it, so the next call can unsubscribe from it. The methods keep
 * no state of their own.
 */
package com.zalranex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    static {
        UUID.randomUUID().toString();
    }

    /**
     * Both branches produce standard Base64 of the UTF-8 bytes on a single line, since the line
     * breaks added by the android.util encoder are stripped; "abc" becomes "YWJj" either way.
     */
    public static String base64Encode(String input) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            byte[] byteText = input.getBytes(StandardCharsets.UTF_8);

            return Base64.getEncoder().encodeToString(byteText);
        } else {
            return android.util.Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT).replace("\n", "");
        }
    }

    public static boolean isValidEmail(String target) {
        // Accepts word characters, dots and dashes before @, one or more dotted domain labels, and
        // a final label of 2 to 4 letters in any case. A six-letter top-level label fails.
        final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null result means no network is active, which counts as offline.
        return netInfo != null && netInfo.isConnected();
    }

    public static boolean isGpsEnabled(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Reads the system resources, so it needs no Context and reports the whole display's pixel
     * size.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(float dp, Context context){
        // The scale is densityDpi / 160, so 16dp at 480 dpi gives 16 * 3 = 48px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Returns the digest as lowercase hex, two characters per byte, which gives 32 characters. The
     * text is encoded in the platform default charset.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                // Masking with 0xFF makes the byte unsigned, so -1 gives "ff" rather than
                // "ffffffff", and the loop below pads values such as 0x0a to "0a".
                String h = Integer.toHexString(b & 0xFF);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Works the same way as md5 but with SHA-1, giving 40 hex characters.
     */
    public static String sha1(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                String h = Integer.toHexString(b & 0xFF);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Text that fails to parse is returned unchanged, so callers get the original string rather
     * than an exception.
     */
    public static String reformatDate(String dt, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {
        Date da = null;
        try {
            da = inputFormat.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
            return dt;
        }
        return outputFormat.format(da);
    }

    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // A temporary view stands in when nothing has focus, so the call still has a view to take
        // a token from.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Walks the whole view tree depth first, so every descendant gets the same enabled state.
     */
    public static void setEnabledRecursive(View v, boolean enable){
        v.setEnabled(enable);
        if (v instanceof ViewGroup){
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setEnabledRecursive(vg.getChildAt(i), enable);
            }
        }
    }

    /**
     * Only the root gets the given alpha, and children are reset to 1f. A parent's alpha already
     * applies to everything it draws, so 0.5 on the root dims the tree once rather than
     * compounding.
     */
    public static void setEnabledAndAlpha(View v, boolean enable, float alpha){
        v.setEnabled(enable);
        v.setAlpha(alpha);
        if (v instanceof ViewGroup){
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setEnabledAndAlpha(vg.getChildAt(i), enable, 1f);
            }
        }
    }

    /**
     * Unsubscribes from the stored topic first, so the device follows one city topic at a time.
     * The new name is stored only after the subscription succeeds. For example, the city "Ağrı
     * Dağı" gives the topic "City-Agri-Dagi".
     */
    public static void subscribeCityTopic(AppPreferences prefs) {

        // An empty stored topic means no earlier subscription exists.
        if (!prefs.getFcmTopic().equals(""))
            FirebaseMessaging.getInstance().unsubscribeFromTopic(prefs.getFcmTopic());

        String fcmTopic = "City-" + AppUtils.replaceTurkishChars(prefs.getCityModel().getCityName()).replace(" ", "-");
        Log.i("TAG", "subcscirbeFCMTopic: " + fcmTopic);
        FirebaseMessaging.getInstance().subscribeToTopic(fcmTopic).addOnCompleteListener(task -> {
            if (task.isSuccessful())
                prefs.setFcmTopic(fcmTopic);
        });
    }

    public static String stripSpaces(String phone) {
         // Removes spaces and parentheses only, so "(555) 123 45 67" becomes "5551234567"; dashes
         // and other characters stay.
         return phone.replaceAll(" |\\(|\\)", "");
    }

    public static String replaceTurkishChars(String cityName) {
        String[] TurkishChars = new String[] { "Ğ", "ğ", "Ü", "ü", "Ş", "ş", "İ", "ı", "Ö", "ö", "Ç", "ç" };
        String[] EnglishChars = new String[] { "G", "g", "U", "u", "S", "s", "I", "i", "O", "o", "C", "c" };

        for (int i = 0; i < TurkishChars.length; i++) {
            cityName = cityName.replace(TurkishChars[i], EnglishChars[i]);
        }
        return cityName;
    }
}
