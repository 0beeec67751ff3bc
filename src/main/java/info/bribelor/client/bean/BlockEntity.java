/*
 * Holds one block's settings and its items. Every field has only a getter here, so values come
 * from filling the fields by name. contentlist starts as an empty list, so a block whose answer
 * has no contentlist still gives an empty list instead of null.
 */
package info.bribelor.client.bean;

import java.util.ArrayList;

/**
 * A block of a store/discovery page (blocklist[] of the page answers) with its items in
 * contentlist[]; filled by field name.
 */
public class BlockEntity {
    private int id;
    private String name;
    /**
     * Which card layout shows the block.
     */
    private int style;
    private String title_color;
    private String icon_word;
    private String icon_color;
    private String short_recommend_words;
    private int location;
    private String category_id;
    private int content_type;
    private int intercut_style;
    /**
     * Created at construction, so callers can iterate over it without a null check unless the
     * filling sets it to null.
     */
    private ArrayList<ContentEntity> contentlist = new ArrayList<ContentEntity>();

    public BlockEntity() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle_color() {
        return title_color;
    }

    public String getIcon_word() {
        return icon_word;
    }

    public String getIcon_color() {
        return icon_color;
    }

    public String getShort_recommend_words() {
        return short_recommend_words;
    }

    public int getLocation() {
        return location;
    }

    public String getCategory_id() {
        return category_id;
    }

    public int getContent_type() {
        return content_type;
    }

    public int getIntercut_style() {
        return intercut_style;
    }

    public ArrayList<ContentEntity> getContentlist() {
        return contentlist;
    }
}
