/*
 * Two-way callback: a typed success value, or an error code with a message and optional cause.
 */
package tr.com.lanmevia.mobilesdk;

public interface ResultCallback2<T> {
    void onSuccess(T result);

    void onError(int errorCode, String errorMessage, Throwable throwable);
}
