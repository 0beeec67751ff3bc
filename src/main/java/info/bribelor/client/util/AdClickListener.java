/*
 * Click handler for a top ad popup. It logs the click, closes the popup window held by the owning
 * BaseTopADUtils, and then opens the ad's content through Navigator with three zero ints and a
 * null last argument.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.view.View;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.bean.PollingADEntity;

final class AdClickListener implements View.OnClickListener {
  final BaseTopADUtils utils;
  final PollingADEntity entity;

  AdClickListener(BaseTopADUtils baseTopADUtils, PollingADEntity entity) {
    this.utils = baseTopADUtils;
    this.entity = entity;
  }

  @Override public final void onClick(View v) {
    Logger.i("dev-ads-点击");
    utils.popupWindow.dismiss();
    Navigator.navigatorForContentView((Activity) utils.context, 0, 0, 0, entity, null);
  }
}
