package com.ixlara.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Helpers of the reading screen.
 */
public final class ReaderUtils {

    private ReaderUtils() {
    }

    /**
     * The title page shown while a book opens: the book name and, below it, the author, centred on
     * the page colour of the theme in use, as large as the screen.
     */
    public static Drawable getFlyPageBitmap(Context context, String bookName, String author) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.max(1, metrics.widthPixels);
        int height = Math.max(1, metrics.heightPixels);
        ReaderTheme theme = ReaderSettings.getTheme();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(theme.getReaderBackgroundColor());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(theme.getReaderTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, metrics));
        paint.setFakeBoldText(true);
        float y = height / 3f;
        if (!TextUtils.isEmpty(bookName)) {
            canvas.drawText(bookName, width / 2f, y, paint);
        }
        paint.setFakeBoldText(false);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics));
        if (!TextUtils.isEmpty(author)) {
            canvas.drawText(author, width / 2f, y + paint.getTextSize() * 3, paint);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The colours of the reading theme in use.
     */
    public static ReaderTheme getReadTheme(Activity activity) {
        return ReaderSettings.getTheme();
    }
}
