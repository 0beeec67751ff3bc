/*
 * Static helpers for the reader menu: theme-dependent colors read from the app's resources,
 * drawables and color selectors built in code, and reader settings kept in shared preferences.
 * Each setting has a getter and setter pair on one preferences key. The getters use -1 as the "not
 * stored" marker and swap in a per-setting default. The color helpers and the user-defined shape
 * take their Context from BaseApplication instead of a parameter.
 */
package info.bribelor.client.widget.bookmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.BrightnessUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.reader.util.ViewUtils;

import info.bribelor.client.R;

/**
 * 阅读器Theme辅助函数，主要用于存储采用控件样式属性，（封面样式，字号，排版等）
 */

public final class ReaderThemeUtils {

    /**
     * @return 蓝色
     */

    public static int getBlueColor() {
        // Reads from the application context, so the result ignores any theme value.
        Context context = BaseApplication.getInstance().getContext();
        return context.getResources().getColor(R.color.sky_blue);
    }

    /**
     * @return 淡蓝色
     */

    public static int getBlueLightColor() {
        Context context = BaseApplication.getInstance().getContext();
        return context.getResources().getColor(R.color.sky_blue_half);
    }

    /**
     * Theme 4 swaps in the font_color_dark resource, and every other theme value gets font_color.
     */
    public static int getGrayColor(int theme) {
        Context context = BaseApplication.getInstance().getContext();
        int grayColor = context.getResources().getColor(R.color.font_color);
        if(theme == 4) {
            grayColor = context.getResources().getColor(R.color.font_color_dark);
        }
        return grayColor;
    }

    // 获取菜单深色字体的颜色
    public static int getBlackColor(int theme) {
        Context context = BaseApplication.getInstance().getContext();
        int color = context.getResources().getColor(R.color.font_color);
        if(theme == 4) {
            color = context.getResources().getColor(R.color.font_color_dark);
        }
        return color;
    }

    //目录解锁颜色
    public static int getLockColor(int theme) {
        Context context = BaseApplication.getInstance().getContext();
        int fontTipColor = context.getResources().getColor(R.color.font_tip_color);
        if(theme == 4) {
            fontTipColor = context.getResources().getColor(R.color.font_tip_color_dark);
        }
        return fontTipColor;
    }

    //深蓝色
    public static int getDeepColor(int theme) {
        Context context = BaseApplication.getInstance().getContext();
        return context.getResources().getColor(R.color.sky_blue);
    }

    /**
     * 获取自定义shape
     * @param w 宽度
     * @param h 高度
     * @param borderWidth  边框宽度
     * @param cornerRadius 半径
     * @param strokeColor  线条颜色
     * @param fillColor    填充颜色
     * @param shape        控件形状
     * @return GradientDrawable
     */
    public static GradientDrawable getShape(int w, int h, int borderWidth, int cornerRadius,
                                            int strokeColor, int fillColor, int shape) {
        GradientDrawable drawable = new GradientDrawable();
        // 控件形状
        drawable.setShape(shape);
        // Ovals skip the radius call entirely.
        if(shape != GradientDrawable.OVAL) {
            // 非椭圆形时设置渐变半径
            drawable.setGradientRadius(cornerRadius);
        }
        // Passing -1 for either dimension leaves the drawable with no intrinsic size.
        if(w != -1 && h != -1) {
            // 设置控件宽度和高度
            drawable.setSize(w, h);
        }
        // Passing -1 skips the border, and borderWidth is then ignored; because -1 is also the
        // ARGB value of opaque white (0xFFFFFFFF), passing white likewise gives no border.
        if(strokeColor != -1) {
            // 设置边颜色
            drawable.setStroke(borderWidth, strokeColor);
        }
        // 设置控件颜色
        drawable.setColor(fillColor);
        return drawable;
    }


