/*
 * Presenter contract whose initData starts loading the gallery content.
 */
package info.bribelor.client.sparkimage.presenter;

import info.bribelor.client.base.Startable;

/**
 * Description: 专题-图集的Presenter
 *
 */
public interface SparkImagePresenter extends Startable {
    public void initData();
}
