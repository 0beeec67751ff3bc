/*
 * A ReaderView adding one no-argument showVerFram callback.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;

public interface VerificationFrameView extends ReaderView {
    void showVerFram();
}
