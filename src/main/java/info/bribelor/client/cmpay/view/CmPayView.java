package info.bribelor.client.cmpay.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.cm.CMBindEntity;
import info.bribelor.client.bean.cm.CMPayEntity;

/**
 * The China Mobile chapter payment screen: first the bound phone, then the order.
 */
public interface CmPayView extends ReaderView {
    void initCMPayMent(CMBindEntity bindEntity);

    void initPayView(CMBindEntity bindEntity, CMPayEntity payEntity);
}
