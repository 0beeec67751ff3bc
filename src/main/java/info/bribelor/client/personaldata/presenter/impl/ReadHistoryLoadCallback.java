/*
 * Handles one page of reading history from the server for ReadHistoryPresenterImpl; paramInt is
 * the load mode. Any failure, or a response without a "content" array, falls back to showing the
 * locally stored list. On success, new entries are saved and merged into that list, and the mode
 * then picks the view update.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BookReadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReadHistoryLoadCallback implements JsonCallback {
	final ReadHistoryPresenterImpl presenter;
	final ArrayList list;

	ReadHistoryLoadCallback(ReadHistoryPresenterImpl presenter, ArrayList paramArrayList) {
		this.presenter = presenter;
		this.list = paramArrayList;
	}

	@Override
	public final void onErrorMsg(int paramInt, ErrorVo paramErrorVo) {
		presenter.showBookList(this.list);
	}

	@Override
	public final void onJsonError(int paramInt, Object paramObject) {
		presenter.showBookList(this.list);
	}

	@Override
	public final void onNetError(int paramInt, String paramString) {
		presenter.showBookList(this.list);
	}

	@Override
	public final void onSuccess(int paramInt, JSONObject paramJSONObject) {
		JSONArray localJSONArray = paramJSONObject.optJSONArray("content");
		if (localJSONArray != null) {
			// Load more clears the local list, so only entries newly saved from this page reach
			// loadMoreList.
			if (paramInt == 2)
				this.list.clear();
			Iterator localIterator = JsonParser
					.getInstance()
					.paserArrayObject(
							paramJSONObject.optJSONArray("content"),
							BookReadEntity.class).iterator();
			while (localIterator.hasNext()) {
				BookReadEntity localBookReadEntity = (BookReadEntity) localIterator
						.next();
				// Skipped when count is 0, which avoids a division by zero.
				if (localBookReadEntity.getCount() != 0)
					localBookReadEntity
							.setReadProgressbar(localBookReadEntity.getPlayorder()
									/ localBookReadEntity.getCount());
				// only entries not yet stored locally are added to the list
				if ( presenter.saveIfAbsent(localBookReadEntity)) {
					// New entries go to the front. For example, stored [s1,s2] plus new e1,e2
					// gives [e2,e1,s1,s2], and the reverse below turns this into [s2,s1,e1,e2].
					this.list.add(0, localBookReadEntity);
				}

			}
			Collections.reverse(list);
			switch (paramInt) {
			case 1:
				presenter.view.refreshList(this.list);
				break;
			case 2:
				presenter.view.loadMoreList(presenter.pageSize, this.list);
				break;
			case 0:
				if (list.size() == 0) {
					presenter.view.showEmpty("暂无记录", "去书城逛逛");

				} else {

					presenter.view.showList(this.list);
					presenter.view.hideLoading();
				}
				break;

			}

		} else {
			presenter.showBookList(this.list);
		}

	}


}
