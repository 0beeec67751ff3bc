package info.bribelor.libraryinformation.dragtag.interfaces;

/**
 * A tag was taken out of the list: its former position and the tag.
 */
public interface OnItemRemovedListener<T> {
    void onItemRemoved(int position, T item);
}
