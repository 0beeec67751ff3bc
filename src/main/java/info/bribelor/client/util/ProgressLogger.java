/*
 * Progress listener that only logs each update, printing the book id and the integer progress
 * taken from the ProgressEntity.
 */
package info.bribelor.client.util;

import info.bribelor.client.util.bookloader.ProgressEntity;

import com.ixlara.corelibrary.log.Logger;
import info.bribelor.client.util.bookloader.ProgressListener;

final class ProgressLogger implements ProgressListener {
    @Override
    public final void loading(String bookId, ProgressEntity progressEntity) {
        Logger.e("book_id:%s,progress:%d", bookId, progressEntity.getProgress());
    }
}
