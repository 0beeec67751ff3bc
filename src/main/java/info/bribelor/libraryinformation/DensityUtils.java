package info.bribelor.libraryinformation;

import android.content.res.Resources;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;

/**
 * dp to pixels on this device's screen, and whether the night skin is on.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isDarkTheme() {
        return SkinManager.getSkinStyle(BaseApplication.getInstance().getContext()) == SkinStyle.Dark;
    }
}
