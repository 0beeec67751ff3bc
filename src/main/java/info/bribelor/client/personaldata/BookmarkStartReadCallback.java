package info.bribelor.client.personaldata;

import info.bribelor.client.widget.ReadStartListener;

/**
 * Runs when the opened cover asks to start reading: reads the selected bookmark.
 */
final class BookmarkStartReadCallback implements ReadStartListener {
    final BookmarkActivity activity;

    BookmarkStartReadCallback(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void startRead() {
        activity.presenter.startRead(activity.selectedBookmark, activity.selectedCover);
    }
}
