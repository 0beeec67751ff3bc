/*
 * Wires the five TextView fields of a BookDetailDialog to views looked up by id in a source view,
 * and clears them again. bind requires each view, so with ButterKnife's required lookup a missing
 * id throws, naming the quoted field in its message. unbind nulls the same five fields, so the
 * target must be bound again before its buttons are used.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class BookDetailDialog$$ViewBinder<T extends BookDetailDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up and then cast to the field's declared type; the field-name strings only
     * feed error messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_download_20_4, "field 'btnDownload204'");
        target.btnDownload204 = finder.castView(view, R.id.btn_download_20_4, "field 'btnDownload204'");
        view = finder.findRequiredView(source, R.id.btn_download_20_3, "field 'btnDownload203'");
        target.btnDownload203 = finder.castView(view, R.id.btn_download_20_3, "field 'btnDownload203'");
        view = finder.findRequiredView(source, R.id.btn_download_20_2, "field 'btnDownload202'");
        target.btnDownload202 = finder.castView(view, R.id.btn_download_20_2, "field 'btnDownload202'");
        view = finder.findRequiredView(source, R.id.btn_download_20_1, "field 'btnDownload201'");
        target.btnDownload201 = finder.castView(view, R.id.btn_download_20_1, "field 'btnDownload201'");
        view = finder.findRequiredView(source, R.id.btn_download_cancel, "field 'btnDownloadCancel'");
        target.btnDownloadCancel = finder.castView(view, R.id.btn_download_cancel, "field 'btnDownloadCancel'");
    }

    @Override
    public void unbind(T target) {
        target.btnDownload204 = null;
        target.btnDownload203 = null;
        target.btnDownload202 = null;
        target.btnDownload201 = null;
        target.btnDownloadCancel = null;
    }
}
