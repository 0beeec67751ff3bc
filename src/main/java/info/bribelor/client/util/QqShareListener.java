/*
 * Result listener passed to Tencent.shareToQQ; its cancel, completion and error callbacks all do
 * nothing, so QQ share outcomes are not acted on.
 */
package info.bribelor.client.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {
    final ShareHelper owner;

    QqShareListener(ShareHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onComplete(Object response) {
    }

    @Override
    public final void onError(UiError error) {
    }
}
