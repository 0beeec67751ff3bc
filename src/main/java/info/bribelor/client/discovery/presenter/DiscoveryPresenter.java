/*
 * Presenter contract whose initData starts loading a discovery page from a PageEntity.
 */
package info.bribelor.client.discovery.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.PageEntity;

public interface DiscoveryPresenter  extends Startable{
    /**
     * 加载页面数据
     */
    void initData(PageEntity pageEntity);

}
