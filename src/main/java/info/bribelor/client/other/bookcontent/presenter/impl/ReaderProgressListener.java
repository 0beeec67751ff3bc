/*
 * Turns each loading update from a download into a progress display call on the presenter's view.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import info.bribelor.client.util.ProgressCallback;
import info.bribelor.client.util.bookloader.ProgressEntity;

/**
 * Same forwarding as ProgressUpdateListener. The name argument is not used.
 */
final class ReaderProgressListener implements ProgressCallback {
    /**
     * The listener keeps no state of its own; the presenter supplies the view on each update.
     */
    final BookContentPresenterImpl presenter;

    ReaderProgressListener(BookContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoading(String name, ProgressEntity progressEntity) {
        // Status and progress are passed to the view as given, with no scaling or range check
        // here.
        presenter.view.showDownloadProgress(progressEntity.getStatus(), progressEntity.getProgress());
    }

}
