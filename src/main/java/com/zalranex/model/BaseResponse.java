/*
 * Reads the common reply fields with Gson: a lowercase status flag, a Success flag, two messages
 * under the keys Message and message, and an error description. toString prints status, the
 * lowercase message and the error description in an indented block; it leaves out Success and the
 * Message text.
 */
package com.zalranex.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

  @SerializedName("status")
  private Boolean status = false;

  @SerializedName("Success")
  private Boolean success = status;

  @SerializedName("Message")
  private String displayMessage = "";

  @SerializedName("message")
  private String statusMessage = "";

  @SerializedName("error_description")
  private String errorDescription = "";


  private String formatValue(Object val) {
    // Prints null as "null". It indents each newline inside a value by four spaces so that
    // multi-line text stays inside the block; for example "a\nb" becomes "a\n    b".
    return val == null ? "null" : val.toString().replace("\n", "\n    ");
  }

  /**
   * Returns the "Message" value
   *
   * @return displayMessage
   */
  public String getDisplayMessage() {
    return displayMessage;
  }

  /**
   * Returns the status of the operation
   *
   * @return status
   */
  public Boolean getStatus() {
    return status;
  }

  public Boolean getSuccess() {
    return success;
  }

  @Override
  public String toString() {
    return "class BaseResponse {\n"
            + "    status: "
            + formatValue(status)
            + "\n"
            + "    message: "
            + formatValue(statusMessage)
            + "\n"
            + "    error_description: "
            + formatValue(errorDescription)
            + "\n"
            + "}";
  }
}
