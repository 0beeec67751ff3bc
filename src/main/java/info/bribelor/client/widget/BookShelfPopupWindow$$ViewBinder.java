/*
 * Generated ButterKnife binder for BookShelfPopupWindow, reached when the popup's constructor
 * calls ButterKnife.bind(this, viewRoot) on the inflated layout. bind() looks up each of the ten
 * views by id and stores it in the matching package-private field of the popup. unbind() sets
 * those same ten fields back to null. The field names and ids here must stay in step with the
 * @Bind annotations in BookShelfPopupWindow.
 */
package info.bribelor.client.widget;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixlara.corelibrary.skin.widget.RelativeLayout;

import info.bribelor.client.R;

public class BookShelfPopupWindow$$ViewBinder<T extends BookShelfPopupWindow> implements ViewBinder<T> {
    /**
     * For each view, findRequiredView searches source for the id and fails with an error naming
     * the quoted field text if the id is absent. castView then converts the view to the field's
     * declared type, so a view of the wrong kind in the layout also fails here rather than later.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // The four row layouts are bound before their icons, but no step depends on another, so
        // the order can change freely.
        view = finder.findRequiredView(source, R.id.near_read, "field 'nearRead'");
        target.nearRead = finder.castView(view, R.id.near_read, "field 'nearRead'");
        view = finder.findRequiredView(source, R.id.progress_read, "field 'progressRead'");
        target.progressRead = finder.castView(view, R.id.progress_read, "field 'progressRead'");
        view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
        target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
        view = finder.findRequiredView(source, R.id.add_time, "field 'add_time'");
        target.add_time = finder.castView(view, R.id.add_time, "field 'add_time'");
        view = finder.findRequiredView(source, R.id.pop_card_view, "field 'popCardView'");
        target.popCardView = finder.castView(view, R.id.pop_card_view, "field 'popCardView'");
        view = finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'");
        target.popLayout = finder.castView(view, R.id.pop_layout, "field 'popLayout'");
        view = finder.findRequiredView(source, R.id.near_read_img, "field 'nearReadImg'");
        target.nearReadImg = finder.castView(view, R.id.near_read_img, "field 'nearReadImg'");
        view = finder.findRequiredView(source, R.id.progress_read_img, "field 'progressReadImg'");
        target.progressReadImg = finder.castView(view, R.id.progress_read_img, "field 'progressReadImg'");
        view = finder.findRequiredView(source, R.id.book_name_img, "field 'bookNameImg'");
        target.bookNameImg = finder.castView(view, R.id.book_name_img, "field 'bookNameImg'");
        view = finder.findRequiredView(source, R.id.add_time_img, "field 'addTimeImg'");
        target.addTimeImg = finder.castView(view, R.id.add_time_img, "field 'addTimeImg'");
    }

    /**
     * Clears only the ten view references that bind set, so the popup stops holding the views; its
     * other fields, such as the theme and context, are left alone.
     */
    @Override
    public void unbind(T target) {
        target.nearRead = null;
        target.progressRead = null;
        target.bookName = null;
        target.add_time = null;
        target.popCardView = null;
        target.popLayout = null;
        target.nearReadImg = null;
        target.progressReadImg = null;
        target.bookNameImg = null;
        target.addTimeImg = null;
    }
}
