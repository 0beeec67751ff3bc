package info.bribelor.client.cmpay.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.cm.CMPayEntity;

/**
 * The order screen of chapters paid with coins.
 */
public interface PayView extends ReaderView {
    void initPayView(CMPayEntity payEntity);

    void OkFinish();
}
