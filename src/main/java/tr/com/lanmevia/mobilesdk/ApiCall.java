/*
 * A blocking request step that returns a typed result extending the shared result-code base.
 */
package tr.com.lanmevia.mobilesdk;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

interface ApiCall<T extends BaseResult> {
    T run() throws IOException, NoSuchAlgorithmException, FastPayException ;
}
