package info.bribelor.client.widget.dialog;

/**
 * Callbacks for the three entries of the bottom reading-settings sheet; each is called just before
 * the sheet closes.
 */
public interface ReadBottomSetListener
{
	abstract void onShowLockDialogClick();
	abstract void onShareClick();
	abstract void onBookDetailClick();
}
