/*
 * Holds a SparkVIdeoContentActivity as a share-cancel listener whose onCancel does nothing, so
 * cancelling triggers no action.
 */
package info.bribelor.client.sparkvideo;

import info.bribelor.client.util.ShareCancelListener;

final class ActivityCancelCallback implements ShareCancelListener {
    final SparkVIdeoContentActivity activity;

    ActivityCancelCallback(SparkVIdeoContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }
}
