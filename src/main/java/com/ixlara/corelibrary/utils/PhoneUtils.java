package com.ixlara.corelibrary.utils;

/**
 * Checks on phone numbers.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * True for a China Mobile number; false for null and any other number.
     */
    public static boolean isMobileCMCC(String number) {
        return PhoneNumberUtil.getSPTypeByNumber(number) == 1;
    }
}
