/*
 * Login callbacks on top of ReaderView; every method takes no arguments and returns nothing.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;

public interface LoginView extends ReaderView {
    void gotoWechatLogin();
    void gotoQqLogin();
    void gotoImLogin();
    void gotoAggrement();
    void gotoForgetPwd();
    void showResgistericon();
    void Loginfinish();
}
