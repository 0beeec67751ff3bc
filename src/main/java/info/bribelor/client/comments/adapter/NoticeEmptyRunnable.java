/*
 * Runnable that, when run, tells the notice adapter's mBaseView to show the MSG_EMPTY_DATA page
 * state with a no-notices message and an empty third argument.
 */
package info.bribelor.client.comments.adapter;

import info.bribelor.client.base.PageState;

 final class NoticeEmptyRunnable implements Runnable {
    final NoticeAdapter adapter;

    NoticeEmptyRunnable(NoticeAdapter noticeAdapter) {
        this.adapter = noticeAdapter;
    }

    @Override
    public final void run() {
        this.adapter.mBaseView.showEmpty(PageState.MSG_EMPTY_DATA, "暂无通知", "");
    }
}
