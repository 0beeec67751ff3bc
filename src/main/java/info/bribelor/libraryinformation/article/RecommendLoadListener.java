/*
 * Runs when the article HTML from initData finishes loading: it builds the recommendation card
 * below the page, re-measures the widget and ends the UI callback.
 */
package info.bribelor.libraryinformation.article;

import java.util.ArrayList;

final class RecommendLoadListener implements LoadFinishListener {

    final SparkArticleWidget widget;
    final ArrayList recommendList;

    RecommendLoadListener(SparkArticleWidget articleWidget, ArrayList recommends) {
        this.widget = articleWidget;
        this.recommendList = recommends;
    }

    @Override
    public final void onLoadFinish() {
        // The raw list is passed to showRecommend unchecked; a null or empty list hides the card.
        widget.showRecommend(recommendList);
        widget.requestLayout();
        if (widget.uiListener != null) {
            widget.uiListener.end();
        }
    }
}
