/*
 * Checked exception carrying a numeric error code with its message, built either directly or from
 * a failed server reply.
 */
package tr.com.lanmevia.mobilesdk;

class FastPayException extends Exception {
    private int code;

    FastPayException(int code, String message) {
        super(message);
        this.code = code;
    }

    FastPayException(BaseResult error) {
        super(error.getResultMessage());
        code = error.getResultCode();
    }

    int getCode() {
        return code;
    }
}
