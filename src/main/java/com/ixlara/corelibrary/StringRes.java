/*
 * Maps string names to fixed integer identifiers through public static final int fields. The
 * fields are loosely grouped by feature: shared labels and font family names, progress-bar speeds,
 * photo options, download status, permission hints, and load or refresh prompts. Most values are
 * written inline, while a few are blank finals assigned in the static block at the end. No two
 * fields share a value, so each identifier names exactly one entry.
 */
package com.ixlara.corelibrary;

public final class StringRes {
    /**
     * These identifiers rise by one per field, except 2131296277, which no field uses. Keep each
     * value matched to its name, not to its position in the file.
     */
    public static final int abc_action_bar_home_description = 2131296256;
    public static final int abc_action_bar_home_description_format = 2131296257;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296258;
    public static final int abc_action_bar_up_description = 2131296259;
    public static final int abc_action_menu_overflow_description = 2131296260;
    public static final int abc_action_mode_done = 2131296261;
    public static final int abc_activity_chooser_view_see_all = 2131296262;
    public static final int abc_activitychooserview_choose_application = 2131296263;
    public static final int abc_capital_off = 2131296264;
    public static final int abc_capital_on = 2131296265;
    public static final int abc_search_hint = 2131296266;
    public static final int abc_searchview_description_clear = 2131296267;
    public static final int abc_searchview_description_query = 2131296268;
    public static final int abc_searchview_description_search = 2131296269;
    public static final int abc_searchview_description_submit = 2131296270;
    public static final int abc_searchview_description_voice = 2131296271;
    public static final int abc_shareactionprovider_share_with = 2131296272;
    public static final int abc_shareactionprovider_share_with_application = 2131296273;
    public static final int abc_toolbar_collapse_description = 2131296274;
    public static final int search_menu_title = 2131296275;
    public static final int status_bar_notification_info_overflow = 2131296276;
    public static final int abc_font_family_body_1_material = 2131296278;
    public static final int abc_font_family_body_2_material = 2131296279;
    public static final int abc_font_family_button_material = 2131296280;
    public static final int abc_font_family_caption_material = 2131296281;
    public static final int abc_font_family_display_1_material = 2131296282;
    public static final int abc_font_family_display_2_material = 2131296283;
    public static final int abc_font_family_display_3_material = 2131296284;
    public static final int abc_font_family_display_4_material = 2131296285;
    public static final int abc_font_family_headline_material = 2131296286;
    public static final int abc_font_family_menu_material = 2131296287;
    public static final int abc_font_family_subhead_material = 2131296288;
    public static final int abc_font_family_title_material = 2131296289;
    public static final int appbar_scrolling_view_behavior = 2131296295;
    public static final int bottom_sheet_behavior = 2131296300;
    public static final int character_counter_pattern = 2131296302;
    public static final int password_toggle_content_description = 2131296374;
    public static final int path_password_eye = 2131296375;
    public static final int path_password_eye_mask_strike_through = 2131296376;
    public static final int path_password_eye_mask_visible = 2131296377;
    public static final int path_password_strike_through = 2131296378;
    public static final int app_name = 2131296294;

    /**
     * Blank final assigned in the static block, so it is not a compile-time constant. Any class
     * reading it triggers initialization of this class instead of inlining the number, and it
     * cannot be used as a case label.
     */
    public static final int cpb_default_rotation_speed;
    public static final int cpb_default_sweep_speed;

    public static final int max_options;
    public static final int open_camera_fail;
    public static final int photo_save_fail;

    /**
     * The download group mixes blank finals, assigned in the static block, with inline constants.
     * Both kinds read the same at run time, but only the inline ones are constant expressions.
     */
    public static final int start_to_download;
    public static final int download_now = 2131296328;
    public static final int success_to_download;
    public static final int failed_to_download = 2131296330;
    public static final int failed_to_download_no_space = 2131296331;
    public static final int retry_to_download = 2131296432;

    /**
     * Each permission prompt has its own hint identifier, with coarse and fine location kept apart
     * as two fields.
     */
    public static final int permission_read_external_hint = 2131296387;
    public static final int permission_white_external_hint = 2131296390;
    public static final int permission_read_phone_hint = 2131296388;
    public static final int permission_call_phone_hint = 2131296384;
    public static final int permission_recode_audio_hint = 2131296389;
    public static final int permission_camera_hint = 2131296385;
    public static final int permission_get_accounts_hint = 2131296386;
    public static final int permission_access_coarse_location_hint =  2131296382;
    public static final int permission_access_fine_location_hint = 2131296383;

    /**
     * Paired prompts for loading and refreshing: the begin, in-progress and start variants each
     * exist once per direction, such as str_begin_load alongside str_begin_refresh.
     */
    public static final int str_begin_load = 2131296444;
    public static final int str_loading = 2131296446;
    public static final int str_start_load = 2131296448;
    public static final int str_begin_refresh = 2131296445;
    public static final int str_refreshing = 2131296447;
    public static final int str_start_refresh = 2131296449;

    static {
        // Each blank final declared above must be assigned exactly once here before class
        // initialization ends, or compilation fails. A new blank final field therefore needs its
        // assignment added to this block.
        cpb_default_rotation_speed = 2131296326;
        cpb_default_sweep_speed = 2131296327;
        max_options = 2131296356;
        open_camera_fail = 2131296371;
        photo_save_fail = 2131296406;
        start_to_download = 2131296443;
        success_to_download = 2131296451;
    }

}
