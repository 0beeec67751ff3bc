/*
 * Fills a BookmarkAdapter.ViewHolder's four view fields from the row view passed as source, and
 * clears them again on unbind. Each field takes two steps: the view is looked up by id as a
 * required view, then cast to the field's declared type. The quoted text names the field in the
 * error reported when a lookup or cast fails.
 */
package info.bribelor.client.widget.bookmenu.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BookmarkAdapter$ViewHolder$$ViewBinder<T extends BookmarkAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chapter_name, "field 'chapterName'");
        target.chapterName = finder.castView(view, R.id.chapter_name, "field 'chapterName'");
        view = finder.findRequiredView(source, R.id.chapter_txt, "field 'chapterTxt'");
        target.chapterTxt = finder.castView(view, R.id.chapter_txt, "field 'chapterTxt'");
        view = finder.findRequiredView(source, R.id.chapter_time, "field 'chapterTime'");
        target.chapterTime = finder.castView(view, R.id.chapter_time, "field 'chapterTime'");
        view = finder.findRequiredView(source, R.id.btn_chapter, "field 'btnChapter'");
        target.btnChapter = finder.castView(view, R.id.btn_chapter, "field 'btnChapter'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views, so setContent
        // cannot be used on this holder until it is bound again.
        target.chapterName = null;
        target.chapterTxt = null;
        target.chapterTime = null;
        target.btnChapter = null;
    }
}
