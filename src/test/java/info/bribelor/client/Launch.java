package info.bribelor.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: runs the app from its manifest under Robolectric as the launcher would (README, "Start"). It
 * starts SplashActivity, lets its timers run, follows every activity that the app itself starts, and for each
 * prints the visible texts and writes a PNG of the screen under target/launch/. Where a screen waits for the
 * user (the tour's button, a permission prompt, the system's write-settings screen), it acts as the user. Not a *Test, so the plain
 * test run skips it; point it at the book service stand-in with -Dreader.api=http://127.0.0.1:8321.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launch {

    @Test
    public void start() throws Exception {
        File dir = new File("target/launch");
        dir.mkdirs();
        // the launcher's entry, read from the manifest's MAIN/LAUNCHER activity
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        for (int step = 1; type != null && step <= 8; step++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            settle(8);
            report(step, activity, dir);
            Intent started = nextScreen(activity);
            if (started == null) {
                break;
            }
            next = started;
            type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    /**
     * The screen the app opens next. Where the app waits for the user, does what a user does and looks
     * again: grants the permission asked for, allows and leaves a system settings screen, or pages through
     * to the end and presses the button there.
     */
    private static Intent nextScreen(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest answered = null;
        for (int tries = 0; tries < 4; tries++) {
            Intent started = shadow.getNextStartedActivity();
            while (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                started = shadow.getNextStartedActivity();
            }
            if (started != null && started.getComponent() != null) {
                return started;
            }
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            if (started != null) {
                System.out.println("   user: allows " + started.getAction() + " and comes back");
                shadow.receiveResult(started, Activity.RESULT_OK, null);
            } else if (asked != null && asked != answered) {
                System.out.println("   user: allows " + String.join(", ", asked.requestedPermissions));
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                answered = asked;
            } else {
                View root = activity.getWindow().getDecorView();
                for (ViewPager pager : find(root, ViewPager.class)) {
                    if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                        settle(1);
                    }
                }
                Button button = null;
                for (Button candidate : find(root, Button.class)) {
                    if (candidate.isShown() && candidate.hasOnClickListeners()) {
                        button = candidate;
                        break;
                    }
                }
                if (button == null) {
                    return null;
                }
                System.out.println("   user: presses \"" + button.getText() + "\"");
                button.performClick();
            }
            settle(2);
        }
        return null;
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** Lets Handlers, timers and the answers of the book service run for the given seconds of app time. */
    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static void report(int step, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== screen " + step + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png");
        // compressed in memory: a FileOutputStream's descriptor is closed to Robolectric's native graphics on Java 17
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Files.write(png.toPath(), bytes.toByteArray());
        System.out.println("   (screenshot " + png.getPath() + ")");
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
