/*
 * Hands back a catalog list together with a chapter index in a single call.
 */
package info.bribelor.client.util.bookloader;

import info.bribelor.client.bean.CatalogEntity;

import java.util.ArrayList;

public interface CatalogCallback {

    public void callBack(ArrayList<CatalogEntity> data, int chapterIndex);

}
