/*
 * Formats tracking codes by joining fields with dots.
 */
package info.bribelor.client.util;

/**
 * 埋点 两个参数
 */
public final class TrackingParams {
    /**
     * getSCM(3, "b7") returns "3.b7"; a null id becomes "3.null".
     */
    public static String getSCM(int channel, String id) {
        StringBuilder builder = new StringBuilder();
        builder.append(channel);
        builder.append(".");
        builder.append(id);
        return builder.toString();
    }

    /**
     * getSPM("home", "list", 2, 5) returns "home.list.2.5".
     */
    public static String getSPM(String site, String page, int block, int position) {
        StringBuilder builder = new StringBuilder();
        builder.append(site);
        builder.append(".");
        builder.append(page);
        builder.append(".");
        builder.append(block);
        builder.append(".");
        builder.append(position);
        return builder.toString();
    }

}
