/*
 * Drives a book-list screen by sending requests through HttpFactory and routing the parsed
 * BookListEntity to a DiscoveryListView by request type (0 first load, 1 refresh, 2 load more).
 * Each list request is built from the sheet id, the page number, the fixed type and the sort
 * options. firstLoad, refreshData and loadmoreData all go through loadBookList and differ only in
 * page and request type. A second path toggles the collect status with a POST. When that succeeds,
 * it flips collStatus, updates collectedSheetId, tells the view and refreshes page 1.
 */
package info.bribelor.client.discovery.presenter.impl;

import android.content.Context;

import info.bribelor.client.bean.BookListEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.discovery.presenter.BookListPresenter;
import info.bribelor.client.discovery.view.DiscoveryListView;
import info.bribelor.client.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BookListPresenterImpl implements BookListPresenter {

    /**
     * Target of every result; the constructor rejects null, so the callbacks never check it.
     */
    DiscoveryListView view;

    private Context context;

    /**
     * Passed unchanged with every request this presenter sends.
     */
    private String requestTag;

    /**
     * Sheet whose entries are listed and whose collect status is toggled; fixed at construction.
     */
    String sheetId;
    /**
     * Read by getSheetId; stays null until a network toggle moves collStatus from 1 to 0, and is
     * cleared again by the reverse toggle.
     */
    String collectedSheetId;

    /**
     * Sent as the type argument of every book-list URL.
     */
    private int type;

    /**
     * Current collect status; it is 0 until setCollStatus sets it, and whether it equals 1 decides
     * which collect URL setCollStatusWithNet posts to.
     */
    int collStatus;

    /**
     * Forwarded with order on every list request; both are fixed at construction.
     */
    private String sortBy;
    private String order;

    /**
     * 构造方法
     */
    public BookListPresenterImpl(Context context, DiscoveryListView view, String
            requestTag, int type, String sheetId, String sortBy, String order) {
        // Fails fast on a null view so the callbacks can dereference it freely.
        if (view == null) {
            throw new RuntimeException(" must implement BooklistView");
        }
        this.view = view;
        this.context = context;
        this.requestTag = requestTag;
        this.type = type;
        this.sheetId = sheetId;
        this.sortBy = sortBy;
        this.order = order;
    }

    @Override
    public void start() {
    }


    /**
     * 请求书单
     * requestType: 0 首次加载, 1 刷新, 2 加载更多
     */
    private void loadBookList(String sheetId, int mark, String order, String sort, final
            int requestType) {
        // 拼接请求地址
        String url = ApiUrls.BookListUrl(sheetId, mark, type, order, sort);
        // requestType travels with the request and comes back in each callback to pick the branch;
        // all request data goes into the URL built above, so the params argument is null.
        HttpFactory.getInstance().get(requestTag, url, requestType, null, ApiUrls.getMapHeaders(null),
                new JsonCallback() {
                    @Override
                    public void onSuccess(int requestType, JSONObject response) {
                        // Hidden on every outcome, although only firstLoad shows it.
                        view.hideTransLoadingDialog();
                        // 对获取的数据解析
                        BookListEntity bean = JsonParser.getInstance().paserObjcet(response, BookListEntity
                                .class);
                        // A null parse result leaves the view untouched apart from the dialog.
                        if (bean != null) {
                            // The header is updated on every successful response, including
                            // load-more pages.
                            view.showHeaderView(requestType, bean);
                            switch (requestType) {
                                case 0:
                                    // Only the first load treats an empty list specially; refresh
                                    // hands over whatever came back, even nothing.
                                    if (bean.getContent().size() != 0) {
                                        view.showList(bean.getContent());
                                    } else {
                                        view.showEmpty("数据为空",null);
                                    }
                                    break;
                                case 1:
                                    view.refreshList(bean.getContent());
                                    break;
                                case 2:
                                    // mark is the requested page number, e.g. loadmoreData(3)
                                    // reaches here with mark 3.
                                    view.loadMoreList(mark, bean.getContent());
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onErrorMsg(int requestType, ErrorVo errorVo) {
                        view.hideTransLoadingDialog();
                        // A failed first load or refresh shows the error view, which also stops
                        // the spinners; a failed load-more hands the view an empty page.
                        if (requestType == 2) {
                            view.loadMoreList(mark, new ArrayList<ContentEntity>());
                        } else {
                            view.showError();
                        }
                    }

                    // Same split as onErrorMsg: an empty page for load-more, the error view
                    // otherwise.
                    @Override
                    public void onNetError(int requestType, String errorMsg) {
                        view.hideTransLoadingDialog();
                        if (requestType == 2) {
                            view.loadMoreList(mark, new ArrayList<ContentEntity>());
                        } else {
                            view.showError();
                        }
                    }

                    @Override
                    public void onJsonError(int requestType, Object jsonObject) {
                        view.hideTransLoadingDialog();
                        if (requestType == 2) {
                            view.loadMoreList(mark, new ArrayList<ContentEntity>());
                        } else {
                            view.showError();
                        }
                    }

                });
    }

    /**
     * Copies the sheet's image, name, brief, count, collect count and modify time onto a
     * ContentEntity; collect_uv becomes a string by concatenation, and type is always 98.
     */
    private static ContentEntity toContentEntity(BookListEntity bean) {
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setImage_url(bean.getImage_url());
        contentEntity.setName(bean.getSheet_name());
        contentEntity.setBrief(bean.getSheet_brief());
        contentEntity.setCount(bean.getContent_cnt());
        contentEntity.setCollect_uv(bean.getCollect_uv() + "");
        contentEntity.setModify_time(bean.getModify_time());
        contentEntity.setType(98);
        return contentEntity;
    }

    @Override
    public String getSheetId() {
        // Returns collectedSheetId, not sheetId, so the result is null unless the last successful
        // network toggle went from status 1 to 0.
        return collectedSheetId;
    }

    @Override
    public ContentEntity getheaderentity(BookListEntity bean) {
        return toContentEntity(bean);
    }

    @Override
    public void refreshData() {
        // Refresh always restarts at page 1 with requestType 1.
        loadBookList(sheetId, 1, sortBy, order, 1);
    }

    @Override
    public void loadmoreData(int nowPage) {
        // nowPage becomes mark and is echoed back to the view in loadMoreList.
        loadBookList(sheetId, nowPage, sortBy, order, 2);
    }

    @Override
    public void firstLoad() {
        // Shown before the request; every loadBookList callback hides it.
        view.showTransLoadingDialog();
        loadBookList(sheetId, 1, sortBy, order, 0);
    }

    @Override
    public void setCollStatus(int status) {
        collStatus = status;
        // No request is made; the view gets false here, whereas the update after a network toggle
        // passes true.
        view.setColl(collStatus, false);
    }

    @Override
    public void setCollStatusWithNet() {
        // Status 1 posts to BookListCollUrl(false); any other value posts to
        // BookListCollUrl(true).
        String url = collStatus == 1 ? ApiUrls.BookListCollUrl(false) : ApiUrls.BookListCollUrl(true);
        Map<String, String> params = new HashMap<String, String>();
        // Concatenation turns a null sheetId into the string "null".
        params.put("sheet_id", "" + sheetId);
        HttpFactory.getInstance().post(requestTag, url, 0, params,
                ApiUrls.getMapHeaders(null), new JsonCallback() {
                    @Override
                    public void onSuccess(int requestType, JSONObject response) {
                        // The flip happens only after the server accepts: 1 becomes 0 and records
                        // the sheet id, and any other value becomes 1 and clears it.
                        if (collStatus == 1) {
                            collStatus = 0;
                            collectedSheetId = sheetId;
                        } else {
                            collStatus = 1;
                            collectedSheetId = null;
                        }
                        view.setColl(collStatus, true);
                        // Fetches page 1 again as a refresh after the status change.
                        refreshData();
                    }

                    @Override
                    public void onErrorMsg(int requestType, ErrorVo errorVo) {
                        // Failures only show a toast; collStatus and collectedSheetId keep their
                        // previous values.
                        ToastUtils.showToast(errorVo.getError_msg());
                    }

                    @Override
                    public void onNetError(int requestType, String errorMsg) {
                        ToastUtils.showToast("网络错误");
                    }

                    @Override
                    public void onJsonError(int requestType, Object jsonObject) {
                        ToastUtils.showToast("服务器解析异常");
                    }
                });
    }
}
