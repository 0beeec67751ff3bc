/*
 * Loads one gallery's content for the view it was given. initData shows loading first, then sends
 * a GET for the URL built from contentId with the shared headers. ContentLoadCallback reads the
 * package-visible view field to report the result. start does nothing.
 */
package info.bribelor.client.sparkimage.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.sparkimage.presenter.SparkImagePresenter;
import info.bribelor.client.sparkimage.view.SparkImageView;
import info.bribelor.client.util.ApiUrls;

/**
 * Description: 专题-图集Presenter实现类
 *
 */
public final class SparkImagePresenterImpl implements SparkImagePresenter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 视图
     */
    SparkImageView view;
    /**
     * contentid
     */
    private String contentId;

    /**
     * 构造方法
     * @param context
     * @param view
     */
    public SparkImagePresenterImpl(Context context, SparkImageView view, String contentId) {
        this.view = view;
        this.contentId = contentId;
        this.context = context;
    }

    /**
     * 请求内容
     */
    private void loadContent() {
        //获取内容的地址
        String desc_info_url = ApiUrls.getSparkArticleContent(contentId);
        // The request id is 0 and a new callback is made for each call, so every initData call
        // reports through its own callback.
        HttpFactory.getInstance().get(null, desc_info_url, 0, null, ApiUrls.getMapHeaders(null), new ContentLoadCallback(this));
    }

    @Override
    public final void start() {

    }

    @Override
    public final void initData() {
        view.showLoading(null);
        loadContent();
    }
}
