/*
 * Binder that wires a chapter row's views into its holder: bind looks up each of the three views
 * by id in the source and casts it into the matching field, and unbind clears the same three
 * fields.
 */
package info.bribelor.client.other.bookdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class ChapterAdapter$ViewHolder$$ViewBinder<T extends ChapterAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the row, so a layout without any of
        // these views fails during bind rather than later.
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
