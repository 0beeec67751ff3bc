package info.bribelor.client.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's configuration: the entries of config.properties, shipped beside this class. Several
 * constants name the same entry, for the same setting is read under different names.
 */
public class PreferenceUtils {
    /**
     * The "cm" parameter sent with logins, registrations and pay pages.
     */
    public static final String CM_PARAM = "cm";
    public static final String DEFAULT_CM = "cm";
    public static final String CM_PROPERTY = "cm";
    public static final String KEY_CM = "cm";
    /**
     * How the books of a source are bought and read: 1 the China Mobile pages, 2 the app's own.
     */
    public static final String SOURCE_TYPE = "source_type";
    public static final String PAY_TYPE = "source_type";
    public static final String CHANNEL_TYPE = "source_type";
    public static final String SOURCE_HOST = "source_host";
    /**
     * The web pay page of a chapter is head + tail, with $bid, $cid and $cm filled in.
     */
    public static final String PAY_URL_HEAD = "pay_url_head";
    public static final String PAY_BASE_URL = "pay_url_head";
    public static final String WEB_PAY_URL_PREFIX = "pay_url_head";
    public static final String PAY_URL_TAIL = "pay_url_tail";
    public static final String PAY_PATH = "pay_url_tail";
    public static final String WEB_PAY_URL_SUFFIX = "pay_url_tail";
    /**
     * A web page whose address contains one of these closes.
     */
    public static final String EXIT_URL = "exit_url";
    public static final String CLOSE_URL = "close_url";
    /**
     * "1" hides the news and video entries and starts on the reading tab.
     */
    public static final String HIDE_NEWS_VIDEO_ENTRY = "hide_news_video";
    public static final String KEY_HIDE_NEWS_VIDEO = "hide_news_video";
    public static final String HIDE_OR_SHOW_KEY = "hide_news_video";
    public static final String HIDE_SEARCH_TYPE = "hide_search_type";
    public static final String KEY_SERVICE_PHONE = "service_phone";
    public static final String KEY_REGISTER_GIFT = "register_gift";
    /**
     * The phone binding page: where its image code is found and the field of the verify number.
     */
    public static final String VCODE_IMG_REGEX = "vcode_img_regex";
    public static final String VCODE_IMG_BASE_URL = "vcode_img_base_url";
    public static final String VERIFY_NUM_FIELD = "verify_num_field";

    private static PreferenceUtils instance;

    private final Properties properties = new Properties();

    private PreferenceUtils() {
        InputStream in = PreferenceUtils.class.getResourceAsStream("config.properties");
        if (in == null) {
            return;
        }
        try {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized PreferenceUtils getInstence() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }

    /**
     * The value of key, or defaultValue when the configuration has no such entry.
     */
    public String getProperty(String defaultValue, String key) {
        return properties.getProperty(key, defaultValue);
    }
}
