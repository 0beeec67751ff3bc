/*
 * Finds the six views of BoughtActivity by resource id and binds them into its package-visible
 * fields, including a progress view, then sets them back to null on unbind. Each lookup is
 * required, so the inflated layout must hold every id with a matching view type before bind runs;
 * the quoted field names appear in the failure message.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class BoughtActivity$$ViewBinder<T extends BoughtActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.googleProgress, "field 'googleProgress'");
        target.googleProgress = finder.castView(view, R.id.googleProgress, "field 'googleProgress'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    }

    /**
     * Clears each bound field so the activity keeps no view references after unbinding.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.googleProgress = null;
        target.swipeTarget = null;
        target.swipeLayout = null;
        target.content = null;
        target.appBarLayout = null;
    }
}
