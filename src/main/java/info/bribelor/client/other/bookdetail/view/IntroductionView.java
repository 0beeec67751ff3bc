/*
 * Callback through which the presenter hands over introduction text to display.
 */
package info.bribelor.client.other.bookdetail.view;

import info.bribelor.client.base.ReaderView;

public interface IntroductionView extends ReaderView {

    void initIntroductionView(String introductionText);

}
