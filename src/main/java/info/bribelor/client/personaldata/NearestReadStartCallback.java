package info.bribelor.client.personaldata;

import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.widget.ReadStartListener;

/**
 * Runs when the opened cover asks to start reading: reads the book that was tapped.
 */
final class NearestReadStartCallback implements ReadStartListener {
    final NearestReadActivity activity;
    final BookReadEntity book;

    NearestReadStartCallback(NearestReadActivity activity, BookReadEntity book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void startRead() {
        activity.presenter.startRead(book, activity.bookCoverView);
    }
}
