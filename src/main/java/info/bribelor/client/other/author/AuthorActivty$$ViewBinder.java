/*
 * Binds the author activity's annotated fields to views in its layout and later releases them.
 * bind looks up each id under source as a required view and casts it to the field's type, so a
 * missing id or a mismatched type fails when binding rather than at first use. unbind nulls the
 * same six fields so the activity keeps no view references.
 */
package info.bribelor.client.other.author;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class AuthorActivty$$ViewBinder<T extends info.bribelor.client.other.author.AuthorActivty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; the quoted field name goes into the error reported when that
        // view is missing.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.googleProgress, "field 'googleProgress'");
        target.googleProgress = finder.castView(view, R.id.googleProgress, "field 'googleProgress'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.appBarLayout = null;
        target.swipeTarget = null;
        target.googleProgress = null;
        target.swipeLayout = null;
        target.content = null;
    }
}
