package info.bribelor.client.cmpay.view;

import info.bribelor.client.base.ReaderView;

/**
 * The screen LoginPresenter reports to; it only shows and hides the loading dialog.
 */
public interface LoginView extends ReaderView {
}
