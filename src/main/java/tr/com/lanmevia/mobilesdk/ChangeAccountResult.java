/*
 * Account-query reply holding only the inherited result code and message.
 */
package tr.com.lanmevia.mobilesdk;

public class ChangeAccountResult extends BaseResult {
}
