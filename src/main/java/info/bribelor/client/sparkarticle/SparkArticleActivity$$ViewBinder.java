/*
 * Binds and releases the activity's five annotated view fields. bind looks up each view by
 * resource id in the source and casts it to the field's type, and unbind sets all five back to
 * null. The activity's null checks on these fields are what keep its methods from acting on views
 * after unbind.
 */
package info.bribelor.client.sparkarticle;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import info.bribelor.client.R;
import info.bribelor.client.widget.CommentsWidget;
import info.bribelor.libraryinformation.article.SparkArticleWidget;

public class SparkArticleActivity$$ViewBinder<T extends SparkArticleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is absent, so every
        // one of these ids must exist in the inflated layout.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.articleView = finder.castView((View) finder.findRequiredView(source, R.id.articleView, "field 'articleView'"), R.id.articleView, "field 'articleView'");
        target.commentsWidget = finder.castView((View) finder.findRequiredView(source, R.id.commentsWidget, "field 'commentsWidget'"), R.id.commentsWidget, "field 'commentsWidget'");
        target.parentView = finder.castView((View) finder.findRequiredView(source, R.id.parent_view, "field 'parentView'"), R.id.parent_view, "field 'parentView'");
        target.appBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity's guarded methods see null and skip their view work.
        target.toolbar = null;
        target.articleView = null;
        target.commentsWidget = null;
        target.parentView = null;
        target.appBarLayout = null;
    }
}
