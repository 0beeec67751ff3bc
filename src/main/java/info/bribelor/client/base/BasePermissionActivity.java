/*
 * Adds permission-state reporting to BaseActivity: after the base onCreate completes, and only
 * when checkPermission returns true, it reports whether external storage writing and phone state
 * are granted and whether system settings may be written, through three abstract callbacks. It
 * issues no permission requests itself; results of requests made elsewhere arrive in
 * onRequestPermissionsResult and are routed to the same callbacks.
 */
package info.bribelor.client.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public abstract class BasePermissionActivity extends BaseActivity implements ReaderView {

    public final static String PERMISSION_SYSTEM_SETTING = "PERMISSION_SYSTEM_SETTING";
    public final static String PERMISSION_PHONE_STATE = "PERMISSION_PHONE_STATE";
    public final static String PERMISSION_SD_CARD = "PERMISSION_SD_CARD";
    /**
     * Request code 1 routes results to onPermissionGranted; any other code, including 2, goes to
     * onPermissionSDCardGranted.
     */
    public final static int RESULTS_PERMISSION_PHONE_STATE = 1;
    public final static int RESULTS_PERMISSION_SD_CARD = 2;

    protected abstract boolean checkPermission();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so the layout and initView are done before any permission
        // callback fires.
        super.onCreate(savedInstanceState);
        if (checkPermission()) {
            checkPermissions();
            systemSettingCheck();
        }
    }

    private void checkPermissions() {
        // Storage is checked before phone state, so onPermissionSDCardGranted is always called
        // first.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            onPermissionSDCardGranted(false);
        } else {
            onPermissionSDCardGranted(true);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(false);
        } else {
            onPermissionGranted(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only when the array is non-empty and every entry is PERMISSION_GRANTED; an empty
        // array, as after a cancelled request, counts as denied, and {GRANTED, DENIED} gives
        // false.
        boolean isGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }
        if (requestCode == RESULTS_PERMISSION_PHONE_STATE) {
            onPermissionGranted(isGranted);
        } else {
            onPermissionSDCardGranted(isGranted);
        }
    }

    @TargetApi(23)
    private void systemSettingCheck() {
        boolean isSetting;
        // Below API 23 writing system settings needs no runtime grant, so true is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canWrite = Settings.System.canWrite(this);
            isSetting = canWrite;
        } else {
            isSetting = true;
        }
        onSystemSettingCheck(isSetting);
    }

    protected abstract void onPermissionGranted(boolean isGranted);

    protected abstract void onPermissionSDCardGranted(boolean isGranted);

    protected abstract void onSystemSettingCheck(boolean canWrite);
}
