/*
 * Binds the page's list field. bind finds the required view by id, fails with the field name in
 * the message if it is absent, and casts it to SwipeMenuRecyclerView; unbind nulls the field after
 * the view is destroyed.
 */
package info.bribelor.client.personaldata.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;

import info.bribelor.client.R;

public class AidouPaytpyeFragment$$ViewBinder<T extends AidouPaytpyeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = (SwipeMenuRecyclerView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    }

    @Override
    public void unbind(T target) {
        target.swipeTarget = null;
    }
}
