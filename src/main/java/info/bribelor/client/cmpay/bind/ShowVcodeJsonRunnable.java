/*
 * Opens the image-code dialog from a JSON success object; the null path makes toVcode
 * Base64-decode its img_url field instead of reading a file.
 */
package info.bribelor.client.cmpay.bind;

import org.json.JSONObject;

final class ShowVcodeJsonRunnable implements Runnable {
    final JSONObject messageJSON;
    final CmPayBindPresenter presenter;

    ShowVcodeJsonRunnable(CmPayBindPresenter presenter, JSONObject messageJSON) {
        this.presenter=presenter;
        this.messageJSON=messageJSON;
    }

    @Override
    public void run() {
        presenter.toVcode(messageJSON, null);
    }
}
