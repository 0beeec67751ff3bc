/*
 * Single-method callback, onCloseBookAnimEnd, taking no arguments and returning nothing.
 */
package info.bribelor.client.widget;

/**
 * 合书的动画结束监听
 * 
 * 
 */
public interface CloseBookAnimListener {

	void onCloseBookAnimEnd();
}
