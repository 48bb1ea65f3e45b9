/*
 * Sends one form-encoded POST and returns the response body as text. addParam gathers fields into
 * a FormParams, post writes them as the UTF-8 body and reads the whole reply, and postAs hands
 * that text to DeviceJsonHelper.fromJson with the given class. The connection is always
 * disconnected, even when writing or reading throws.
 */
package tr.com.lanmevia.mobilesdk;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpPoster {

    private String url;
    private FormParams params = new FormParams();

    public HttpPoster(String url) {
        this.url = url;
    }

    /**
     * Copies 1024-byte chunks until end of stream, then decodes all the bytes as UTF-8 at once, so
     * a multi-byte character split across chunks stays intact.
     */
    private String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int length; (length = in.read(buffer)) != -1; ) {
            result.write(buffer, 0, length);
        }

        return result.toString("UTF-8");
    }

    public <T> T postAs(Class<T> tClass) throws IOException {
        return DeviceJsonHelper.fromJson(this.post(), tClass);
    }

    String post() throws IOException {
        HttpURLConnection urlConnection = null;
        try {
            Log.d(FastPayConstants.TAG, "post: calling url=" + url);
            URL serviceUrl = new URL(url);
            urlConnection = (HttpURLConnection) serviceUrl.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);

            // The output stream is closed before reading, so the whole body is sent first.
            try (OutputStream os = urlConnection.getOutputStream()) {
                String data = this.params.toQueryString();
                Log.d(FastPayConstants.TAG, "post: data=" + data);

                byte[] input = data.getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
            }

            // getInputStream throws IOException for an error status, so 4xx and 5xx replies
            // surface as exceptions rather than as text.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());

            String resultAsString = readStream(in);
            Log.d(FastPayConstants.TAG, "post: response=" + resultAsString);
            return resultAsString;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

}
