package info.bribelor.libraryinformation.dragtag.interfaces;

/**
 * A long press put the tag list into edit mode.
 */
public interface OnLongPressListener {
    void onLongPress();
}
