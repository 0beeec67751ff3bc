package info.bribelor.libraryinformation.dragtag.interfaces;

/**
 * A tag was dragged from one position to the next one.
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
