/*
 * Negative-button handler of the update dialog. It records the running version as already
 * prompted, closes the dialog, and stores the cancel time and whether the offered upgrade was
 * forced. UpdateCheckCallback reads these three values on the next automatic check to decide
 * whether to prompt again.
 */
package info.bribelor.client.util;

import android.content.DialogInterface;

import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.bean.CheckVsrionEntity;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
  final UpdateCheckCallback parentCallback;
  final CheckVsrionEntity entity;

  UpdateCancelListener(UpdateCheckCallback updateCheckCallback, CheckVsrionEntity checkVsrionEntity) {
    this.parentCallback = updateCheckCallback;
    this.entity = checkVsrionEntity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    String appVersionName = AppUtils.getAppVersionName(parentCallback.context);
    SharedPreferencesUtil.put("APP_VERSION_NAME_UPDATA_VERSION", appVersionName);
    dialog.dismiss();
    //记录取消时间及是否为强制升级
    SharedPreferencesUtil.putLong("UPDATA_TIME", System.currentTimeMillis());
    if (entity.getUpgrade_info().getApp_force_upgrade() == 1) {//1为强制升级
      SharedPreferencesUtil.putBoolean("UPDATA_FLAG", true);
    } else {
      SharedPreferencesUtil.putBoolean("UPDATA_FLAG", false);
    }
  }
}
