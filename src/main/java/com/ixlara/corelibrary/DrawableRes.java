/*
 * Names fixed integer identifiers for image assets as public static final int fields; nothing here
 * is computed.
 */
package com.ixlara.corelibrary;

public final class DrawableRes {
    /**
     * Blank final assigned in the static block, so unlike img_default it is not a compile-time
     * constant: readers get it at run time, and it cannot be a switch case label.
     */
    public static final int fab_add;
    public static final int icon;
    public static final int pic_default;
    public static final int push;

    public static final int img_default = 2130903076;
    public static final int light_net_error = 2130903079;
    public static final int dark_net_error = 2130903045;
    public static final int light_no_data = 2130903080;
    public static final int dark_no_data = 2130903046;

    public static final int grow_grade_title = 2130903053;

    public static final int shadow_bottom;
    public static final int shadow_left;
    public static final int shadow_right;

    static {
        fab_add = 2130903051;
        icon = 2130903068;
        pic_default = 2130903099;
        push = 2130903100;
        shadow_bottom = 2130903102;
        shadow_left = 2130903103;
        shadow_right = 2130903104;
    }
}
