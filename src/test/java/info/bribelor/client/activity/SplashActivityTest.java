/*
 * Drives SplashActivity under Robolectric while a StoreServer answers welcome/v1 with a newer ad,
 * relation id "7". On a first launch the splash opens ProductTourActivity once two seconds of
 * main-looper time have passed. Clearing a presenter while its animation runs starts no activity.
 * With the welcome marked as shown for this app version and an ad cached in preferences and on
 * disk, the ad shows, the fresh answer replaces the cache, and skip opens PermissionsActivity.
 */
package info.bribelor.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.other.permission.PermissionsActivity;
import info.bribelor.client.other.splash.ProductTourActivity;
import info.bribelor.client.other.splash.presenter.impl.SplashPresenterImpl;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The splash screen and where it goes next.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SplashActivityTest {
    static StoreServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new StoreServer()
                .answer("welcome/v1", "{\"success\":[{\"type\":1,\"count\":4,\"skip_flag\":1,\"relation_id\":\"7\"}]}")
                .start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theFirstLaunchOpensTheTourAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms is just short of the two-second delay, so no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // 200 ms more brings the total to 2100 ms, past the delay, so the tour is now the next
        // activity and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ProductTourActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closingTheSplashWhileItsAnimationRunsGoesNowhere() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashPresenterImpl presenter = new SplashPresenterImpl(splash, splash, "ad");
        ImageView image = new ImageView(splash);
        presenter.startAnimation(image);
        // Asking for one frame at the current time starts the animation, so clear runs while it is
        // still in progress.
        image.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        presenter.clear();
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void aCachedAdCountsDownAndSkipGoesToThePermissionGate() throws Exception {
        // Both preference values mark the welcome as shown for the running version, which sends
        // the launch down the cached-ad path instead of the tour.
        SharedPreferencesUtil.putBoolean("HAS_SHOW_WELCOME", true);
        SharedPreferencesUtil.putString("APP_VERSION_NAME", AppUtils.getAppVersionName(RuntimeEnvironment.getApplication()));
        // The cached ad has relation id "0" and the server's has "7", so the later wait can tell
        // when the fresh answer has replaced the cache.
        SharedPreferencesUtil.putString("SPLASH_CACHE_DATA", "{\"success\":[{\"type\":1,\"count\":5,\"skip_flag\":1,\"relation_id\":\"0\"}]}");
        // The controller builds the activity without creating it, which gives getADPath a context
        // for writing the image file before onCreate runs.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // An 8×8 PNG written as the file named "ad" gives the cached ad an image to show.
        Files.write(Paths.get(BitmapUtils.getADPath(controller.get()), "ad"), png.toByteArray());

        SplashActivity splash = controller.setup().get();
        assertEquals(View.VISIBLE, splash.bg.getVisibility());
        assertEquals(View.GONE, splash.splashImageview.getVisibility());
        // the answer of welcome/v1 is kept for the next launch
        StoreServer.until(() -> SharedPreferencesUtil.getString("SPLASH_CACHE_DATA", "").contains("\"7\""));

        // Skip is pressed once the fresh answer is cached, so the background request has finished
        // first.
        splash.skipLl.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so each check passes only when the intent carries that extra
        // set to false.
        assertFalse(next.getBooleanExtra("PERMISSION_PHONE_STATE", true));
        assertFalse(next.getBooleanExtra("PERMISSION_SD_CARD", true));
        assertTrue(splash.isFinishing());
    }
}
