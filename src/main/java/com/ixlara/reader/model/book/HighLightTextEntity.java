/*
 * Plain data holder for one stored highlight: the book and chapter it belongs to, the range of
 * global character indexes it covers, its text, colour and a time value. The reader widget looks
 * highlights up by that range.
 */
package com.ixlara.reader.model.book;

import com.ixlara.corelibrary.db.Table;

/**
 * A highlighted passage of a chapter, stored in bribelor.db, table HighLightTextEntity.
 */
@Table(name = "HighLightTextEntity")
public class HighLightTextEntity {
    private int id;
    private String book_id;
    private String chapter_id;
    /**
     * Global index of the first and the last character of the passage.
     */
    private int start_index;
    /**
     * Inclusive like start_index: the widget counts a character when start_index <= index <=
     * end_index, so a one-character passage has equal ends.
     */
    private int end_index;
    private String text;
    /**
     * ARGB; the widget fills behind the text with its RGB at alpha 0x40 and underlines fully
     * opaque.
     */
    private int color;
    private long timestemp;

    public HighLightTextEntity() {
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getStart_index() {
        return start_index;
    }

    public int getEnd_index() {
        return end_index;
    }

    public void setStart_index(int start_index) {
        this.start_index = start_index;
    }

    public void setEnd_index(int end_index) {
        this.end_index = end_index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTimestemp(long timestemp) {
        this.timestemp = timestemp;
    }
}
