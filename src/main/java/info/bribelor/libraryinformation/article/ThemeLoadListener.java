/*
 * Runs after the theme-change reload finishes: it re-measures the widget and, if a UI callback is
 * set, reports the end of the load.
 */
package info.bribelor.libraryinformation.article;

final class ThemeLoadListener implements LoadFinishListener {

    final SparkArticleWidget widget;

    ThemeLoadListener(SparkArticleWidget articleWidget) {
        this.widget = articleWidget;
    }

    @Override
    public final void onLoadFinish() {
        widget.requestLayout();
        if (widget.uiListener != null) {
            widget.uiListener.end();
        }
    }
}
