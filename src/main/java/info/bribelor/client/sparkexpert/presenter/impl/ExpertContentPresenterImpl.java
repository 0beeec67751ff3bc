/*
 * Loads one expert's content for a content view: initData shows the loading view and sends one
 * request for the id given at construction, and ExpertContentCallback reports the result back to
 * the view.
 */
package info.bribelor.client.sparkexpert.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.sparkexpert.presenter.ExpertContentPresenter;
import info.bribelor.client.sparkexpert.view.ExpertContentView;
import info.bribelor.client.util.ApiUrls;

public final class ExpertContentPresenterImpl implements ExpertContentPresenter {
    ExpertContentView view;
    private String contentId;
    private Context context;

    public ExpertContentPresenterImpl(Context context, ExpertContentView view, String contentId) {
        this.view = view;
        this.contentId = contentId;
        this.context = context;
    }

    @Override
    public final void initData() {
        view.showLoading(null);
        loadContent();
    }

    private void loadContent() {
        // Request code 0; the callback ignores the mode it gets back.
        HttpFactory.getInstance().get(null, ApiUrls.getSparkExpertContent(contentId), 0, null,
                ApiUrls.getMapHeaders(null), new ExpertContentCallback(this));
    }

    @Override
    public final void start() {

    }
}
