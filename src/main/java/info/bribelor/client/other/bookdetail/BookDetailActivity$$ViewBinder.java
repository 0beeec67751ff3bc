/*
 * Connects the book detail screen's views to the matching fields of the target activity by
 * resource id, and clears those fields again. bind looks up each required view through the Finder
 * on the given source, casts it to the field's declared type and assigns it. The author view also
 * gets a click listener that calls the target's gotoAuthor. unbind sets every field that bind
 * filled back to null, so bind must run before any of those fields is used.
 */
package info.bribelor.client.other.bookdetail;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

// Generated code from Butter Knife. Do not modify!
public class BookDetailActivity$$ViewBinder<T extends info.bribelor.client.other.bookdetail.BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field (and method) that needs the id, so a failure can be
   * reported against it. findRequiredView fails during bind when the layout lacks an id, so a
   * successful bind leaves no field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and only carries the found view into the cast on the
    // next line.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'imgBookCover'");
    target.imgBookCover = finder.castView(view, R.id.img_book_cover, "field 'imgBookCover'");
    view = finder.findRequiredView(source, R.id.book_cover_view, "field 'bookCoverView'");
    target.bookCoverView = finder.castView(view, R.id.book_cover_view, "field 'bookCoverView'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    // This view fills the author field and also receives the click handler, which is why its
    // description names both the field and gotoAuthor.
    view = finder.findRequiredView(source, R.id.author, "field 'author' and method 'gotoAuthor'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    // The debouncing listener lets only the first click of a rapid burst through, so gotoAuthor is
    // not started several times by one quick double tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.gotoAuthor();
      }
    });
    view = finder.findRequiredView(source, R.id.book_count, "field 'bookCount'");
    target.bookCount = finder.castView(view, R.id.book_count, "field 'bookCount'");
    view = finder.findRequiredView(source, R.id.book_source, "field 'bookSource'");
    target.bookSource = finder.castView(view, R.id.book_source, "field 'bookSource'");
    view = finder.findRequiredView(source, R.id.btn_read_txt, "field 'btnReadTxt'");
    target.btnReadTxt = finder.castView(view, R.id.btn_read_txt, "field 'btnReadTxt'");
    view = finder.findRequiredView(source, R.id.btn_read, "field 'btnRead'");
    target.btnRead = finder.castView(view, R.id.btn_read, "field 'btnRead'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btn_read_other, "field 'btnReadOther'");
    target.btnReadOther = finder.castView(view, R.id.btn_read_other, "field 'btnReadOther'");
    view = finder.findRequiredView(source, R.id.btn_other, "field 'btnOther'");
    target.btnOther = finder.castView(view, R.id.btn_other, "field 'btnOther'");
    view = finder.findRequiredView(source, R.id.down_bg, "field 'downBg'");
    target.downBg = finder.castView(view, R.id.down_bg, "field 'downBg'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.loadTargetView, "field 'loadTargetView'");
    target.loadTargetView = finder.castView(view, R.id.loadTargetView, "field 'loadTargetView'");
    view = finder.findRequiredView(source, R.id.lt_book_parent, "field 'ltBookParent'");
    target.ltBookParent = finder.castView(view, R.id.lt_book_parent, "field 'ltBookParent'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'bookTabLayout'");
    target.bookTabLayout = finder.castView(view, R.id.tabLayout, "field 'bookTabLayout'");
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
  }

  /**
   * Only the fields are cleared here. The click listener attached to the author view in bind stays
   * on that view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.imgBookCover = null;
    target.bookCoverView = null;
    target.bookName = null;
    target.author = null;
    target.bookCount = null;
    target.bookSource = null;
    target.btnReadTxt = null;
    target.btnRead = null;
    target.progressBar = null;
    target.btnReadOther = null;
    target.btnOther = null;
    target.downBg = null;
    target.viewpager = null;
    target.loadTargetView = null;
    target.ltBookParent = null;
    target.empty = null;
    target.bookTabLayout = null;
    target.comments = null;
  }
}
