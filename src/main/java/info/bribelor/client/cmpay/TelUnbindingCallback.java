/*
 * Handles the message posted by ReleaseBindPhoneTask. It always hides the loading dialog first. On
 * a true result it shows a success toast and replaces the unwrap screen with
 * CMToTelBundingActivity, passing the source id and a bound phone; otherwise it shows an error
 * toast.
 */
package info.bribelor.client.cmpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixlara.corelibrary.utils.PhoneUtils;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;
import info.bribelor.client.util.CookieUtils;
import info.bribelor.client.util.Navigator;

final class TelUnbindingCallback implements Handler.Callback {
  final CMTelUnwrapActivty activity;

  TelUnbindingCallback(CMTelUnwrapActivty activity) {
    this.activity = activity;
  }
  @Override
  public final boolean handleMessage(Message val) {
    activity.hideTransLoadingDialog();
    // The unboxing needs obj to be a non-null Boolean, which ReleaseBindPhoneTask provides by
    // storing its boolean result.
    if ((Boolean) val.obj) {
      ToastUtils.showToast(R.string.move_bunding_success);
      Bundle bundle = new Bundle();
      bundle.putString("sourceid", activity.sourceId);
      // The bound phone comes from the refreshed bindEntity, otherwise from the cookie phone when
      // PhoneUtils.isMobileCMCC accepts it, and otherwise it is an empty string.
      if (activity.bindEntity != null) {
        bundle.putString("bundphone", activity.bindEntity.getBinderPhone());
      } else {
        if (PhoneUtils.isMobileCMCC(CookieUtils.getCookiePhone())) {
          bundle.putString("bundphone", CookieUtils.getCookiePhone());
        } else {
          bundle.putString("bundphone", "");
        }
      }
      Navigator.readyGoThenKill(activity, CMToTelBundingActivity.class, bundle);
    } else {
      ToastUtils.showToast(R.string.move_bunding_error);
    }
    // Returning false lets the Handler's own handleMessage run after this callback.
    return false;
  }
}
