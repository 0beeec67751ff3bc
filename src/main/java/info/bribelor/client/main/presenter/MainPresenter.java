/*
 * Declares the main screen's presenter: three page loaders plus a hook for request and result
 * codes.
 */
package info.bribelor.client.main.presenter;

import info.bribelor.client.base.Startable;

public interface MainPresenter extends Startable {

    void loadData4News();

    void loadData4Video();

    void loadData4Read();

    void result(int requestCode, int resultCode);
}
