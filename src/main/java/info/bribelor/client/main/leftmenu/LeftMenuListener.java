/*
 * Callbacks the left menu raises for item clicks, login, grade and theme actions.
 */
package info.bribelor.client.main.leftmenu;

public interface LeftMenuListener {
    void onItemClick(int menuType);

    void toGradeAchieve();

    void userLogin(boolean isLogin);

    void controllerTheme();
}
