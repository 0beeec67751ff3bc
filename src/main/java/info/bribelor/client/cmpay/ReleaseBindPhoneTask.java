/*
 * Asks the activity's contentRequest to release the phone binding for sourceId, then posts the
 * boolean outcome to the given handler as msg.obj. On success bindEntity is reloaded before the
 * message is sent, so the handler sees the updated binding.
 */
package info.bribelor.client.cmpay;

import android.os.Handler;
import android.os.Message;

final class ReleaseBindPhoneTask implements Runnable {
  final CMTelUnwrapActivty activity;
  final Handler handler;

  ReleaseBindPhoneTask(CMTelUnwrapActivty activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }
  @Override
  public final void run() {
    boolean result = activity.contentRequest.releaseBindPhone(activity.sourceId);
    Message msg = new Message();
    if (result) {
      activity.bindEntity = activity.contentRequest.getBindPhone(activity.sourceId);
    }
    msg.obj = result;
    handler.sendMessage(msg);
  }
}
