/*
 * Connects the article widget's load start and end callbacks to the activity's
 * showTransLoadingDialog and hideTransLoadingDialog, so the dialog stays visible for the whole
 * load.
 */
package info.bribelor.client.sparkarticle;

import info.bribelor.libraryinformation.article.LoadStateCallback;

final class ArticleLoadingAdapter implements LoadStateCallback {
    final SparkArticleActivity activity;

    ArticleLoadingAdapter(SparkArticleActivity sparkArticleActivity) {
        activity = sparkArticleActivity;
    }

    @Override
    public final void end() {
        activity.hideTransLoadingDialog();
    }

    @Override
    public final void start() {
        activity.showTransLoadingDialog();
    }
}
