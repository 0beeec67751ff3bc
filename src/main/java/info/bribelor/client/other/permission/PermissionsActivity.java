/*
 * Walks the permissions that the launching screen reported missing through a queue, one prompt at
 * a time, and opens MainActivity once the queue is empty. initView fills the queue from the intent
 * extras and starts askNext. Each later answer calls askNext again, whether it comes from the
 * runtime dialog through onRequestPermissionsResult or from the write-settings screen through
 * onActivityResult. For example, on API 23 with phone granted but storage and settings missing,
 * the storage dialog comes first, then the settings screen, then MainActivity.
 */
package info.bribelor.client.other.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.main.MainActivity;

import java.util.ArrayList;

/**
 * 权限检测: asks, one after the other, for what the splash or the tour found missing (extras
 * PERMISSION_PHONE_STATE, PERMISSION_SD_CARD, PERMISSION_SYSTEM_SETTING, false = missing), then
 * goes on to MainActivity.
 */
public class PermissionsActivity extends IMreadActivity {
    /**
     * Request code for the write-settings screen; onActivityResult matches it to resume the queue.
     */
    private static final int RESULTS_SYSTEM_SETTING = 3;

    /**
     * Pending prompts, asked front first; the system-setting entry is the extra key itself, used
     * as a marker because it names no runtime permission.
     */
    private final ArrayList<String> missing = new ArrayList<>();
    /**
     * Outcome of the latest runtime prompt, stored by the two grant callbacks below.
     */
    private boolean lastGranted;

    @Override
    protected int setLayoutResId() {
        return 0;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return false;
    }

    @Override
    protected void initView() {
        if (!getIntent().getBooleanExtra(PERMISSION_PHONE_STATE, false)) {
            missing.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!getIntent().getBooleanExtra(PERMISSION_SD_CARD, false)) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The write-settings page only exists from API 23 on, so on older systems this entry is
        // never queued.
        if (!getIntent().getBooleanExtra(PERMISSION_SYSTEM_SETTING, false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            missing.add(PERMISSION_SYSTEM_SETTING);
        }
        askNext();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void askNext() {
        if (missing.isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            finshActivity();
            return;
        }
        String permission = missing.remove(0);
        if (PERMISSION_SYSTEM_SETTING.equals(permission)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, RESULTS_SYSTEM_SETTING);
        } else {
            // Compared in onRequestPermissionsResult to tell an instant denial from one the user
            // took time over.
            permission_click_time = System.currentTimeMillis();
            ActivityCompat.requestPermissions(this, new String[]{permission},
                    Manifest.permission.READ_PHONE_STATE.equals(permission) ? RESULTS_PERMISSION_PHONE_STATE : RESULTS_PERMISSION_SD_CARD);
        }
    }

    @Override
    protected void onPermissionGranted(boolean isGranted) {
        lastGranted = isGranted;
    }

    @Override
    protected void onPermissionSDCardGranted(boolean isGranted) {
        lastGranted = isGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Taken before super runs, so only the user's answer time is measured.
        long answeredAfter = System.currentTimeMillis() - permission_click_time;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial answered at once (never ask again) leaves the settings dialog of IMreadActivity
        // open, and that dialog decides; any other answer moves on.
        if (lastGranted || answeredAfter >= 500) {
            askNext();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULTS_SYSTEM_SETTING) {
            askNext();
        }
    }
}
