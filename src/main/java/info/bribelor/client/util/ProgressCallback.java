/*
 * Receives download updates relayed by DownloadProgressCallback, with the id string and the
 * progress entity exactly as received.
 */
package info.bribelor.client.util;

import info.bribelor.client.util.bookloader.ProgressEntity;

public interface ProgressCallback {
  /**
   * 下载进度
   */
  void onLoading(String s, ProgressEntity progressEntity);
}
