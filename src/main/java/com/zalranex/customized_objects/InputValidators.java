/*
 * Checks text typed into input fields: an 11-digit number that must pass three digit-sum checks,
 * plus two simple length rules. isValidIdentityNumber turns the string into digits through
 * toDigits and returns false for any string toDigits rejects.
 */
package com.zalranex.customized_objects;

public class InputValidators {

    /** checks whether the edittext input string is valid or not **/
    public static boolean isValidIdentityNumber(String identityNumber) {
        boolean firstControl = false;
        boolean secondControl = false;
        boolean thirdControl = false;

        int rem, sum;
        // Null when the input is null, not exactly 11 characters, or contains a non-digit
        // character.
        int[] digits = toDigits(identityNumber);
        if (digits != null) {
            // The eleventh digit must equal the sum of the first ten mod 10; for example, a sum of
            // 43 needs a last digit of 3.
            sum = (digits[0] + digits[1] + digits[2] + digits[3] + digits[4] + digits[5] + digits[6] + digits[7] + digits[8] + digits[9]);
            rem = sum % 10;
            if (rem == digits[10]) firstControl = true;

            // The even positions 0, 2, 4, 6 and 8 are weighted by 7 and the odd positions 1, 3, 5
            // and 7 by 9; the total mod 10 must equal the tenth digit.
            sum = (digits[0] + digits[2] + digits[4] + digits[6] + digits[8]) * 7 + (digits[1] + digits[3] + digits[5] + digits[7]) * 9;
            rem = sum % 10;
            if (rem == digits[9]) secondControl = true;

            // The eleventh digit is checked a second time, against eight times the even-position
            // sum mod 10, so this check and the first one must give the same digit.
            sum = (digits[0] + digits[2] + digits[4] + digits[6] + digits[8]) * 8;
            rem = sum % 10;
            if (rem == digits[10]) thirdControl = true;

        }
        return firstControl && secondControl && thirdControl;
    }

    /**
     * Null counts as invalid, here and in isFourChars.
     */
    public static boolean hasMoreThanTwoChars(String string) {
        if (string == null) return false;
        return string.length() > 2;
    }

    public static boolean isFourChars(String string) {
        if (string == null) return false;
        return string.length() == 4;
    }

    /**
     * Parses one character at a time, so a sign or a space at any position throws
     * NumberFormatException and the whole string is rejected with null.
     */
    private static int[] toDigits(String identityNumber) {
        int[] digits = new int[11];
        if (identityNumber != null && identityNumber.length() == 11) {
            for (int i = 0; i < 11; i++) {
                try {
                    digits[i] = Integer.parseInt(identityNumber.substring(i, i + 1));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return digits;
        } else return null;
    }

}
