/*
 * Binds and releases the view fields of the comment editing screen. bind finds the toolbar, app
 * bar, edit box and text view by id in the source and assigns them, with castView converting each
 * to the field's type. unbind nulls the same four fields so the activity stops referencing its
 * views.
 */
package info.bribelor.client.comments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class CommentsEditActivity$$ViewBinder<T extends CommentsEditActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.toolbar = finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.appBarLayout = finder.castView((View)finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        target.edit = finder.castView((View)finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'");
        target.text = finder.castView((View)finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.appBarLayout = null;
        target.edit = null;
        target.text = null;
    }
}
