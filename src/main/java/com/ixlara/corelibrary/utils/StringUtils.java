package com.ixlara.corelibrary.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number parsing that never throws, blank filtering, and the account/number checks of the sign-in
 * and sign-up forms.
 */
public final class StringUtils {
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");
    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A user name: 4 to 16 letters, digits or underscores. */
    private static final Pattern USER = Pattern.compile("^[a-zA-Z0-9_]{4,16}$");
    /** A password: 6 to 16 visible ASCII characters, no blanks. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,16}$");

    private StringUtils() {
    }

    /**
     * Returns 0 for null or text that is not a whole number.
     */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns 0 for null or text that is not a number.
     */
    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Removes blanks, tabs and line breaks; null gives "".
     */
    public static String filterCharacter(String text) {
        if (text == null) {
            return "";
        }
        return BLANK.matcher(text).replaceAll("");
    }

    /**
     * The first match of regex in text: its first group when group is true, else the whole match.
     * "" when text is null or nothing matches.
     */
    public static String regexGetStr(String text, String regex, boolean group) {
        if (text == null || regex == null) {
            return "";
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) {
            return "";
        }
        return group && matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
    }

    public static boolean isMobileNO(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isuserRegex(String text) {
        return text != null && USER.matcher(text).matches();
    }

    /**
     * True when the user name is itself a mobile number, which sign-up does not take as a name.
     */
    public static boolean isuserRegextel(String text) {
        return isMobileNO(text);
    }

    public static boolean isuserpwdRegex(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
