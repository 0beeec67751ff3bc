/*
 * Fills the tag screen from the reply to TagPresenter.loadData. The reply's selected and noChoice
 * arrays are parsed into category lists and shown as two tag views. On any failure the view is
 * told to show its error state.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.personaldata.model.SelectedCategory;
import info.bribelor.client.personaldata.model.UnselectedCategory;

import java.util.ArrayList;

import org.json.JSONObject;

final class MyTagsCallback implements JsonCallback {

	final TagPresenter presenter;

	MyTagsCallback(TagPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorMsg(int i, ErrorVo errorVo) {
		Logger.i("sun-onErrorMsg=" + i + "=obj=" + errorVo);
		presenter.view.showError();
	}

	@Override
	public void onNetError(int i, String s) {
		Logger.i("sun-onNetError=" + i + "=obj=" + s);
		presenter.view.showError();
	}

	@Override
	public void onJsonError(int i, Object o) {
		Logger.i("sun-onJsonError=" + i + "=obj=" + o);
		presenter.view.showError();
	}

	@Override
	public void onSuccess(int what, JSONObject jsonObject) {
		// Parsing goes ahead when at least one of the two arrays exists. When only one exists,
		// optJSONArray returns null for the other and that null is what gets parsed. When both
		// keys are absent, nothing reaches the view.
		if (jsonObject.optJSONArray("selected") != null || jsonObject.optJSONArray("noChoice") != null) {
			ArrayList<SelectedCategory> selectedCategories = JsonParser.getInstance().paserArrayObject(jsonObject.optJSONArray("selected"), SelectedCategory.class);
			ArrayList<UnselectedCategory> unselectedCategories = JsonParser.getInstance().paserArrayObject(jsonObject.optJSONArray("noChoice"), UnselectedCategory.class);
			Logger.i("onRefreshwhat=" + what);
			// The request code comes from the third argument of HttpFactory.get. loadData always
			// passes 0, so case 0 is the only branch taken; any other code would parse the lists
			// and then drop them.
			switch (what) {
				case 0:
					presenter.view.showSelectedTagView(selectedCategories);
					presenter.view.showNoChoiceTagView(unselectedCategories);
					// hideLoading pairs with the showLoading call in loadData and runs only after
					// both lists have been handed over.
					presenter.view.hideLoading();
					break;
			}
		}
	}
}
