/*
 * Builds the pager's page list from the page-group response and the local database. initData shows
 * loading and sends the group request, and GroupLoadCallback then calls initPagers. When no shown
 * pages are stored, initPagers uses the server's pagelist. Otherwise it prunes the stored shown
 * pages against the response's second list and hands the view what remains in the database.
 */
package info.bribelor.client.store.page.impl;

import android.content.Context;

import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.store.page.PagerStore;
import info.bribelor.client.store.view.PagerView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.SqlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

public final class PagerStoreImpl implements PagerStore {
    private DbManager db;

    PagerView view;
    private Context context;

    public PagerStoreImpl(Context context, PagerView view) {
        if (view == null)
            throw new RuntimeException(" must implement StoreView");
        this.view = view;
        this.context = context;

        db = DbManager.create(context, "bribelor.db");

    }


    /**
     * Deletes each stored shown page whose name is not in pages, then returns the shown pages
     * still in the database, ordered by location. The returned list comes from the database, not
     * from pages, and an empty pages list deletes every stored shown row.
     */
    private ArrayList<PageEntity> filterStalePages(ArrayList<PageEntity> pages, List<PageEntity> dbPages) {
        // 过滤掉pages的少的数据
        for (int i = 0; i < dbPages.size(); i++) {
            PageEntity e = dbPages.get(i);
            boolean isExist = true;
            for (int j = 0; j < pages.size(); j++) {
                PageEntity t = pages.get(j);
                if (e.getName().equals(t.getName())) {
                    isExist = false;
                    break;
                }
                isExist = true;

            }
            if (isExist) {
                db.deleteByWhere(PageEntity.class, SqlBuilder.sqlWhereWithPageName(e.getName()));

            }
        }
        ArrayList<PageEntity>    pagesList = new ArrayList<>();
        pagesList.addAll(db.findAllByWhere(PageEntity.class, SqlBuilder.sqlWherePageIsShow(true), SqlBuilder
                .sqlOrderByLocation(false)));
        return pagesList;
    }


    private void loadGroups() {
        Map<String, String> headers = ApiUrls.getMapHeaders(null);
        HttpFactory.getInstance().get(null, ApiUrls.SparkGroupUrl(1), 0, null, headers,
                new GroupLoadCallback(this));

    }


    void initPagers(ArrayList<PageEntity> pages, ArrayList<PageEntity> pagesList) {

        List<PageEntity> dbPages = db.findAllByWhere(PageEntity.class, SqlBuilder.sqlWherePageIsShow(true));


        // With no stored shown pages, the server's pagelist goes to the view as received.
        if (dbPages == null || dbPages.size() <= 0){
        view.initPagerViews(pages);

    }  else{

        view.initPagerViews(filterStalePages(pagesList, dbPages));
    }
    }

    @Override
    public final void initData() {
        view.showLoading("");
        loadGroups();
    }

    @Override
    public final void start() {
        // Only reports the offline state; the fetch itself starts in initData.
        if (!NetworkUtils.isNetworkAvailable(context))
            view.showError();
    }
}
