package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK (no registry serves it): receives the outcome of a QQ sign-in, share or
 * user-info request.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
