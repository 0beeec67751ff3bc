/*
 * Fills the chapter row holder's name text, lock icon and tap area from the row view by id,
 * casting each view to its field's type, and nulls the fields on unbind. The quoted text names the
 * field in the error reported when a required view is absent or has the wrong type.
 */
package info.bribelor.client.widget.bookmenu.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class ChapterAdapter$ViewHolder$$ViewBinder<T extends ChapterAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chapter_name, "field 'chapterName'");
        target.chapterName = finder.castView(view, R.id.chapter_name, "field 'chapterName'");
        view = finder.findRequiredView(source, R.id.chapter_lock, "field 'chapterLock'");
        target.chapterLock = finder.castView(view, R.id.chapter_lock, "field 'chapterLock'");
        view = finder.findRequiredView(source, R.id.btn_chapter, "field 'btnChapter'");
        target.btnChapter = finder.castView(view, R.id.btn_chapter, "field 'btnChapter'");
    }

    @Override
    public void unbind(T target) {
        target.chapterName = null;
        target.chapterLock = null;
        target.btnChapter = null;
    }
}
