/*
 * Registration callbacks added to ReaderView, none of them taking arguments.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;

public interface RegisterView extends ReaderView {
    void gotoAggrement();
    void gotoRegister();
    void getVerificationData();
    void finishActivity();
}
