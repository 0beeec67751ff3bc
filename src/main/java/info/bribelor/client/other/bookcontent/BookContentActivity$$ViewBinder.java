/*
 * Wires the reader screen's nine layout views into the matching fields of a BookContentActivity
 * and clears them again. bind looks up each view by id in the source, casts it to the field's type
 * and stores it. unbind sets the same fields back to null. The activity's null checks on these
 * fields depend on that.
 */
package info.bribelor.client.other.bookcontent;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

/**
 * The bound type is limited to BookContentActivity or a subclass, so the binder can assign the
 * activity's package-private view fields directly.
 */
public class BookContentActivity$$ViewBinder<T extends BookContentActivity> implements ViewBinder<T> {
    /**
     * Each view is required: if an id is missing from the source, ButterKnife raises an error that
     * uses the quoted text to name the field. castView then converts the found View to the field's
     * own type.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.read_content_view, "field 'readContentView'");
        target.readContentView = finder.castView(view, R.id.read_content_view, "field 'readContentView'");
        view = finder.findRequiredView(source, R.id.lt_content, "field 'ltContent'");
        target.ltContent = finder.castView(view, R.id.lt_content, "field 'ltContent'");
        view = finder.findRequiredView(source, R.id.book_menu_widget, "field 'bookMenuWidget'");
        target.bookMenuWidget = finder.castView(view, R.id.book_menu_widget, "field 'bookMenuWidget'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.book_fly_page, "field 'bookFlyPage'");
        target.bookFlyPage = finder.castView(view, R.id.book_fly_page, "field 'bookFlyPage'");
        view = finder.findRequiredView(source, R.id.message_info, "field 'messageInfo'");
        target.messageInfo = finder.castView(view, R.id.message_info, "field 'messageInfo'");
        view = finder.findRequiredView(source, R.id.message_icon, "field 'messageIcon'");
        target.messageIcon = finder.castView(view, R.id.message_icon, "field 'messageIcon'");
        view = finder.findRequiredView(source, R.id.goto_btn, "field 'gotoBtn'");
        target.gotoBtn = finder.castView(view, R.id.goto_btn, "field 'gotoBtn'");
        view = finder.findRequiredView(source, R.id.lt_failed_view, "field 'ltFailedView'");
        target.ltFailedView = finder.castView(view, R.id.lt_failed_view, "field 'ltFailedView'");
    }

    /**
     * Clears the same nine fields bind set, so the activity drops its view references.
     */
    @Override
    public void unbind(T target) {
        target.readContentView = null;
        target.ltContent = null;
        target.bookMenuWidget = null;
        target.progressBar = null;
        target.bookFlyPage = null;
        target.messageInfo = null;
        target.messageIcon = null;
        target.gotoBtn = null;
        target.ltFailedView = null;
    }
}
