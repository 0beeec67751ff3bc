package info.bribelor.client.util;

/**
 * Background colours of cards and list items, as Color.parseColor text. The callers pick
 * DAY_THEME_COLOR while the dark skin is on and NIGHT_THEME_COLOR otherwise.
 */
public final class ThemeColors {
    public static final String DAY_THEME_COLOR = "#2A2A2A";
    public static final String NIGHT_THEME_COLOR = "#FFFFFF";
    public static final String CARD_COLOR_DARK = "#2A2A2A";
    public static final String CARD_COLOR_LIGHT = "#FFFFFF";
    public static final String darkItemColor = "#222222";
    public static final String nightBookItemBackground = "#222222";
    public static final String darkRippleColor = "#333333";
    public static final String nightRippleBackground = "#333333";
    public static final String lightRippleColor = "#F2F2F2";
    public static final String dayRippleBackground = "#F2F2F2";
    public static final String darkBgColor = "#1B1B1B";
    public static final String lightBgColor = "#F5F5F5";

    private ThemeColors() {
    }
}
