/*
 * Wraps BaseTopADUtils.dismissView in a Runnable so that closing the top ad can be posted or
 * scheduled.
 */
package info.bribelor.client.util;

final class DismissViewRunnable implements Runnable {
  final BaseTopADUtils utils;

  DismissViewRunnable(BaseTopADUtils baseTopADUtils) {
    this.utils = baseTopADUtils;
  }

  @Override public final void run() {
    utils.dismissView();
  }
}
