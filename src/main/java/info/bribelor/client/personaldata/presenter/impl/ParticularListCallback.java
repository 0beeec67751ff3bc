/*
 * Receives list responses requested by ParticularListPresenter and routes them to the list view by
 * request code. The page given at construction is used only for load-more results. Every error
 * path hides the loading dialog and shows the error screen.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.ParticularEntity;

import java.util.ArrayList;

import org.json.JSONObject;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;

final class ParticularListCallback implements JsonCallback {
    final ParticularListPresenter presenter;
    final int page;

    ParticularListCallback(ParticularListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public final void onErrorMsg(int code, ErrorVo obj) {
        presenter.view.hideTransLoadingDialog();
        // Every failed load shows the error screen, which also stops the refresh and load-more
        // spinners.
        presenter.view.showError();
    }

    @Override
    public final void onJsonError(int code, Object obj) {
        presenter.view.hideTransLoadingDialog();
        presenter.view.showError();
    }

    @Override
    public final void onNetError(int code, String obj) {
        presenter.view.hideTransLoadingDialog();
        presenter.view.showError();
    }

    @Override
    public final void onSuccess(int code, JSONObject obj) {
        presenter.view.hideTransLoadingDialog();
        // A response without a content array is dropped after the dialog is hidden, so no list
        // method runs.
        if (obj.optJSONArray("content") != null) {
            Logger.e("obj:" + obj.toString());
            ArrayList<ParticularEntity> orderrecords = JsonParser.getInstance().paserArrayObject(obj.optJSONArray("content"), ParticularEntity.class
            );
            // The cases match the request codes LoadData is called with: 0 for the first load from
            // start(), 1 for refresh and 2 for load more. Any other code does nothing.
            switch (code) {
                case 0:
                    // Only the first load checks for an empty result. An empty refresh or
                    // load-more still hands an empty list to the view.
                    if (orderrecords.size() != 0) {
                        presenter.view.showList(orderrecords);
                        presenter.view.hideLoading();
                    } else {
                        presenter.view.showEmpty("数据为空", null);
                    }
                    break;
                case 1:
                    presenter.view.refreshList(orderrecords);
                    break;
                case 2:
                    presenter.view.loadMoreList(page, orderrecords);
                    break;
            }
        }
    }
}
