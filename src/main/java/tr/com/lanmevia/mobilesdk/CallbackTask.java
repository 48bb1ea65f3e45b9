/*
 * Runs an ApiCall off the main thread and delivers its outcome on the main thread. doInBackground
 * stores either the call's result or the thrown exception in fields, and onPostExecute reads them
 * once the background step is done. If a ResultCallback was attached with setCallback, it receives
 * the raw result and error; otherwise successHandler gets onSuccess or onError.
 */
package tr.com.lanmevia.mobilesdk;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

class CallbackTask<T extends BaseResult> extends AsyncTask<Void, Void, Void> {
    private final ApiCall<T> request;
    private Exception error;
    private T result;
    private final ResultCallback2<T> successHandler;

    CallbackTask(Context context, ResultCallback2<T> successHandler, ApiCall<T> request) {
        this.successHandler = successHandler;
        this.request = request;

        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }

        WeakReference<Context> contextRef = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Checked before the call, so use before FastPay init reaches the handler as error
            // NOT_INITIALIZED_CODE.
            if (!FastPay.getInstance().isInitialized()) {
                throw new FastPayException(FastPayConstants.NOT_INITIALIZED_CODE, "FastPay init çağrılmamış.");
            }

            result = request.run();


        } catch (Exception e) {
            error = e;
        }

        return null;
    }

    /**
     * Must be attached before the task finishes, since onPostExecute reads it; returns this for
     * chaining.
     */
    CallbackTask<T> setCallback(ResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    private ResultCallback<T> callback;

    @Override
    protected void onPostExecute(Void aVoid) {

        if (this.callback != null) {
            this.callback.onResult(result, error);
        } else {
            if (result != null) {
                if (result.isSuccess()) {
                    successHandler.onSuccess(result);
                } else {
                    // A result that reports failure is passed on with its own code and message and
                    // no exception.
                    successHandler.onError(result.getResultCode(), result.getResultMessage(), null);
                }
            } else {
                if (error instanceof FastPayException) {
                    FastPayException ex = (FastPayException) error;
                    successHandler.onError(ex.getCode(), ex.getMessage(), null);
                } else {
                    // Other exceptions get code -1 and are passed along as the cause.
                    successHandler.onError(-1, error.getMessage(), error);
                }
            }
        }
    }

}
