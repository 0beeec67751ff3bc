/*
 * Single-method callback; implementers react to a text clear through onClearText.
 */
package info.bribelor.client.widget;

/**
 * 清除文本
 * 
 * 
 */
public interface ClearTextListener {

	void onClearText();
}
