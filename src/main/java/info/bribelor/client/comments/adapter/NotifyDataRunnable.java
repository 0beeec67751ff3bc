/*
 * Refreshes all of a MsgAdapter's rows when run, for posting to a handler.
 */
package info.bribelor.client.comments.adapter;

final class NotifyDataRunnable implements Runnable{
    final MsgAdapter adapter;
    NotifyDataRunnable(MsgAdapter msgAdapter) {
        adapter = msgAdapter;
    }

    @Override
    public final void run() {
        adapter.notifyDataSetChanged();
    }
}