    /**
     * 根据控件状态，获取一个ColorStateList
     * @param defaultColor 控件默认状态显示颜色
     * @param checkdColor  控件选择状态显示颜色
     * @return ColorStateList
     */
    public static ColorStateList getSelector(int defaultColor, int checkdColor) {
        // A ColorStateList uses the first entry whose states match. So checkdColor wins when the
        // view is selected, pressed, checked or focused, and the final {0} entry acts as the
        // fallback that gives defaultColor.
        int [][] state = new int[][]{
                new int[] {android.R.attr.state_selected},
                new int[] {android.R.attr.state_pressed},
                new int[] {android.R.attr.state_checked},
                new int[] {android.R.attr.state_focused},
                new int[] {0},
        };
        int color[] = new int[]{checkdColor, checkdColor, checkdColor, checkdColor, defaultColor};
        ColorStateList list = new ColorStateList(state, color);
        return list;
    }


    /* State */

    /**
     * 按下状态选择器
     * @param drawable 默认图片
     * @param loudteseap_down 按下图片
     */
    public static StateListDrawable getPressed(Drawable drawable, Drawable loudteseap_down) {
        // The normal image matches only when the view is not focused, not selected and not
        // pressed; the second entry supplies the pressed image whenever pressed is set.
        StateListDrawable down = new StateListDrawable();
        down.addState(new int[] {
                -android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed
        }, drawable);
        down.addState(new int[] {
                android.R.attr.state_pressed
        }, loudteseap_down);
        return down;
    }

    /**
     * 选中状态选择器
     * @param drawableNormal 默认图片
     * @param drawableSelect 选中图片
     */
    public static StateListDrawable getSelecter(Drawable drawableNormal, Drawable drawableSelect) {
        // Entries are matched in order. drawableNormal applies only when none of focused, selected
        // or pressed is set, and every later entry covers a combination with at least one of them,
        // all mapped to drawableSelect.
        StateListDrawable sel = new StateListDrawable();
        sel.addState(new int[]{
                -android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed
        }, drawableNormal);
        sel.addState(new int[]{
                -android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed
        }, drawableSelect);
        sel.addState(new int[]{
                android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed
        }, drawableSelect);
        sel.addState(new int[]{
                android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed
        }, drawableSelect);
        sel.addState(new int[] {
                android.R.attr.state_selected, android.R.attr.state_pressed
        }, drawableSelect);
        sel.addState(new int[] {
                android.R.attr.state_pressed
        }, drawableSelect);
        return sel;
    }


    /* 配置属性 */

    /**
     * 翻页方式
     * @return  flip_type
     */
    public static int getFlipType() {
        // A missing key, or a stored -1, reads as flip type 0.
        int type = SharedPreferencesUtil.getInt("book_menu_flip_type", -1);
        if(type == -1) {
            type = 0;
        }
        return type;
    }

    /**
     * 字体方式
     * @return font_type
     */
    public static int getFontType() {
        // A missing value, or a stored -1, reads as font type 0.
        int type = SharedPreferencesUtil.getInt("book_menu_font_type", -1);
        if(type == -1) {
            type = 0;
        }
        return type;
    }

    /**
     * 排版方式
     * @return spacing_size
     */
    public static int getPaiBan() {
        // Unlike the other settings, spacing defaults to 1 rather than 0.
        int type = SharedPreferencesUtil.getInt("book_menu_spacing_size", -1);
        if(type == -1) {
            type = 1;
        }
        return type;
    }

    /**
     * @return 亮度设置
     */
    public static BrightnessSettings getBright() {
        BrightnessSettings brightnessSettings = new BrightnessSettings();
        // The current system brightness serves as the default when no reader brightness is stored,
        // so the first read returns the system level.
        int bright = BrightnessUtils.getSystemBrightness();
        Logger.e("getBright:" + bright);
        int lightInCache =
                SharedPreferencesUtil.getInt("book_menu_light", bright);
        // Following the system brightness stays off unless true has been saved through
        // setBrightWithSys.
        boolean brightWithSys =
                SharedPreferencesUtil.getBoolean("book_menu_light_with_sys", false);

        brightnessSettings.setBright(lightInCache);
        brightnessSettings.setFollow_system(brightWithSys);
        return brightnessSettings;
    }

