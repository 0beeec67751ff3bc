/*
 * Implements the left menu updater by delegating to the menu view. A header update first requests
 * user info through TokenManager, and HeaderLoadCallback then redraws the header. A full update
 * asks the view to redraw directly.
 */
package info.bribelor.client.main.leftmenu.update.impl;

import android.content.Context;

import info.bribelor.client.main.leftmenu.LeftMenuView;
import info.bribelor.client.main.leftmenu.update.LeftMenuUpdater;
import info.bribelor.client.util.TokenManager;

public final class LeftMenuUpdaterImpl implements LeftMenuUpdater {
    LeftMenuView menuView;
    private Context context;

    public LeftMenuUpdaterImpl(Context context, LeftMenuView view) {
        this.context = context;
        this.menuView = view;
    }

    @Override
    public final void updateHeaderView() {
        TokenManager.userInfo(context, new HeaderLoadCallback(this));
    }

    @Override
    public final void updateLeftView() {
        menuView.updataView();
    }
}
