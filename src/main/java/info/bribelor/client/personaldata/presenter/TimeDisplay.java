package info.bribelor.client.personaldata.presenter;

/**
 * Takes int milliseconds, while the countdown timers report long values.
 */
public interface TimeDisplay {
	/**
	 * 显示
	 * 
	 * @param millisUntilFinished
	 *            剩余时间
	 */
	void showTime(int millisUntilFinished, String msg);

}
