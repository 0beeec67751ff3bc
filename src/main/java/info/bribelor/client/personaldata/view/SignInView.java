/*
 * A ReaderView adding one no-argument callback and one that receives a PersonalDataResponse.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.personaldata.model.PersonalDataResponse;

public interface SignInView extends ReaderView {
    void  toSignOk();
    void showCenterView(PersonalDataResponse result);
}
