/*
 * When set on CallbackTask, receives its raw result and exception in place of the success or error
 * calls.
 */
package tr.com.lanmevia.mobilesdk;

interface ResultCallback<T extends BaseResult> {
	void onResult(T result, Exception error);
}
