package com.telrivo.zkyp.utils;

import java.util.regex.Pattern;

public class Regular_Utils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobiolePhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
