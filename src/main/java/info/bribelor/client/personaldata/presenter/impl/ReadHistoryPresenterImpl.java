/*
 * Presenter for the reading-history list. Each load first reads the stored history from the
 * database, then requests one page from the server, and ReadHistoryLoadCallback either merges new
 * entries into the stored list or falls back to it. The load mode (0, 1 or 2) travels as the
 * request's int tag and decides which view method the callback calls. Deleting only posts to the
 * server when a token is present and leaves the database alone.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.widget.BookCoverView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReadHistoryPresenterImpl implements info.bribelor.client.personaldata.presenter.ReadHistoryPresenter {
	/**
	 * Page size used both in the request URL and in loadMoreList.
	 */
	int pageSize = 20;
	private Context context;
	info.bribelor.client.personaldata.view.BookReadView view;
	private DbManager database;

	public ReadHistoryPresenterImpl(DbManager database, Context paramContext,
                                info.bribelor.client.personaldata.view.BookReadView view) {
		this.context = paramContext;
		this.view = view;
		this.database = database;
	}

	// loadmode: 0 = first load, 1 = refresh, 2 = load more
	private void loadData(int pagenumber, int loadmode) {
		// The local list is read before the request, so it holds the stored history as it was when
		// the load started.
		ArrayList<BookReadEntity> localArrayList = getList();
		HttpFactory.getInstance().get(null, info.bribelor.client.util.ApiUrls.NearReadUrl(pagenumber, pageSize), loadmode, null, info.bribelor.client.util.ApiUrls.getMapHeaders(null), new ReadHistoryLoadCallback(this, localArrayList));
	}

	/**
	 * Fallback display: an empty list shows the empty state; otherwise the list is reversed in
	 * place and shown, as the success path also reverses before showing.
	 */
	void showBookList(ArrayList<BookReadEntity> paramArrayList) {
		if (paramArrayList.size() == 0) {
			this.view.showEmpty("暂无记录", "去书城逛逛");
			return;
		}
		Collections.reverse(paramArrayList);
		this.view.showList(paramArrayList);
	}

	// Saves the entry unless one with the same content id is already stored; returns whether it was saved.
	boolean saveIfAbsent(BookReadEntity paramBookReadEntity) {
		boolean b = false;
		if (!this.database.checkDataExist(BookReadEntity.class,
				info.bribelor.client.util.SqlBuilder.sqlWhereWithContentId(paramBookReadEntity.getContent_id()))) {
			this.database.save(paramBookReadEntity);
			b = true;
		}
		return b;
	}

	@Override
	public final void deleteService(String bookId) {

		// Without a token nothing is sent. The request has no callback, so its result is not
		// observed.
		if (!TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
			Map<String, String> localHashMap = new HashMap<>();
			localHashMap.put("book_id", bookId);
			HttpFactory.getInstance().post(null, info.bribelor.client.util.ApiUrls.ReadHistoryDel(), 0,
					localHashMap, info.bribelor.client.util.ApiUrls.getMapHeaders(null), null);
		}
	}

	@Override
	public final void fristLoad() {
		loadData(1, 0);
	}

	/**
	 * Returns a new list even when the query yields null, so callers can clear it and add to it.
	 */
	public final ArrayList<BookReadEntity> getList() {
		List localList = this.database.findAll(BookReadEntity.class,
				info.bribelor.client.util.SqlBuilder.sqlOrderByMarkTime(false));
		ArrayList localArrayList = new ArrayList();
		if (localList != null)
			localArrayList.addAll(localList);
		return localArrayList;
	}

	@Override
	public final void loadmoreData(int paramInt) {
		loadData(paramInt, 2);
	}

	@Override
	public final void refreshData() {
		loadData(1, 1);
	}

	@Override
	public final void start() {

	}

	@Override
	public final void startRead(BookReadEntity bookReadEntity,
                                BookCoverView bookCoverView) {
		new info.bribelor.client.util.BookDetailPresenter((Activity) this.context, bookReadEntity).start(this.view, bookCoverView);
	}
}
