package com.ixlara.corelibrary.widget.tag;

/**
 * One tag shown by {@link TagListView}: id, title and whether it shows as checked.
 */
public class Tag {
    private int id;
    private String title;
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
