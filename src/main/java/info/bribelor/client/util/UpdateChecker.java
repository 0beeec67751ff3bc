/*
 * Sends a version-check request whose reply UpdateCheckCallback handles. The constructor
 * overwrites the static loadingController shared with that callback, so a null listener marks the
 * check as automatic, and the most recently built checker decides this for any pending reply.
 */
package info.bribelor.client.util;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;

public final class UpdateChecker {

  Context context;

  //为NULL表明是自动检测
  static LoadingDialogListener loadingController;

  public UpdateChecker(Context context, LoadingDialogListener loadingDialogListener) {
    this.context = context;
    loadingController = loadingDialogListener;
  }

  public final void checkUpdate(Context aty) {
    HttpFactory.getInstance().get(null, ApiUrls.CheckVersionUrl(), 0, null, ApiUrls.getMapHeaders(null), new UpdateCheckCallback(this, aty));
  }
}
