package info.bribelor.client.widget;

/**
 * 自定义弹窗条目点击
 * 
 * 
 */
public interface ShelfItemClickListener {

	/**
	 * 条目点击事件，index表示条目
	 * @param index
	 */
	void onItemClick(int index);
}
