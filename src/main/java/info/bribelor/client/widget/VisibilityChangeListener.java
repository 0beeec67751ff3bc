/*
 * Callback that receives a new visibility as one boolean through changeVisibility.
 */
package info.bribelor.client.widget;

public interface VisibilityChangeListener {

	void changeVisibility(boolean visible);
	
}
