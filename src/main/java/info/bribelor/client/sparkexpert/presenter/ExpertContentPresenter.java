/*
 * Starts loading an expert's content through initData.
 */
package info.bribelor.client.sparkexpert.presenter;

import info.bribelor.client.base.Startable;

public interface ExpertContentPresenter extends Startable {
    void initData();
}
