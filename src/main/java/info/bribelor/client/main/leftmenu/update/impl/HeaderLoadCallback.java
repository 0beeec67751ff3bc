/*
 * Receives the result of the user info request and redraws the left menu header from the
 * application's user model whether the request failed or succeeded. Only success also re-evaluates
 * the red spot.
 */
package info.bribelor.client.main.leftmenu.update.impl;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.util.UpdateCallback;

final class HeaderLoadCallback implements UpdateCallback {
    final LeftMenuUpdaterImpl updater;

    HeaderLoadCallback(LeftMenuUpdaterImpl view) {
        updater = view;
    }

    @Override
    public final void error() {
        updater.menuView.initHeader(IMReadApplication.userModel);
    }

    @Override
    public final void updateOk() {
        updater.menuView.initHeader(IMReadApplication.userModel);//更新界面
        updater.menuView.showRedSpot();//是否显示小红点
    }
}
