/*
 * Presenter that shows a loading state and fetches one article's content by id.
 * SparkArticleContentCallback receives the reply and updates the view through the package-private
 * view field.
 */
package info.bribelor.client.sparkarticle.presenter.impl;

import android.content.Context;

import info.bribelor.client.sparkarticle.presenter.SparkArticlePresenter;
import info.bribelor.client.sparkarticle.view.SparkArticleView;
import info.bribelor.client.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;

public final class SparkArticlePresenterImpl implements SparkArticlePresenter {
  private Context context;
  /**
   * Package-private so SparkArticleContentCallback can reach the view.
   */
  SparkArticleView view;
  private String articleId;


  public SparkArticlePresenterImpl(Context context, SparkArticleView view, String articleId) {
    this.view = view;
    this.articleId = articleId;
    this.context = context;
  }

  private void loadContent() {
    HttpFactory.getInstance()
        .get(null, ApiUrls.getSparkArticleContent(articleId), 0, null,
            ApiUrls.getMapHeaders(null), new SparkArticleContentCallback(this));
  }

  @Override public void initData() {
    // Loading is shown first, and only the callback's success path calls hideLoading.
    view.showLoading(null);
    loadContent();
  }


  @Override public void start() {

  }
}
