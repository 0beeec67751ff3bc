package info.bribelor.client.bean;

import java.util.ArrayList;

/**
 * The chapter list answer: chapterList[] of CatalogEntity.
 */
public class CatalogList {
    private ArrayList<CatalogEntity> chapterList = new ArrayList<CatalogEntity>();

    public CatalogList() {
    }

    public ArrayList<CatalogEntity> getChapterList() {
        return chapterList;
    }
}
