package info.bribelor.client.cmpay.view;

import info.bribelor.client.base.ReaderView;

/**
 * The Migu registration screen: shows the captcha image (Base64).
 */
public interface RegisterView extends ReaderView {
    void initVeCode(String vCode);
}
