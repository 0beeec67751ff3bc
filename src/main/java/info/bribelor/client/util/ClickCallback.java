/*
 * Lets GuideDismissClickListener notify its caller after a guide step is saved as seen.
 */
package info.bribelor.client.util;

public interface ClickCallback {
  /**
   * 引导层关闭后回调
   */
  void onClick();
}
