/*
 * Holds one reading list as read-only values: its id, name, brief, cover, counts, review and type
 * numbers, share link and its books in content. The class has only a no-argument constructor and
 * getters, so every value is set by name from outside and nothing here changes it afterwards.
 */
package info.bribelor.client.bean;

import java.util.ArrayList;

/**
 * A reading list (bookSheet answers) with its books in content[]; filled by field name.
 */
public class BookListEntity {
    private String sheet_id;
    private String sheet_name;
    private String sheet_brief;
    private String image_url;
    /**
     * A count given with the list; nothing here keeps it equal to content.size(), so the two may
     * differ.
     */
    private int content_cnt;
    private String collect_uv;
    /**
     * "yyyyMMddHHmmss".
     */
    private String modify_time;
    /**
     * 1 when the user has collected this list.
     */
    private int collection;
    /**
     * Review state and review count are kept as plain numbers; no meaning for them is fixed in
     * this class.
     */
    private int review_status;
    private int review_num;
    private int type;
    private int content_type;
    private String share_url;
    /**
     * Starts as an empty list, so an object that is built and never filled returns an empty list
     * from getContent rather than null.
     */
    private ArrayList<ContentEntity> content = new ArrayList<ContentEntity>();

    public BookListEntity() {
    }

    public String getSheet_id() {
        return sheet_id;
    }

    public String getSheet_name() {
        return sheet_name;
    }

    public String getSheet_brief() {
        return sheet_brief;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getContent_cnt() {
        return content_cnt;
    }

    public String getCollect_uv() {
        return collect_uv;
    }

    public String getModify_time() {
        return modify_time;
    }

    public int getCollection() {
        return collection;
    }

    public int getReview_status() {
        return review_status;
    }

    public int getReview_num() {
        return review_num;
    }

    public int getType() {
        return type;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Returns the list itself, not a copy, so changes by a caller show up in this object.
     */
    public ArrayList<ContentEntity> getContent() {
        return content;
    }
}
