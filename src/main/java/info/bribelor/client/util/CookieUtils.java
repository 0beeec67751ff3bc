package info.bribelor.client.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * Reads the China Mobile session that the pay pages leave in the WebView's cookies.
 */
public final class CookieUtils {
    /**
     * Name of the cookie that holds the phone number of the signed-in China Mobile account.
     */
    private static final String COOKIE_PHONE = "phone";

    private CookieUtils() {
    }

    /**
     * The phone number of the China Mobile account signed in on the pay pages, "" when there is
     * none.
     */
    public static String getCookiePhone() {
        String host = Uri.parse(PreferenceUtils.getInstence().getProperty("", PreferenceUtils.PAY_URL_HEAD)).getHost();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String cookies = CookieManager.getInstance().getCookie(host);
        if (TextUtils.isEmpty(cookies)) {
            return "";
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(COOKIE_PHONE)) {
                return pair[1];
            }
        }
        return "";
    }
}
