/*
 * Finds the recycler view and the swipe layout by id in the source and assigns them to the
 * fragment's fields, using ButterKnife's required lookup, which throws if either view is missing.
 * unbind sets both fields back to null.
 */
package info.bribelor.client.sparkexpert.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;

public class ExpertArticleFragment$$ViewBinder<T extends ExpertArticleFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.swipeTarget = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        target.swipeLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'"), R.id.swipe_layout, "field 'swipeLayout'");
    }

    @Override
    public void unbind(T target) {
        // The fragment relies on these nulls: initData2 rebinds when swipeTarget is null, and the
        // list callbacks skip work while the fields are null.
        target.swipeTarget = null;
        target.swipeLayout = null;
    }
}
