/*
 * Forwards download progress to the reading view: each onLoading call passes the progress entity's
 * status and progress value to showDownloadProgress, and the current argument is not read.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import info.bribelor.client.util.ProgressCallback;
import info.bribelor.client.util.bookloader.ProgressEntity;

final class DownloadProgressListener implements ProgressCallback {
    final BookContentPresenterImpl presenter;

    DownloadProgressListener(final BookContentPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onLoading(final String current, final ProgressEntity progress) {
        this.presenter.view.showDownloadProgress(progress.getStatus(), progress.getProgress());
    }
}
