package com.ixlara.corelibrary.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ixlara.corelibrary.downLoadManager.DownloadManager;

/**
 * 无界面的权限申请页：取得存储权限后执行 INTENT_TYPE 指定的操作，然后关闭。
 * Type 2 downloads the extra "intent_url" into the download directory as the extra "fileName".
 */
public class PermissonEmptyActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String INTENT_TYPE = "intent_type";

    private static final int TYPE_DOWNLOAD = 2;
    private static final int REQUEST_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            doAction();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs whether or not the permission was given (Android 13+ never grants it); a download
        // that the storage refuses fails by itself.
        if (requestCode == REQUEST_STORAGE) {
            doAction();
        }
    }

    private void doAction() {
        if (getIntent().getIntExtra(INTENT_TYPE, 0) == TYPE_DOWNLOAD) {
            String url = getIntent().getStringExtra("intent_url");
            if (url != null && url.length() > 0) {
                DownloadManager.getInstance(this).addTask(url, getIntent().getStringExtra("fileName"));
            }
        }
        finish();
    }
}
