/*
 * Static factories that inflate the reading menu's vector icons, using the caller's Context
 * resources and an optional theme. Plain tab icons come back as single drawables. Stateful icons
 * are built by inflating two vectors and handing them to ReaderThemeUtils.getSelecter, which
 * combines them into a StateListDrawable. Each call inflates new drawable objects, so callers
 * never share instances and may mutate or tint them freely. The class keeps no state, so the
 * methods can be called in any order.
 */
package info.bribelor.client.widget.bookmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;

import info.bribelor.client.R;

public final class BookMenuDrawables {
    /**
     * 目录上下切换TabLayout的ActiveDrawable
     */
    public static StateListDrawable getSlideCatalogsAsc(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Pairs the unselected slide icon with the descending icon, so this catalog tab's two
        // states are neutral and descending.
        return ReaderThemeUtils.getSelecter(VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_slide_unselected, theme), VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_slide_desc, theme));
    }

    /**
     * 目录上下切换Dialog的ActiveDrawable
     */
    public static StateListDrawable getPopSlideCatalogsAsc(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Unlike the tab variants, this popup variant pairs the descending icon with the ascending
        // one, so it switches between the two arrows and has no neutral state.
        return ReaderThemeUtils.getSelecter(VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_slide_desc, theme), VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_slide_asc, theme));
    }

    /**
     * 目录上下切换TabLayout的InActiveDrawable
     */
    public static StateListDrawable getSlideCatalogsDesc(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Mirrors getSlideCatalogsAsc but pairs the unselected slide icon with the ascending icon
        // instead of the descending one.
        return ReaderThemeUtils.getSelecter(VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_slide_unselected, theme), VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_slide_asc, theme));
    }

    /**
     * 目录 tablayout 的图标
     */
    public static Drawable getTabCatalog(@NonNull Context context, @Nullable Resources.Theme theme) {
        // VectorDrawableCompat.create returns null if the vector cannot be inflated, so callers of
        // the single-drawable getters should allow for a null result.
        return VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_catalog_normal, theme);
    }

    /**
     * 排版 tablayout 的图标
     */
    public static Drawable getTabFont(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Inflates the layout tab icon with the given theme; the theme is passed straight through
        // and may be null.
        return VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_font_normal, theme);
    }

    /**
     * 自动阅读 tablayout 的图标
     */
    public static Drawable getTabAutoRead(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Inflates the auto-read tab icon with the given theme; the theme is passed straight
        // through and may be null.
        return VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_auto_read_normal, theme);
    }

    /**
     * 听书 tablayout 的图标
     */
    public static Drawable getTabListen(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Inflates the listen tab icon with the given theme; the theme is passed straight through
        // and may be null.
        return VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_listen_normal, theme);
    }

    /**
     * TAB亮度调节 的图标
     */
    public static Drawable getTabLight(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Inflates the brightness tab icon with the given theme; the theme is passed straight
        // through and may be null.
        return VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_menu_light_normal, theme);
    }

    /**
     * 排版效果1
     */
    public static StateListDrawable getPanban1(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Each layout option pairs its own normal vector with its own selected vector, so the four
        // options switch appearance independently.
        return ReaderThemeUtils.getSelecter(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_paiban_1_normal, theme), VectorDrawableCompat.create(context.getResources(), R.drawable.ic_paiban_1_selected, theme));
    }

    /**
     * 排版效果2
     */
    public static StateListDrawable getPanban2(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Same pattern as getPanban1, using the second layout option's normal and selected
        // vectors.
        return ReaderThemeUtils.getSelecter(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_paiban_2_normal, theme), VectorDrawableCompat.create(context.getResources(), R.drawable.ic_paiban_2_selected, theme));
    }

    /**
     * 排版效果3
     */
    public static StateListDrawable getPanban3(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Same pattern as getPanban1, using the third layout option's normal and selected vectors.
        return ReaderThemeUtils.getSelecter(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_paiban_3_normal, theme), VectorDrawableCompat.create(context.getResources(), R.drawable.ic_paiban_3_selected, theme));
    }

    /**
     * 排版效果4
     */
    public static StateListDrawable getPanban4(@NonNull Context context, @Nullable Resources.Theme theme) {
        // Same pattern as getPanban1, using the fourth layout option's normal and selected
        // vectors.
        return ReaderThemeUtils.getSelecter(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_paiban_4_normal, theme), VectorDrawableCompat.create(context.getResources(), R.drawable.ic_paiban_4_selected, theme));
    }
}
