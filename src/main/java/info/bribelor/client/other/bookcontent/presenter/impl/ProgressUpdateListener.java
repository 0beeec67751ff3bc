/*
 * Forwards each download progress update from the loader to the view as the entity's status and
 * progress values; the url argument is not used.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import info.bribelor.client.util.ProgressCallback;
import info.bribelor.client.util.bookloader.ProgressEntity;

final class ProgressUpdateListener implements ProgressCallback {
    final BookContentPresenterImpl presenter;

    ProgressUpdateListener(BookContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoading(String url, ProgressEntity progressEntity) {
        presenter.view.showDownloadProgress(progressEntity.getStatus(), progressEntity.getProgress());
    }

}
