/*
 * After the font-size reload finishes, re-measures the widget and tells the UI callback, if set,
 * that loading ended.
 */
package info.bribelor.libraryinformation.article;

final class FontSizeLoadListener implements LoadFinishListener {

    final SparkArticleWidget widget;

    FontSizeLoadListener(SparkArticleWidget articleWidget) {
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
