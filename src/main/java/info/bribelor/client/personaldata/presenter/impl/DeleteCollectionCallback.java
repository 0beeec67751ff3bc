/*
 * Finishes deleting a collected book list: on success, the view removes the item with the stored
 * sheet id. Every kind of failure is ignored, so the item stays in the list and nothing is shown
 * to the user.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class DeleteCollectionCallback implements JsonCallback {

    /**
     * Instance Fields
     */
    final CollectionListPresenter presenter;

    final String sheetId;

    DeleteCollectionCallback(CollectionListPresenter presenter, String sheetId) {
        this.presenter = presenter;
        this.sheetId = sheetId;
    }

    @Override
    public void onErrorMsg(int what, ErrorVo obj) {
    }

    @Override
    public void onJsonError(int what, Object obj) {

    }

    @Override
    public void onNetError(int what, String msg) {
    }

    @Override
    public void onSuccess(int what, JSONObject json) {
        presenter.view.removeListItem(sheetId);
    }
}
