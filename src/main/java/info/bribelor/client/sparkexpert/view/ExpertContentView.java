/*
 * Receives the parsed expert entity for display, alongside the shared reader view states.
 */
package info.bribelor.client.sparkexpert.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.SparkExpertEntity;

public interface ExpertContentView extends ReaderView {
    void showView(SparkExpertEntity sparkExpertView);
}
