/*
 * Holds named int constants whose names describe colors, with one public static final field per
 * name, listed alphabetically by name. Callers read a value by its field name, and the class has
 * no methods or mutable state, only these fixed numbers.
 */
package com.ixlara.corelibrary;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it;
 * a changed value here only reaches callers after they are recompiled as well. Being constant
 * expressions, the fields can also serve as case labels in a switch.
 */
public final class ColorRes {
    /**
     * The values do not follow the alphabetical order of the names: this first entry is
     * 2131624104, while abc_input_method_navigation_guard a few lines down is 2131623937. No code
     * should derive one constant from another by adding or subtracting.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624104;
    public static final int abc_background_cache_hint_selector_material_light = 2131624105;
    public static final int abc_btn_colored_borderless_text_material = 2131624106;
    public static final int abc_btn_colored_text_material = 2131624107;
    public static final int abc_color_highlight_material = 2131624108;
    public static final int abc_hint_foreground_material_dark = 2131624109;
    public static final int abc_hint_foreground_material_light = 2131624110;
    /**
     * This entry and the three abc_search_url_text_ entries with their own suffixes hold values
     * far below those of the abc_ fields around them.
     */
    public static final int abc_input_method_navigation_guard = 2131623937;
    public static final int abc_primary_text_disable_only_material_dark = 2131624111;
    public static final int abc_primary_text_disable_only_material_light = 2131624112;
    public static final int abc_primary_text_material_dark = 2131624113;
    public static final int abc_primary_text_material_light = 2131624114;
    public static final int abc_search_url_text = 2131624115;
    public static final int abc_search_url_text_normal = 2131623938;
    public static final int abc_search_url_text_pressed = 2131623939;
    public static final int abc_search_url_text_selected = 2131623940;
    public static final int abc_secondary_text_material_dark = 2131624116;
    public static final int abc_secondary_text_material_light = 2131624117;
    public static final int abc_tint_btn_checkable = 2131624118;
    public static final int abc_tint_default = 2131624119;
    public static final int abc_tint_edittext = 2131624120;
    public static final int abc_tint_seek_thumb = 2131624121;
    public static final int abc_tint_spinner = 2131624122;
    public static final int abc_tint_switch_thumb = 2131624123;
    public static final int abc_tint_switch_track = 2131624124;
    /**
     * Many names come in _dark and _light pairs, such as accent_material_dark at 2131623941 and
     * accent_material_light at 2131623942, and the two members of a pair hold different values.
     */
    public static final int accent_material_dark = 2131623941;
    public static final int accent_material_light = 2131623942;
    public static final int background_floating_material_dark = 2131623943;
    public static final int background_floating_material_light = 2131623944;
    public static final int background_material_dark = 2131623945;
    public static final int background_material_light = 2131623946;
    /**
     * Several base_ names pair a plain form with a _dark form, as base_bg_color with
     * base_bg_color_dark, rather than pairing _dark with _light, and some such as base_black have
     * no partner.
     */
    public static final int base_bg_color = 2131623947;
    public static final int base_bg_color_dark = 2131623948;
    public static final int base_bg_gray = 2131623949;
    public static final int base_bg_gray_dark = 2131623950;
    public static final int base_black = 2131623951;
    public static final int base_dark_gray = 2131623952;
    public static final int base_divider = 2131623953;
    public static final int base_gray = 2131623954;
    public static final int base_green = 2131623955;
    public static final int base_green_dark = 2131623956;
    public static final int base_payment = 2131623957;
    public static final int base_payment_dark = 2131623958;
    public static final int base_payment_gray = 2131623959;
    public static final int base_payment_gray_dark = 2131623960;
    public static final int base_white = 2131623961;
    public static final int base_white_half = 2131623962;
    /**
     * The numbers jump from 2131623962 for base_white_half to 2131623965 here, so the values are
     * not consecutive, and a skipped number does not mean a field is missing.
     */
    public static final int bright_foreground_disabled_material_dark = 2131623965;
    public static final int bright_foreground_disabled_material_light = 2131623966;
    public static final int bright_foreground_inverse_material_dark = 2131623967;
    public static final int bright_foreground_inverse_material_light = 2131623968;
    public static final int bright_foreground_material_dark = 2131623969;
    public static final int bright_foreground_material_light = 2131623970;
    public static final int button_material_dark = 2131623971;
    public static final int button_material_light = 2131623972;
    public static final int cardview_dark_background = 2131623973;
    public static final int cardview_light_background = 2131623974;
    public static final int cardview_shadow_end_color = 2131623975;
    public static final int cardview_shadow_start_color = 2131623976;
    /**
     * Suffix placement varies: comments_bg_dark_color puts dark before color, while
     * comments_item_unread_bg_dark ends with it, so a name cannot be built by appending one fixed
     * suffix.
     */
    public static final int comments_bg_dark_color = 2131623981;
    public static final int comments_bg_light_color = 2131623982;
    public static final int comments_item_unread_bg_dark = 2131623983;
    public static final int comments_item_unread_bg_light = 2131623984;
    public static final int dark_item_bg_color = 2131623985;
    public static final int design_bottom_navigation_shadow_color = 2131623986;
    /**
     * design_error and design_tint_password_toggle hold 2131624125 and 2131624126, just above the
     * 2131624104 to 2131624124 run of the abc_ entries at the top, while the other design_ fields
     * are far lower.
     */
    public static final int design_error = 2131624125;
    public static final int design_fab_shadow_end_color = 2131623987;
    public static final int design_fab_shadow_mid_color = 2131623988;
    public static final int design_fab_shadow_start_color = 2131623989;
    public static final int design_fab_stroke_end_inner_color = 2131623990;
    public static final int design_fab_stroke_end_outer_color = 2131623991;
    public static final int design_fab_stroke_top_inner_color = 2131623992;
    public static final int design_fab_stroke_top_outer_color = 2131623993;
    public static final int design_snackbar_background_color = 2131623994;
    public static final int design_textinput_error_color_dark = 2131623995;
    public static final int design_textinput_error_color_light = 2131623996;
    public static final int design_tint_password_toggle = 2131624126;
    public static final int dim_foreground_disabled_material_dark = 2131623997;
    public static final int dim_foreground_disabled_material_light = 2131623998;
    public static final int dim_foreground_material_dark = 2131623999;
    public static final int dim_foreground_material_light = 2131624000;
    /**
     * The font_ and font_tip_ names, like tip_color further down, follow the plain and _dark
     * pattern rather than _dark and _light.
     */
    public static final int font_color = 2131624001;
    public static final int font_color_dark = 2131624002;
    public static final int font_tip_color = 2131624003;
    public static final int font_tip_color_dark = 2131624004;
    public static final int foreground_material_dark = 2131624005;
    public static final int foreground_material_light = 2131624006;
    /**
     * The four gplus_color_ fields are numbered 1 to 4 in their names and hold the consecutive
     * values 2131624007 to 2131624010.
     */
    public static final int gplus_color_1 = 2131624007;
    public static final int gplus_color_2 = 2131624008;
    public static final int gplus_color_3 = 2131624009;
    public static final int gplus_color_4 = 2131624010;
    public static final int highlighted_text_material_dark = 2131624012;
    public static final int highlighted_text_material_light = 2131624013;
    public static final int img_default_color = 2131624017;
    public static final int light_item_bg_color = 2131624024;
    public static final int main_color = 2131624025;
    public static final int main_color_dark = 2131624026;
    public static final int main_color_status = 2131624027;
    /**
     * The material_ shade numbers sort as text, not as numbers, so material_grey_50 appears after
     * material_grey_300 in this listing.
     */
    public static final int material_blue_grey_800 = 2131624030;
    public static final int material_blue_grey_900 = 2131624031;
    public static final int material_blue_grey_950 = 2131624032;
    public static final int material_deep_teal_200 = 2131624033;
    public static final int material_deep_teal_500 = 2131624034;
    public static final int material_grey_100 = 2131624035;
    public static final int material_grey_300 = 2131624036;
    public static final int material_grey_50 = 2131624037;
    public static final int material_grey_600 = 2131624038;
    public static final int material_grey_800 = 2131624039;
    public static final int material_grey_850 = 2131624040;
    public static final int material_grey_900 = 2131624041;
    /**
     * notification_action_color_filter holds 2131623936, the smallest value in the class.
     */
    public static final int notification_action_color_filter = 2131623936;
    public static final int notification_icon_bg_color = 2131624042;
    public static final int notification_material_background_media_default_color = 2131624043;
    public static final int orange_red = 2131624044;
    public static final int orange_red_dark = 2131624045;
    public static final int primary_dark_material_dark = 2131624046;
    public static final int primary_dark_material_light = 2131624047;
    public static final int primary_material_dark = 2131624048;
    public static final int primary_material_light = 2131624049;
    public static final int primary_text_default_material_dark = 2131624050;
    public static final int primary_text_default_material_light = 2131624051;
    public static final int primary_text_disabled_material_dark = 2131624052;
    public static final int primary_text_disabled_material_light = 2131624053;
    /**
     * reader_ entries often extend a base name with _light, _select or _transparent, as
     * reader_default, reader_default_light and reader_default_light_transparent do.
     */
    public static final int reader_bg_brown = 2131624054;
    public static final int reader_bg_default = 2131624055;
    public static final int reader_bg_green = 2131624056;
    public static final int reader_blue_light = 2131624057;
    public static final int reader_blue_light_transparent = 2131624058;
    public static final int reader_deep_blue = 2131624059;
    public static final int reader_deep_blue_transparent = 2131624060;
    public static final int reader_default = 2131624061;
    public static final int reader_default_light = 2131624062;
    public static final int reader_default_light_transparent = 2131624063;
    public static final int reader_default_select = 2131624064;
    public static final int reader_default_transparent = 2131624065;
    public static final int reader_gray_night = 2131624066;
    public static final int reader_grey = 2131624067;
    public static final int reader_night = 2131624068;
    public static final int reader_night_bg = 2131624069;
    public static final int reader_night_light = 2131624070;
    public static final int reader_night_light_transparent = 2131624071;
    public static final int reader_night_select = 2131624072;
    public static final int reader_night_transparent = 2131624073;
    public static final int reader_shadow_default = 2131624074;
    public static final int reader_shadow_night = 2131624075;
    public static final int reader_txt_brown = 2131624076;
    public static final int reader_txt_green = 2131624077;
    public static final int reader_white = 2131624078;
    /**
     * ripple_normal and ripple_selected do not follow the _dark and _light pattern of the two
     * ripple_material entries just before them.
     */
    public static final int ripple_material_dark = 2131624079;
    public static final int ripple_material_light = 2131624080;
    public static final int ripple_normal = 2131624081;
    public static final int ripple_selected = 2131624082;
    public static final int secondary_text_default_material_dark = 2131624083;
    public static final int secondary_text_default_material_light = 2131624084;
    public static final int secondary_text_disabled_material_dark = 2131624085;
    public static final int secondary_text_disabled_material_light = 2131624086;
    public static final int selectable_item_background_general_pressed_dark = 2131624087;
    public static final int selectable_item_background_general_pressed_light = 2131624088;
    public static final int sky_blue = 2131624089;
    public static final int sky_blue_dark = 2131624090;
    public static final int sky_blue_half = 2131624091;
    public static final int spark_gray = 2131624092;
    public static final int sweet_orange = 2131624093;
    public static final int sweet_orange_dark = 2131624094;
    public static final int switch_thumb_disabled_material_dark = 2131624095;
    public static final int switch_thumb_disabled_material_light = 2131624096;
    /**
     * switch_thumb_material_dark and switch_thumb_material_light hold 2131624128 and 2131624129,
     * the largest values in the class, even though they sit in the middle of the list.
     */
    public static final int switch_thumb_material_dark = 2131624128;
    public static final int switch_thumb_material_light = 2131624129;
    public static final int switch_thumb_normal_material_dark = 2131624097;
    public static final int switch_thumb_normal_material_light = 2131624098;
    public static final int tip_color = 2131624099;
    public static final int tip_color_dark = 2131624100;
    public static final int toolbar_title_dark_color = 2131624101;
    public static final int toolbar_title_light_color = 2131624102;
    /**
     * transparent holds 2131624103, one below abc_background_cache_hint_selector_material_dark at
     * the top of the class.
     */
    public static final int transparent = 2131624103;
}