    /**
     * 阅读器背景
     * @return theme
     */
    public static int getTheme() {
        // Theme 0 is returned when nothing, or -1, is stored.
        int theme = SharedPreferencesUtil.getInt("book_menu_theme", -1);
        if(theme == -1) {
            theme = 0;
        }
        return theme;
    }

    /**
     * 字号，默认为4
     * @return font_size
     */
    public static int getTextSize() {
        // Text size falls back to 4 when unset.
        int fontSize = SharedPreferencesUtil.getInt("book_menu_text_size", -1);
        if(fontSize == -1) {
            fontSize = 4;
        }
        return fontSize;
    }


    /* 参数持久化  */

    public static void setFlipType(int n) {
        // The setters write the same keys the getters read, so storing -1 makes the matching
        // getter return its default.
        SharedPreferencesUtil.putInt("book_menu_flip_type", n);
    }

    public static void setFontType(int n) {
        SharedPreferencesUtil.putInt("book_menu_font_type", n);
    }

    public static void setPaiBan(int n) {
        SharedPreferencesUtil.putInt("book_menu_spacing_size", n);
    }

    /**
     * @param mPer light
     */
    public static void setBright(int mPer) {
        // Stores the level that getBright reads back; the follow-system flag is kept separately by
        // setBrightWithSys.
        SharedPreferencesUtil.putInt("book_menu_light", mPer);
    }

    public static void setBrightWithSys(boolean bright) {
        SharedPreferencesUtil.putBoolean("book_menu_light_with_sys", bright);
    }

    public static void setTextSize(int fontSize) {
        SharedPreferencesUtil.putInt("book_menu_text_size", fontSize);
    }

    public static void setTheme(int theme) {
        SharedPreferencesUtil.putInt("book_menu_theme", theme);
    }


    /* UserDefine */

    public static StateListDrawable getUserDefinedShape(int color) {
        // Builds a rounded rectangle in the given fill color. It has a font_tip_color border
        // normally and a reader_deep_blue border when focused, selected or pressed, using the same
        // state order as getSelecter.
        Context context = BaseApplication.getInstance().getContext();
        Resources resources = context.getResources();

        // 边框线宽
        int lineNormalWidth = ViewUtils.dip2px(context, 1.0f);
        // 四个圆角弧度
        int radis = ViewUtils.dip2px(context, 4.0f);
        // This border color is used for every non-normal state.
        int cc = resources.getColor(R.color.reader_deep_blue);   // 深蓝色
        // This border color is used only in the normal state.
        int dc = resources.getColor(R.color.font_tip_color);
        GradientDrawable normalDrawable = new GradientDrawable();
        // 默认颜色
        normalDrawable.setColor(color);
        // 圆角半径
        normalDrawable.setCornerRadius(radis);
        // 默认线宽
        normalDrawable.setStroke(lineNormalWidth, dc);
        // Identical to normalDrawable except for the border color, so only the outline changes
        // between states.
        GradientDrawable downNormalDrawable = new GradientDrawable();
        downNormalDrawable.setColor(color);
        downNormalDrawable.setCornerRadius(radis);
        downNormalDrawable.setStroke(lineNormalWidth, cc);
        StateListDrawable sel = new StateListDrawable();
        // The first entry matches only when the view is neither focused, selected nor pressed;
        // each later entry needs at least one of those states and maps to the blue-bordered
        // drawable.
        sel.addState(new int[]{
                    -android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed
                }, normalDrawable);
        sel.addState(new int[]{
                    -android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed
                }, downNormalDrawable);
        sel.addState(new int[]{
                    android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed
                }, downNormalDrawable);
        sel.addState(new int[]{
                    android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed
                }, downNormalDrawable);
        sel.addState(new int[] {
                android.R.attr.state_selected, android.R.attr.state_pressed
        }, downNormalDrawable);
        sel.addState(new int[] {
                android.R.attr.state_pressed
        }, downNormalDrawable);
        return sel;
    }

}
