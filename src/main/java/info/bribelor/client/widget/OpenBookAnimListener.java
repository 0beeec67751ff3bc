package info.bribelor.client.widget;

/**
 * 打开书的动画结束的监听
 *
 *
 */
public interface OpenBookAnimListener {

	/**
	 * Called when the book-opening animation ends.
	 */
	void onOpenBookAnimEnd();
}
