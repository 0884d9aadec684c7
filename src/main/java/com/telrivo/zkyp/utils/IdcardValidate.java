/*
 * Checks an 18-character identity number by recomputing its mod-11 check character from the first
 * 17 digits.
 */
package com.telrivo.zkyp.utils;

public class IdcardValidate {

    public static boolean validate18Idcard(String idcardNum) {
        if (idcardNum == null)
            return false;
        if (idcardNum.length() != 18)
            return false;
        char quotiety[] = idcardNum.toCharArray();
        int sum = 0;
        // weighted sum of the first 17 digits, weight = 2^(17 - i) mod 11
        for (int i = 0; i < 17; i++) {
            sum += (int) Math.pow(2, (18 - i - 1)) % 11 * (quotiety[i] - '0');
        }
        // A remainder of 10 needs 'X'; for example, sum 2 gives (12 - 2) % 11 = 10.
        int rem = (12 - (sum % 11)) % 11;
        if (rem < 10) {
            return rem == (quotiety[17] - '0');
        } else {
            return quotiety[17] == 'X';
        }
    }

}
