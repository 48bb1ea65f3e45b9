/*
 * Builds a card entry form from an inflated layout holding four TextInput fields for holder name,
 * card number, expiry and security code. Each field gets its own validator, and a TextWatcher
 * re-runs it on every text change. Typing a number switches both the number mask and the
 * security-code mask between a 4-6-5 grouping with a 4-digit code and a 4-4-4-4 grouping with a
 * 3-digit code. The security-code validator reads that mask back, so the number field's watcher
 * decides how the code is judged. isValid() checks all four fields at once, and the getters return
 * what was entered.
 */
package com.zalranex.customized_objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.util.CardValidator;
import com.zalranex.util.ReviewHelper;
import com.santalu.maskedittext.MaskEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CreditCardView extends ConstraintLayout {
    TextInput nameInput;
    TextInput numberInput;
    TextInput expiredDateInput;
    TextInput securityNumberInput;
    /**
     * Set on every change to the number field, true for a 34 or 37 prefix, and null until that
     * field first changes.
     */
    Boolean isAmex;

    /**
     * Constructor for creating the view in code. It inflates the layout straight into this view
     * (attach is true), so the findViewById lookups below resolve the four inputs as its children.
     * Validators are assigned before any watcher is attached.
     */
    public CreditCardView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.credit_card_view, this, true);

        nameInput = findViewById(R.id.credit_card_name);
        numberInput = findViewById(R.id.credit_card_number);
        expiredDateInput = findViewById(R.id.credit_card_expired_date);
        securityNumberInput = findViewById(R.id.credit_card_security_number);

        nameInput.validator = new CardNameValidator();
        numberInput.validator = new CardNumberValidator();
        expiredDateInput.validator = new ExpiryDateValidator();
        securityNumberInput.validator = new SecurityNumberValidator();

        // The expiry validator may rewrite the text to add a leading zero. setText on the field
        // fires this watcher again, and that second pass sees two digits, so it pads nothing more.
        expiredDateInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                expiredDateInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The code is checked both during and after each edit.
        securityNumberInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                securityNumberInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {
                securityNumberInput.validate();
            }
        });

        nameInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        numberInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            // s is the displayed text. The prefix test only needs the first two characters, which
            // come before any mask space. Both masks are reset on every keystroke, and then the
            // number is validated under its new mask.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Card numbers starting with 34 or 37 use the Amex layout and a 4-digit security code
                if (s.toString().startsWith("37") || s.toString().startsWith("34")) {
                    isAmex = true;
                    securityNumberInput.setMask("####");
                    // Groups of 4, 6 and 5 hold 15 digits.
                    numberInput.setMask("#### ###### #####");
                } else {
                    isAmex = false;
                    securityNumberInput.setMask("###");
                    // Four groups of 4 hold 16 digits.
                    numberInput.setMask("#### #### #### ####");
                }

                numberInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Constructor used when the view is inflated from XML. It repeats the code-only setup step for
     * step and passes the attributes only to the superclass.
     */
    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.credit_card_view, this, true);

        nameInput = findViewById(R.id.credit_card_name);
        numberInput = findViewById(R.id.credit_card_number);
        expiredDateInput = findViewById(R.id.credit_card_expired_date);
        securityNumberInput = findViewById(R.id.credit_card_security_number);

        nameInput.validator = new CardNameValidator();
        numberInput.validator = new CardNumberValidator();
        expiredDateInput.validator = new ExpiryDateValidator();
        securityNumberInput.validator = new SecurityNumberValidator();

        expiredDateInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                expiredDateInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        securityNumberInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                securityNumberInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {
                securityNumberInput.validate();
            }
        });

        nameInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        numberInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Card numbers starting with 34 or 37 use the Amex layout and a 4-digit security code
                if (s.toString().startsWith("37") || s.toString().startsWith("34")) {
                    isAmex = true;
                    securityNumberInput.setMask("####");
                    numberInput.setMask("#### ###### #####");
                } else {
                    isAmex = false;
                    securityNumberInput.setMask("###");
                    numberInput.setMask("#### #### #### ####");
                }

                numberInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Constructor taking a default style attribute. It repeats the same setup, and the attributes
     * and style go only to the superclass.
     */
    public CreditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.credit_card_view, this, true);

        nameInput = findViewById(R.id.credit_card_name);
        numberInput = findViewById(R.id.credit_card_number);
        expiredDateInput = findViewById(R.id.credit_card_expired_date);
        securityNumberInput = findViewById(R.id.credit_card_security_number);

        nameInput.validator = new CardNameValidator();
        numberInput.validator = new CardNumberValidator();
        expiredDateInput.validator = new ExpiryDateValidator();
        securityNumberInput.validator = new SecurityNumberValidator();

        expiredDateInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                expiredDateInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        securityNumberInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                securityNumberInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {
                securityNumberInput.validate();
            }
        });

        nameInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        numberInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Card numbers starting with 34 or 37 use the Amex layout and a 4-digit security code
                if (s.toString().startsWith("37") || s.toString().startsWith("34")) {
                    isAmex = true;
                    securityNumberInput.setMask("####");
                    numberInput.setMask("#### ###### #####");
                } else {
                    isAmex = false;
                    securityNumberInput.setMask("###");
                    numberInput.setMask("#### #### #### ####");
                }

                numberInput.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each field is validated once here so that all four validators run even when an earlier field
     * fails. The && chain below stops at the first false.
     */
    public boolean isValid() {

        nameInput.validate();
        numberInput.validate();
        securityNumberInput.validate();
        expiredDateInput.validate();

        // Returns true only when name, number, code and expiry all pass, checked in that order.
        return nameInput.validate() && numberInput.validate() && securityNumberInput.validate() && expiredDateInput.validate();
    }

    public String getCardName() {
        return nameInput.getValue();
    }

    public String getCardNumber() {
        // Removes every space, including the gaps the number masks place between digit groups. For
        // example, "3782 822463 10005" becomes "378282246310005".
        return numberInput.getValue().replace(" ", "");
    }

    public String getExpiredDate() {
        // Reads getText() rather than getValue(), unlike the other getters.
        return expiredDateInput.getText();
    }

    public String getSecurityNumber() {
        return securityNumberInput.getValue();
    }

    /**
     * Accepts five or more raw characters and rejects null. For example, "ABCD" fails and "ABCDE"
     * passes.
     */
    private static class CardNameValidator implements TextInput.Validator {

        @Override
        public boolean isValid(MaskEditText editText) {
            return editText.getRawText() != null && editText.getRawText().length() > 4;
        }
    }

    private static class CardNumberValidator implements TextInput.Validator {

        @Override
        public boolean isValid(MaskEditText editText) {
            // Empty raw text fails here before the card-number check in CardValidator is ever
            // reached.
            if (editText.getRawText().equals(""))
                return false;
            else
                return CardValidator.isValidCardNumber(editText.getRawText());
        }
    }

    /**
     * Judges raw MMYY digits against the current month and year, and also pads a lone month digit
     * with a leading zero as the user types.
     */
    private static class ExpiryDateValidator implements TextInput.Validator {

        @Override
        public boolean isValid(MaskEditText editText) {

            boolean validation = true;

            // A single month digit above 1 is padded with a leading zero
            if (editText.getRawText().length() == 1) {
                if (editText.getRawText().length() == 1) {
                    int date = Integer.parseInt(editText.getRawText());
                    // A first digit of 2 through 9 can only be a month from 02 to 09. Typing 3
                    // becomes 03, with the cursor placed after it. 0 and 1 are left as they are
                    // because they may begin 10, 11 or 12.
                    if (date > 1) {
                        editText.setText("0" + editText.getRawText());
                        editText.setSelection(2);
                    }
                }
            }


            // Only a complete four-digit raw entry is compared with the date. Any other length,
            // including the padded two-digit state, is invalid.
            if (editText.getRawText().length() == 4) {

                // The first two raw digits are the month and the last two the year, so 0830 gives
                // month 08 and year 30.
                String month = editText.getRawText().substring(0, 2);
                String year = editText.getRawText().substring(2, 4);

                int iMonth = Integer.parseInt(month);
                int iYear = Integer.parseInt(year);

                ReviewHelper.consume(iYear);
                ReviewHelper.consume(iMonth);

                Date now = Calendar.getInstance().getTime();

                SimpleDateFormat monthFormat = new SimpleDateFormat("MM", new Locale("tr"));
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", new Locale("tr"));

                // The year is formatted with four digits and cut to its last two, so it can be
                // compared with the two-digit YY.
                int currentYear = Integer.parseInt(yearFormat.format(now).substring(2, 4));
                int currentMonth = Integer.parseInt(monthFormat.format(now));

                ReviewHelper.consume(currentYear);
                ReviewHelper.consume(currentMonth);

                // The month must be 1 to 12, and the year must fall from the current year up to 19
                // years later. With a current two-digit year of 30, years 30 to 49 pass, while 29
                // and 50 fail.
                if (iMonth > 12 || iMonth <= 0 || iYear < currentYear || iYear >= 20 + currentYear) {
                    validation = false;
                } else if (iYear == currentYear && iMonth < currentMonth) {
                    validation = false;
                }
            } else
                validation = false;

            return validation;
        }
    }

    /**
     * Decides the accepted length from the mask that the number watcher last set, not from the
     * card number itself.
     */
    private static class SecurityNumberValidator implements TextInput.Validator {

        @Override
        public boolean isValid(MaskEditText editText) {
            // The 16-digit layout needs exactly three digits.
            if (editText.getMask().equals("###")) {
                if (editText.getRawText().length() == 3)
                    return true;
                else
                    return false;
            } else if (editText.getMask().equals("####")) {
                // The Amex mask accepts either three or four digits.
                if (editText.getRawText().length() == 4 || editText.getRawText().length() == 3)
                    return true;
                else
                    return false;
            } else {
                // Any other mask, including one the number watcher never set, fails.
                return false;
            }
        }
    }
}
