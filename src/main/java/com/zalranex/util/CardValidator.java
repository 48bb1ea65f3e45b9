/*
 * Assumes digit characters only; any other character is still turned into a number by subtracting
 * '0', which skews the sum instead of being rejected.
 */
package com.zalranex.util;

/**
 * Luhn checksum check for card numbers longer than 13 digits.
 */
public class CardValidator {
    private static int digitSum(int n) {
        // Adds the digits of a doubled digit between 0 and 18, so 7 * 2 = 14 gives 1 + 4 = 5.
        return (n % 10) + (n / 10);
    }

    public static boolean isValidCardNumber(String cardNum) {
        int sum = 0;
        int len = cardNum.length();

        // i counts from the rightmost digit, so every second digit from the right, where i is odd,
        // is doubled.
        for (int i = 0; i < cardNum.length(); i++) {
            if (i % 2 == 0) {
                sum = sum + (cardNum.charAt(len - i - 1) - '0');
            } else {
                sum = sum + digitSum(2 * (cardNum.charAt(len - i - 1) - '0'));
            }
        }
        if (sum % 10 == 0 && len > 13) {
            return true;
        } else {
            return false;
        }
    }
}
