/*
 * Forwards each font size step picked in the popup to the activity's article view, and does
 * nothing while that view is unbound (null).
 */
package info.bribelor.client.sparkarticle;

final class ArticleFontSizeListener implements FontSizeListener {
    final SparkArticleActivity activity;

    ArticleFontSizeListener(SparkArticleActivity sparkArticleActivity) {
        activity = sparkArticleActivity;
    }

    @Override
    public final void onSeekBarChange(int progress) {
        if (activity.articleView != null) {
            activity.articleView.setFontSize(progress);
        }
    }
}
