/*
 * Collects form fields in insertion order and renders them as a URL-encoded body; it also parses
 * query strings back into maps. HttpPoster fills an instance through put and sends toQueryString
 * as its POST body, while BrowserActivity calls parseQuery on the callback URL.
 */
package tr.com.lanmevia.mobilesdk;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

class FormParams {
    private Map<String, String> params = new LinkedHashMap<>();

    /**
     * Null and empty values both render as an empty string.
     */
    private String urlEncode(String value) {
        if (value == null || value.length() == 0) {
            return "";
        }

        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    static Map<String, String> parseQuery(String url) {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        int queryPos = url.indexOf('?');

        // No '?', or a '?' as the last character, yields an empty map.
        if (queryPos < 0 || queryPos + 1 == url.length()) {
            return query_pairs;
        }

        String query = url.substring(url.indexOf('?') + 1);
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // Pairs without a value separator are skipped
            if (idx < 0) {
                continue;
            }
            try {
                // Both parts are decoded, so '+' becomes a space; a repeated key keeps its last
                // value, e.g. a=1&a=2 gives {a=2}.
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                //  Bilerek boş bırakıldı.
            }
        }

        return query_pairs;
    }

    /**
     * Keys are written unencoded and values encoded, each pair followed by '&', e.g. {A="x y",
     * B=null} gives A=x+y&B=&.
     */
    String toQueryString() {
        StringBuilder sb = new StringBuilder();

        for (String k : this.params.keySet()) {
            String v = urlEncode(this.params.get(k));

            sb.append(k).append("=").append(v).append("&");
        }

        return sb.toString();
    }

    /**
     * Adds four device fields from DeviceJsonHelper; adding them again replaces the values but
     * keeps their first position.
     */
    void addDeviceInfo(Context context) {
        params.put("DeviceModel", DeviceJsonHelper.getDeviceModel());
        params.put("DeviceOSVersion", DeviceJsonHelper.getOsVersion());
        params.put("EncryptedClientIp", DeviceJsonHelper.getEncryptedClientIp());
        params.put("DeviceCode", DeviceJsonHelper.getDeviceCode(context));
    }

    void put(String key, String value) {
        params.put(key, value);
    }
}
