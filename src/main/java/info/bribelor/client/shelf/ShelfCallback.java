/*
 * Callbacks the shelf fragment uses to report selection clicks, the latest books and an empty
 * shelf.
 */
package info.bribelor.client.shelf;

import info.bribelor.client.bean.BookShelfEntity;

import java.util.ArrayList;

public interface ShelfCallback {
    public void shelfNotifyClick(String coverType);

    public void showFabData(ArrayList<BookShelfEntity> arrays);

    public void shelfEmptyData();

}
