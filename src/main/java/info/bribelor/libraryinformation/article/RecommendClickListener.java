/*
 * Click handler for one recommendation row that forwards its article to the widget's
 * recommendation listener.
 */
package info.bribelor.libraryinformation.article;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import info.bribelor.libraryinformation.entity.ArticleEntity;

final class RecommendClickListener extends EffectiveClickListener {

    final SparkArticleWidget widget;
    final ArticleEntity item;

    RecommendClickListener(SparkArticleWidget articleWidget, ArticleEntity item) {
        this.widget = articleWidget;
        this.item = item;
    }

    @Override
    public final void onClickEffective(View v) {
        // The listener is read at click time, so one set after the rows were built still receives
        // clicks; when none is set, the click is ignored.
        if (widget.recommendListener != null) {
            widget.recommendListener.OnItemClick(item);
        }
    }
}
