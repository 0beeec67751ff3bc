/*
 * Retry click handler. It shows a loading dialog, then asks the presenter to fetch the book's
 * current chapter with arguments 0 and null.
 */
package info.bribelor.client.other.bookcontent;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class RetryChapterClickListener extends EffectiveClickListener {
    final BookContentActivity activity;

    RetryChapterClickListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onClickEffective(View view) {
        activity.showTransLoadingDialog();
        activity.presenter.getChapter(activity.bookDetail.getCurrent_chapter_id(), 0, null);
    }

}
