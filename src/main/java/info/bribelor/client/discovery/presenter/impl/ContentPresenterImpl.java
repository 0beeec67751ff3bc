/*
 * Loads a content list for a pair of ids through HttpFactory and hands each page to the
 * ItemListView, tagged with gid. firstLoad, refreshData and loadmoreData each call loadContent
 * with page 1, page 1 or the given page, and request type 0, 1 or 2. The shared callback switches
 * on that type. It keeps no id or sort state: callers pass the ids and sort strings on every call.
 */
package info.bribelor.client.discovery.presenter.impl;

import android.content.Context;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.discovery.presenter.DiscoveryItemPresenter;
import info.bribelor.client.discovery.view.ItemListView;
import info.bribelor.client.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ContentPresenterImpl implements DiscoveryItemPresenter {


        /**
         * Receives all results; the constructor guarantees it is non-null.
         */
        ItemListView view;

        private Context context;

        private String requestTag;

        /**
         * Sent as the type argument of every content URL.
         */
        private int type;

        /**
         * 构造方法
         */
        public ContentPresenterImpl(Context context, ItemListView view, String requestTag,
                                    int type) {
            if (view == null) {
                throw new RuntimeException(" must implement DiscoveryItemView");
            }
            this.view = view;
            this.context = context;
            this.requestTag = requestTag;
            this.type = type;
        }

        @Override
        public void start() {

        }


        /**
         * 请求内容
         * requestType: 0 首次加载, 1 刷新, 2 加载更多
         */
        private void loadContent(int pgid, int gid, int mark, String order, String sort, final
        int requestType) {

            // 拼接请求地址
            String url = ApiUrls.ContentUrl(pgid, gid, type, mark, order, sort);

            // requestType travels with the request and comes back in each callback, where it
            // selects first load, refresh or load more.
            HttpFactory.getInstance().get(requestTag, url, requestType, null, ApiUrls.getMapHeaders(null),
                    new JsonCallback() {
                        @Override
                        public void onSuccess(int requestType, JSONObject response) {
                            // A response without a content array calls no view method at all, not
                            // even hideLoading.
                            if (response.optJSONArray("content") != null) {
                                // 对获取的数据解析
                                ArrayList<ContentEntity> datalist = JsonParser.getInstance().paserArrayObject
                                        (response.optJSONArray("content"), ContentEntity.class);
                                switch (requestType) {
                                    case 0:
                                        // Loading is hidden only when a non-empty first page
                                        // arrives; an empty one goes to showEmpty instead.
                                        if (datalist.size() != 0) {
                                            view.showList(gid, datalist);
                                            view.hideLoading();
                                        } else {
                                            view.showEmpty("数据为空",null);

                                        }
                                        break;
                                    case 1:
                                        // An empty refresh result is dropped without calling the
                                        // view.
                                        if (datalist.size() != 0) {
                                            view.refreshList(gid, datalist);
                                        }
                                        break;
                                    case 2:
                                        // Load-more always forwards the page, even when it is
                                        // empty, e.g. loadmoreData(p, g, 4, …) yields
                                        // loadMoreList(g, 4, list).
                                        view.loadMoreList(gid, mark, datalist);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onErrorMsg(int requestType, ErrorVo errorVo) {
                            // A failed first load or refresh shows the error view, which also
                            // stops the spinners; a failed load-more hands the view an empty page.
                            if (requestType == 2) {
                                view.loadMoreList(gid, mark, new ArrayList<ContentEntity>());
                            } else {
                                view.showError();
                            }
                        }

                        // Same split as onErrorMsg.
                        @Override
                        public void onNetError(int requestType, String errorMsg) {
                            if (requestType == 2) {
                                view.loadMoreList(gid, mark, new ArrayList<ContentEntity>());
                            } else {
                                view.showError();
                            }
                        }

                        @Override
                        public void onJsonError(int requestType, Object jsonObject) {
                            if (requestType == 2) {
                                view.loadMoreList(gid, mark, new ArrayList<ContentEntity>());
                            } else {
                                view.showError();
                            }
                        }
                    });
        }


        /**
         * Refresh always restarts at page 1 with requestType 1.
         */
        @Override
        public void refreshData(int pgid, int gid, String order, String sort) {
            loadContent(pgid, gid, 1, order, sort, 1);
        }

        @Override
        public void loadmoreData(int pgid, int gid, int nowPage, String order, String sort) {
            loadContent(pgid, gid, nowPage, order, sort, 2);
        }

        @Override
        public void firstLoad(int pgid, int gid, String order, String sort) {
            // Called with a null argument before the request goes out.
            view.showLoading(null);
            loadContent(pgid, gid, 1, order, sort, 0);
        }

}
