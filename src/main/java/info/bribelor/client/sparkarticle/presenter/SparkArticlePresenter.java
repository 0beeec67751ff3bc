/*
 * Contract for a presenter that loads article data when initData is called.
 */
package info.bribelor.client.sparkarticle.presenter;

import info.bribelor.client.base.Startable;

public interface SparkArticlePresenter extends Startable {
    void initData();
}
