/*
 * A ReaderView extended by a single no-argument callback.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;

public interface FeedbackView extends ReaderView {

    /**
     * 反馈成功
     */
    void feedBaceSuccess();
}
