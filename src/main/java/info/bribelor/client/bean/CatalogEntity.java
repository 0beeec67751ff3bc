package info.bribelor.client.bean;

/**
 * One chapter of a book's catalog, filled from the chapter list answer by field name. Chapters
 * already unlocked are stored in the book's own table (SqlBuilder.getCatalogTable).
 */
public class CatalogEntity {
    private int id;
    /**
     * Chapter id.
     */
    private String cid;
    private int chapterIndex;
    private String chapterName;
    /**
     * 0 free, otherwise charged.
     */
    private int feeType;

    public CatalogEntity() {
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }
}
