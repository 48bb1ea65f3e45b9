/*
 * Common base for server replies. Gson fills the code and message from the ResultCode and
 * ResultMessage keys, and only a code of zero counts as success.
 */
package tr.com.lanmevia.mobilesdk;

import com.google.gson.annotations.SerializedName;

public class BaseResult {
    /**
     * Shared success placeholder (code 0, empty message), handed to callbacks when a flow has no
     * server data to return.
     */
    static BaseResult EMPTY = new BaseResult(0, "");

    @SerializedName(value = "ResultCode") private int resultCode;
    @SerializedName(value = "ResultMessage")
    private String resultMessage;

    /**
     * No-argument constructor, used by Gson and by subclasses.
     */
    BaseResult() {
    }

    BaseResult(int resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }

    @Override
    public String toString() {
        return String.format("FastPayResult{resultCode=%d, resultMessage='%s'}", resultCode,
            resultMessage);
    }
}
