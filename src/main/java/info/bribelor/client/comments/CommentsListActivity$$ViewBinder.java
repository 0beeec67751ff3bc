/*
 * Copies six views from the inflated layout into CommentsListActivity's package-visible fields,
 * matching each by resource id and casting it to the field's declared type, and clears them again
 * on unbind. bind must run before the activity touches toolbar, swipeLayout or any other bound
 * field, and after unbind those fields are null again.
 */
package info.bribelor.client.comments;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;

public class CommentsListActivity$$ViewBinder<T extends CommentsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        target.swipeTarget = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        target.googleProgress = (GoogleCircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.googleProgress, "field 'googleProgress'"), R.id.googleProgress, "field 'googleProgress'");
        target.swipeLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'"), R.id.swipe_layout, "field 'swipeLayout'");
        target.content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        target.toolbar = null;
        target.appBarLayout = null;
        target.swipeTarget = null;
        target.googleProgress = null;
        target.swipeLayout = null;
        target.content = null;
    }
}
