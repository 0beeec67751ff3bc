/*
 * Reports the result of the delete-tag request that TagPresenter.deleteTagData sends, and holds
 * the tag that request named. On success the tag is marked unchecked and passed to the view, while
 * each failure path passes null. The loading dialog is closed on every path.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.widget.tag.Tag;

import org.json.JSONObject;

final class DeleteTagCallback implements JsonCallback {

	final Tag tag;
	final TagPresenter presenter;


	DeleteTagCallback(TagPresenter presenter, Tag tag) {
		this.presenter = presenter;
		this.tag = tag;
	}

	@Override
	public void onErrorMsg(int i, ErrorVo errorVo) {
		Logger.i("sun-onErrorMsg=" + i + "=obj=" + errorVo);
		// Null means the delete did not happen, so the view should keep the tag selected.
		presenter.view.deleteTagState(null);
		presenter.view.hideTransLoadingDialog();

	}

	@Override
	public void onNetError(int i, String s) {
		Logger.i("sun-onNetError=" + i + "=obj=" + s);
		presenter.view.deleteTagState(null);
		presenter.view.hideTransLoadingDialog();
	}

	@Override
	public void onJsonError(int i, Object o) {
		Logger.i("sun-onJsonError=" + i + "=obj=" + o);
		presenter.view.deleteTagState(null);
		presenter.view.hideTransLoadingDialog();
	}

	@Override
	public void onSuccess(int what, JSONObject jsonObject) {
		Logger.i("sun-onSuccess=" + jsonObject);
		tag.setIsChecked(false);
		presenter.view.deleteTagState(tag);
		presenter.view.hideTransLoadingDialog();
	}
}
