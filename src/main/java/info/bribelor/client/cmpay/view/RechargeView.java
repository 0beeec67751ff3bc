package info.bribelor.client.cmpay.view;

import info.bribelor.client.base.ReaderView;

/**
 * The reading ticket recharge screen.
 */
public interface RechargeView extends ReaderView {
}
