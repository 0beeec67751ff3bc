/*
 * Backs the recently-browsed list with a local database table of NearBrowseEntity rows. start
 * reloads every row into the in-memory list and shows it, or shows an empty-page message when
 * there are none. delItemData removes the matching rows and then tells the view which id went.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.R;
import info.bribelor.client.base.PageState;
import info.bribelor.client.bean.NearBrowseEntity;
import info.bribelor.client.personaldata.presenter.ItemPresenter;
import info.bribelor.client.personaldata.view.NearBrowseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NearBrowsePresenter implements ItemPresenter {
	private DbManager database;
	/**
	 * The same list instance is handed to the view on each start, so it is refilled in place
	 * instead of being replaced.
	 */
	private ArrayList<NearBrowseEntity> browseList = new ArrayList<>();
	private NearBrowseView view;
	private Context context;

	public NearBrowsePresenter(Context context, NearBrowseView view) {
		this.context = context;
		this.view = view;
		// Each presenter opens its own handle on the database file through DbManager.create.
		database = DbManager.create(context, "bribelor.db");
	}

	@Override
	public void start() {
		// Clearing first lets start run again without duplicating entries that were added earlier.
		browseList.clear();
		List<NearBrowseEntity> browseList2 = database
				.findAll(NearBrowseEntity.class);
		if (browseList2 != null && browseList2.size() > 0) {
			// The rows are shown in the reverse of the order findAll returned them.
			Collections.reverse(browseList2);
			browseList.addAll(browseList2);
			view.showData(browseList);
		} else {
			view.showEmpty(PageState.MSG_EMPTY_DATA, context.getResources()
					.getString(R.string.near_browse_data_empty), "");
		}
	}

	@Override
	public void delItemData(String id) {
		// quotes are doubled so the id cannot break out of the SQL literal
		database.deleteByWhere(NearBrowseEntity.class, " browseId = '" + String.valueOf(id).replace("'", "''")
				+ "' ");
		// The view is notified with the id it passed in, whether or not any row matched.
		view.delItemSuccess(id);
	}
}
