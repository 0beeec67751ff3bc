/*
 * Keeps the shown and hidden page tabs in the local database and mirrors them in two in-memory
 * lists. start fetches the page groups, and PageLoadCallback passes the response to syncPages.
 * syncPages inserts new pages, deletes stored rows missing from the second list, rebuilds both
 * lists from the database and sends their titles to the view. The move methods then change one
 * entry at a time, writing through savePage and keeping the memory lists in step. Pages are
 * matched by name throughout.
 */
package info.bribelor.client.store.page.impl;

import android.content.Context;

import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.store.page.PageListStore;
import info.bribelor.client.store.view.TabSelectView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.SqlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;

public final class PageListStoreImpl implements PageListStore {
    private DbManager db;

    TabSelectView view;
    private Context context;
    private List<PageEntity> shownPages = new ArrayList<>();
    private List<PageEntity> hiddenPages = new ArrayList<>();

    public PageListStoreImpl(Context context, TabSelectView view) {
        if (view == null)
            throw new RuntimeException(" must implement view");
        this.view = view;
        this.context = context;

        // Opens the same database file as PagerStoreImpl, so both read the same page rows.
        db = DbManager.create(context, "bribelor.db");

    }

    @Override
    public final void moveItemToPage(int id, String page) {
        // Only the first hidden page with this name moves; an unknown name changes nothing.
        for (int i = 0; i < hiddenPages.size(); i++) {
            PageEntity bean = hiddenPages.get(i);
            if (bean.getName().equals(page)) {
                // The location is the count of shown rows in the database plus one, read before
                // the save; for example, with 4 shown rows the page gets 5.
                bean.setLocation(countShownPages() + 1);
                bean.setIs_show(1);
                savePage(bean);
                shownPages.add(bean);
                hiddenPages.remove(i);
                Logger.e("moveItemToPage:" + page);
                break;
            }
        }
    }

    private void loadPages() {
        Map<String, String> headers = ApiUrls.getMapHeaders(null);
        HttpFactory.getInstance().get(null, ApiUrls.SparkGroupUrl(1), 0, null, headers,
                new PageLoadCallback(this));
    }

    private int countShownPages() {
        // Counts database rows matched by the shown-page filter, not the entries in the in-memory
        // list.
        return db.checkDataCount(PageEntity.class, SqlBuilder.sqlWherePageIsShow(true));
    }

    private void savePage(PageEntity entity) {
        // Works as an upsert keyed by page name: a row with that name is updated, otherwise a new
        // row is saved.
        if (db.checkDataExist(PageEntity.class, SqlBuilder.sqlWhereWithPageName(entity.getName()))) {
            db.update(entity, SqlBuilder.sqlWhereWithPageName(entity.getName()));
        } else {
            db.save(entity);
        }
    }

    @Override
    public final void moveItemToRecommend(int id, String page) {
        for (int i = 0; i < shownPages.size(); i++) {
            PageEntity bean = shownPages.get(i);
            if (bean.getName().equals(page)) {
                bean.setLocation(0);
                bean.setIs_show(0);
                savePage(bean);
                hiddenPages.add(bean);
                shownPages.remove(i);
                Logger.e("moveItemToRecommend:" + page);
                break;
            }
        }
    }

    @Override
    public final void moveItemToChanged(int fromPosition, int toPosition) {
        // Indices outside the shown list throw IndexOutOfBoundsException here.
        PageEntity fromBean = shownPages.get(fromPosition);
        PageEntity toBean = shownPages.get(toPosition);

        shownPages.remove(fromBean);
        // After the removal, toPosition indexes the shortened list, so the item ends up exactly at
        // toPosition.
        shownPages.add(toPosition, fromBean);

        // Every shown row gets its list index as location, e.g. moving 0 to 2 over [A,B,C] gives
        // [B,C,A], with B stored at 0, C at 1 and A at 2.
        for (int i = 0; i < shownPages.size(); i++) {
            shownPages.get(i).setLocation(i);
            savePage(shownPages.get(i));
        }
    }

    final void syncPages(ArrayList<PageEntity> shownList, ArrayList<PageEntity> hiddenList) {

        // These counts give the first free location in each group; for example, 3 stored shown
        // rows make new shown pages take 3, 4 and so on.
        int shownIndex = db.checkDataCount(PageEntity.class, SqlBuilder.sqlWherePageIsShow(true));
        int hiddenIndex = db.checkDataCount(PageEntity.class, SqlBuilder.sqlWherePageIsShow(false));


        for (int i = 0; i < shownList.size(); i++) {
            PageEntity bean = shownList.get(i);

            bean.setIs_show(1);
            // Pages already stored keep their row as it is, because is_show is set only on the
            // incoming object, so their shown state in the database does not change here.
            if (!db.checkDataExist(PageEntity.class, SqlBuilder.sqlWhereWithPageName(bean.getName()))) {
                bean.setLocation(shownIndex);
                db.save(bean);
                shownIndex++;
            }
        }

        for (int i = 0; i < hiddenList.size(); i++) {
            PageEntity bean = hiddenList.get(i);
            bean.setIs_show(0);
            if (!db.checkDataExist(PageEntity.class, SqlBuilder.sqlWhereWithPageName(bean.getName()))) {
                bean.setLocation(hiddenIndex);
                db.save(bean);
                hiddenIndex++;
            }
        }


        // 删除不在 hiddenList 中的页面
        List<PageEntity> temp = db.findAll(PageEntity.class);
        // This applies to shown rows too: a row survives only if its name appears in the second
        // list, so an empty second list deletes every row.
        for (PageEntity b : temp) {
            boolean isExist = true;
            for (int i = 0; i < hiddenList.size(); i++) {
                if (b.getName().equals(hiddenList.get(i).getName())) {
                    isExist = false;
                    break;
                }
                isExist = true;
            }
            if (isExist) {
                db.deleteByWhere(PageEntity.class, SqlBuilder.sqlWhereWithPageName(b.getName()));
            }

        }

        // This local list holds every remaining row, shown and hidden, and the loop below splits
        // it by is_show.
        List<PageEntity> shownPages = db.findAll(PageEntity.class, SqlBuilder.sqlOrderByLocation(false));

        List<String> titles = new ArrayList<>();
        List<String> hiddenTitles = new ArrayList<>();
        this.shownPages.clear();
        this.hiddenPages.clear();
        for (PageEntity bean : shownPages) {
                if (bean.getIs_show()==1){

                    titles.add(bean.getName());
                    // Appended to the field lists, which were cleared above.
                    this.shownPages.add(bean);

                }else {

                    hiddenTitles.add(bean.getName());
                    this.hiddenPages.add(bean);
        }

        }
        view.showSelectedView(titles);
        view.showUnSelectedView(hiddenTitles);

    }

    @Override
    public final void delAllItem() {
        // Clears only the database; the in-memory lists and the view stay as they are.
        db.deleteAll(PageEntity.class);
    }

    @Override
    public final void start() {

        // Unlike the other stores, start fetches right away without a connectivity check.
        view.showLoading("");
        loadPages();

    }
}
