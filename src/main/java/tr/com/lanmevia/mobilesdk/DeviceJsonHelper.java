/*
 * Gives static helpers that turn server JSON into model objects with Gson and read the device
 * facts a form carries: model, OS release, the Settings.Secure ANDROID_ID and an encrypted IPv4
 * address. The methods keep no state of their own, so they can be called in any order.
 */
package tr.com.lanmevia.mobilesdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.GsonBuilder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * JSON parsing of the server answers, and the device fields sent with every browser form.
 */
class DeviceJsonHelper {

    /**
     * A new default Gson is built on every call, so nothing is cached between parses; text that is
     * not valid JSON for the class makes Gson throw JsonSyntaxException.
     */
    static <T> T fromJson(String json, Class<T> tClass) {
        return new GsonBuilder().create().fromJson(json, tClass);
    }

    static String getDeviceModel() {
        return Build.MODEL;
    }

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's IPv4 address (first non-loopback one), RSA-encrypted like the payload; "" when
     * there is none. The certificate is already loaded here: the form's payload is always
     * encrypted before the device fields are added.
     */
    static String getEncryptedClientIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            // Interfaces and their addresses are walked in the order the platform lists them, and
            // the first IPv4 address that is not loopback wins. With several networks up, the
            // result therefore depends on that order.
            for (NetworkInterface nif : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return CryptoUtils.encryptRsa(null, address.getHostAddress());
                    }
                }
            }
        } catch (SocketException e) {
            // No network interface to read: the IP is sent empty.
        }
        // Reached both when only loopback or IPv6 addresses exist and after a SocketException, so
        // callers get the same empty string for either case.
        return "";
    }

    static String getDeviceCode(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
