/*
 * Blocks the thread it runs on for one second, then sends an empty message with what 0 to
 * CMLoginActivity's handler; an interrupt during the wait skips the message.
 */
package info.bribelor.client.cmpay;

final class DelayedMessageTask implements Runnable {
  final CMLoginActivity activity;

  DelayedMessageTask(CMLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      Thread.sleep(1000L);
      activity.handler.sendEmptyMessage(0);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
