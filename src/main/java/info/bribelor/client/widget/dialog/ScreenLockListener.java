package info.bribelor.client.widget.dialog;

/**
 * Receives the confirmed lock-time type, such as -1, 0, 5 or 10 from the row listeners.
 */
public interface ScreenLockListener
{
	abstract void onScreenLockClick(int screenType);
}
