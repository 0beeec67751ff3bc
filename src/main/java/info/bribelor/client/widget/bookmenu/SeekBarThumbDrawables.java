/*
 * Builds seek-bar thumb shapes in the theme color through ReaderThemeUtils.getShape, with the same
 * width and height.
 */
package info.bribelor.client.widget.bookmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import info.bribelor.client.R;

public final class SeekBarThumbDrawables {
    /**
     * 阅读页面章节进度条Thumb 或者亮度调节条 Thumb
     */
    public static GradientDrawable getSeekBarThumb(@NonNull Context context, @ColorInt int themeColor) {
        // getDimension returns pixels as a float, and the cast truncates it; for example, 14dp at
        // density 2.625 is 36.75px and becomes 36.
        int dimensionPixelSize = (int) context.getResources().getDimension(R.dimen.dimen_14dp);
        // Width and height are the same pixel size, so the thumb's bounds are square.
        return ReaderThemeUtils.getShape(dimensionPixelSize, dimensionPixelSize, 0, 0, Color.WHITE, themeColor, 1);
    }

    /**
     * 自动阅读和听书设置界面 Thumb
     */
    public static GradientDrawable getSeekBarThumb_autoreader(@NonNull Context context, @ColorInt int themeColor) {
        // Same construction as getSeekBarThumb, but with a 48dp size for the auto-read and listen
        // panels.
        int dimensionPixelSize = (int) context.getResources().getDimension(R.dimen.dimen_48dp);
        return ReaderThemeUtils.getShape(dimensionPixelSize, dimensionPixelSize, 0, 0, Color.WHITE, themeColor, 1);
    }
}
