/*
 * Wires the download, detail and share TextViews, plus the card and root layout, of a
 * BookMenuMorePopupWindow to views found by id, and nulls them again on unbind. Each lookup is
 * required, so a layout that lacks any of the five ids fails the bind and names that field in the
 * message.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class BookMenuMorePopupWindow$$ViewBinder<T extends BookMenuMorePopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload'");
        target.btnDownload = finder.castView(view, R.id.btn_download, "field 'btnDownload'");
        view = finder.findRequiredView(source, R.id.btn_detail, "field 'btnDetail'");
        target.btnDetail = finder.castView(view, R.id.btn_detail, "field 'btnDetail'");
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        view = finder.findRequiredView(source, R.id.pop_card_view, "field 'popCardView'");
        target.popCardView = finder.castView(view, R.id.pop_card_view, "field 'popCardView'");
        view = finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'");
        target.popLayout = finder.castView(view, R.id.pop_layout, "field 'popLayout'");
    }

    /**
     * Clearing all five fields drops the target's view references; they stay null until bind runs
     * again.
     */
    @Override
    public void unbind(T target) {
        target.btnDownload = null;
        target.btnDetail = null;
        target.btnShare = null;
        target.popCardView = null;
        target.popLayout = null;
    }
}
