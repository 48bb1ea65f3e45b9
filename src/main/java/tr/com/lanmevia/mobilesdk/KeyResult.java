/*
 * Key-exchange reply: the base result fields plus the Key string sent in the second payment step.
 */
package tr.com.lanmevia.mobilesdk;

import com.google.gson.annotations.SerializedName;

class KeyResult extends BaseResult {

    @SerializedName(value = "Key") private String key;

    String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return String.format("KeyResult{%s key='%s'}", super.toString(), key);
    }
}
