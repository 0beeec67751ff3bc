/*
 * Turns clicks on the left menu's rows and buttons into calls on the menu view's listener. Each
 * row id maps to a fixed menu index from 0 to 8, and the login, grade and theme views call their
 * own listener methods. An id that matches no case falls through and does nothing.
 */
package info.bribelor.client.main.leftmenu;

import android.text.TextUtils;
import android.view.View;

import info.bribelor.client.R;

/**
 * 左侧选项点击事件监听器
 */
final class MenuClickListener extends com.ixlara.corelibrary.listener.EffectiveClickListener {
    /**
     * Menu view whose listener receives every dispatched click and whose user decides the login
     * flag.
     */
    final LeftMenuView menuView;

    @Override
    public final void onClickEffective(View v) {
        // The index passed to onItemClick is fixed by this switch: news 0, video 1, read 2, on
        // through settings 8. The receiver must use the same numbering.
        switch (v.getId()) {
            case R.id.news_ll:
                menuView.menuClickListener.onItemClick(0);
                break;
            case R.id.video_ll:
                menuView.menuClickListener.onItemClick(1);
                break;
            case R.id.read_ll:
                menuView.menuClickListener.onItemClick(2);
                break;
            case R.id.notice_rel:
                menuView.menuClickListener.onItemClick(3);
                break;
            case R.id.near_rel:
                menuView.menuClickListener.onItemClick(4);
                break;
            case R.id.bookshelf_rel:
                menuView.menuClickListener.onItemClick(5);
                break;
            case R.id.money_rel:
                menuView.menuClickListener.onItemClick(6);
                break;
            case R.id.center_rel:
                menuView.menuClickListener.onItemClick(7);
                break;
            case R.id.set_rel:
                menuView.menuClickListener.onItemClick(8);
                break;
            case R.id.fast_login:
                //已有登录用户时传true，否则传false
                if (menuView.user != null && !TextUtils.isEmpty(menuView.user.getToken()))
                    menuView.menuClickListener.userLogin(true);
                else
                    menuView.menuClickListener.userLogin(false);
                break;
            case R.id.grade_layt:
                menuView.menuClickListener.toGradeAchieve();
                break;
            case R.id.theme_img:
                menuView.menuClickListener.controllerTheme();
                break;
        }
    }

    MenuClickListener(LeftMenuView view) {
        menuView = view;
    }
}
