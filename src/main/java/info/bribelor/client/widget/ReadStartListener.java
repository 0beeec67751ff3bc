package info.bribelor.client.widget;

/**
 * Callback for starting to read a book.
 */
public interface ReadStartListener {
	/**
	 * 开始读书
	 */
	void startRead();
}
