/*
 * Calls handleBackAction on the BookShelfActivity it holds each time it runs.
 */
package info.bribelor.client.shelf;

final class ShelfStartRunnable implements Runnable {

  final BookShelfActivity host;

  ShelfStartRunnable(BookShelfActivity host) {
    this.host = host;
  }

  @Override
  public final void run() {
    host.handleBackAction();
  }
}
