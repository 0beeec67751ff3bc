/*
 * Contract for refreshing the left menu's header profile and its whole view.
 */
package info.bribelor.client.main.leftmenu.update;

public interface LeftMenuUpdater {
    /**
     * 更新左侧菜单个人信息以及等级
     */
    void updateHeaderView();

    /**
     * 刷新左侧菜单视图
     */
    void updateLeftView();
}
