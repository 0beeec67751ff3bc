/*
 * Positive-button handler of the update dialog. It records the running version as prompted and
 * closes the dialog. It then starts PermissonEmptyActivity with type 2, the download URL from the
 * upgrade info, and a file name built from the app name and the current version code.
 */
package info.bribelor.client.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixlara.corelibrary.base.PermissonEmptyActivity;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.R;
import info.bribelor.client.bean.CheckVsrionEntity;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
  final UpdateCheckCallback parentCallback;
  final CheckVsrionEntity entity;

  UpdateConfirmListener(UpdateCheckCallback updateCheckCallback, CheckVsrionEntity checkVsrionEntity) {
    this.parentCallback = updateCheckCallback;
    this.entity = checkVsrionEntity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    String appVersionName = AppUtils.getAppVersionName(parentCallback.context);
    // The next automatic check compares against the version saved here. Whether that check then
    // stays silent depends on the cancel time and forced flag left from earlier, which this path
    // does not write.
    SharedPreferencesUtil.put("APP_VERSION_NAME_UPDATA_VERSION", appVersionName);
    dialog.dismiss();
    Intent intent = new Intent(parentCallback.checker.context, PermissonEmptyActivity.class);
    intent.putExtra(PermissonEmptyActivity.INTENT_TYPE, 2);
    intent.putExtra("intent_url", entity.getUpgrade_info().getUrl());
    // Example: with version code 42, the file name is the app_name string followed by 42.apk.
    intent.putExtra("fileName", parentCallback.checker.context.getString(R.string.app_name) + AppUtils.getAppVersionCode(parentCallback.context) + ".apk");
    parentCallback.checker.context.startActivity(intent);
  }
}
