/*
 * Handles the version-check response started by UpdateChecker. Every callback first closes the
 * loading dialog when one was given; a dialog being present marks a manual check. On success it
 * parses the reply and, when an upgrade is offered, builds a dialog that cannot be cancelled, with
 * buttons wired to UpdateConfirmListener and UpdateCancelListener. Automatic checks may skip the
 * dialog based on values those listeners saved.
 */
package info.bribelor.client.util;

import android.content.Context;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.R;
import info.bribelor.client.bean.CheckVsrionEntity;
import info.bribelor.client.widget.dialog.CustomDialog;

import org.json.JSONObject;

final class UpdateCheckCallback implements JsonCallback {
  final UpdateChecker checker;
  /**
   * Context passed to checkUpdate, used for the version name; the dialog itself is built on the
   * checker's context.
   */
  final Context context;

  UpdateCheckCallback(UpdateChecker checker, Context context) {
    this.checker = checker;
    this.context = context;
  }

  @Override public final void onErrorMsg(int i, ErrorVo errorVo) {
    Logger.i("dev object=onErrorMsg");
    if (UpdateChecker.loadingController != null) {
      UpdateChecker.loadingController.dismissLodingDialog();
    }
  }

  @Override public final void onJsonError(int i, Object o) {
    Logger.i("dev object=onJsonError");
    if (UpdateChecker.loadingController != null) {
      UpdateChecker.loadingController.dismissLodingDialog();
    }
  }

  @Override public final void onNetError(int i, String s) {
    Logger.i("dev object=onNetError—what" + i + "=error" + s);
    if (UpdateChecker.loadingController != null) {
      UpdateChecker.loadingController.dismissLodingDialog();
    }
  }

  @Override public final void onSuccess(int i, JSONObject jsonObject) {
    Logger.i("dev object=检查更新" + jsonObject.toString());
    if (UpdateChecker.loadingController != null) {
      UpdateChecker.loadingController.dismissLodingDialog();
    }
    CheckVsrionEntity checkVsrionEntity = JsonParser.getInstance().paserObjcet(jsonObject, CheckVsrionEntity.class);
    if (checkVsrionEntity.getCode() == 200 && checkVsrionEntity.getUpgrade_info() != null) {//返回正确结果且有升级信息
      CustomDialog.Builder builder = new CustomDialog.Builder(checker.context);
      builder.setTitle("发现新版本");
      builder.setMessage(checkVsrionEntity.getUpgrade_info().getApp_upgrade_content());
      builder.setCancelable(false);
      builder.setPositiveButton("确定", new UpdateConfirmListener(this, checkVsrionEntity));
      builder.setNegativeButton("取消", new UpdateCancelListener(this, checkVsrionEntity));
      // Milliseconds since the last cancel. With no stored time this counts from 0, so the value
      // is very large.
      long elapsed = System.currentTimeMillis() - SharedPreferencesUtil.getLong("UPDATA_TIME", 0L);
      // Defaults to true when the flag was never saved.
      boolean updata_flag = SharedPreferencesUtil.getBoolean("UPDATA_FLAG", true);
      if (UpdateChecker.loadingController == null) {//为NULL表明是自动检测 这时候如果当前版本是提示过的就不进行提示
        String versionName = AppUtils.getAppVersionName(context);
        //24小时内或非强升时，已提示过的版本不再提示
        if ((elapsed <= 24 * 60 * 60 * 1000L || !updata_flag)
            && SharedPreferencesUtil.getString("APP_VERSION_NAME_UPDATA_VERSION", "").equals(versionName)) {
          return;
        }
      }
      builder.create().show();
    } else if (UpdateChecker.loadingController != null) {//手动检测时提示已是最新版本
      ToastUtils.showToast(R.string.latest_version);
    }
  }
}
