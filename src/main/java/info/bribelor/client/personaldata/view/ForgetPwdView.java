/*
 * Password recovery callbacks on top of ReaderView, none of them taking arguments or returning
 * values.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;

public interface ForgetPwdView extends ReaderView {
    void gotoAggrement();
    void gotoForgetPwd();
    void getVerificationData();
    void finishActivity();
}
