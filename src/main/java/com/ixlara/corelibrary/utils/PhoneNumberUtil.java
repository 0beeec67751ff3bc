package com.ixlara.corelibrary.utils;

import java.util.regex.Pattern;

/**
 * The mobile operator a mainland number belongs to, by its number segment:
 * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown.
 */
public final class PhoneNumberUtil {
    private static final Pattern CMCC = Pattern.compile("^1(3[4-9]|4[78]|5[0-27-9]|7[28]|8[2-478]|9[578])\\d{8}$");
    private static final Pattern UNICOM = Pattern.compile("^1(3[0-2]|4[56]|5[56]|6[67]|7[156]|8[56]|96)\\d{8}$");
    private static final Pattern TELECOM = Pattern.compile("^1(33|4[19]|53|7[347]|8[019]|9[0139])\\d{8}$");

    private PhoneNumberUtil() {
    }

    public static int getSPTypeByNumber(String number) {
        if (number == null) {
            return 0;
        }
        String digits = number.trim();
        if (digits.startsWith("+86")) {
            digits = digits.substring(3);
        }
        if (digits.length() != 11) {
            return 0;
        }
        // 1349 is a Telecom block inside the China Mobile segment 134.
        if (digits.startsWith("1349")) {
            return 3;
        }
        if (CMCC.matcher(digits).matches()) {
            return 1;
        }
        if (UNICOM.matcher(digits).matches()) {
            return 2;
        }
        if (TELECOM.matcher(digits).matches()) {
            return 3;
        }
        return 0;
    }
}
