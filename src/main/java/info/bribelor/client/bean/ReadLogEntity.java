/*
 * Mutable record of a reading position and its charge details for one content item, keyed by an
 * int id and carrying a @Table annotation named ReadLogEntity. It holds chapter ids and a chapter
 * name, offsets, timestamps in both long and String form, a fee and charge type, an upload flag
 * and a review status. Every field is reached only through plain getters and setters, with no
 * checks.
 */
package info.bribelor.client.bean;

import com.ixlara.corelibrary.db.Table;

@Table(name = "ReadLogEntity")
public class ReadLogEntity {
    /**
     * Only content_type has an initializer here: a new instance has content_type 1, while id,
     * is_upload, charge_type and chapter_offset start at 0.
     */
    int id, is_upload, charge_type, chapter_offset, content_type = 1;
    int playorder;
    /**
     * current_read_time is a long, unlike the String fields current_time and read_time, so callers
     * must pick the accessor that matches the form they hold.
     */
    long current_read_time;
    String current_time, read_time;
    String charge_fee, content_id, source_id, chapter_id, chapter_name, current_chapterid;
    String source_content_id;
    /**
     * chapter_offest is its own field, separate from chapter_offset. setChapter_offest changes
     * only this field and getChapter_offset never sees it, so code that reads an offset must use
     * the same spelling as the code that wrote it.
     */
    int chapter_offest;
    /**
     * The explicit 0 matches Java's default, so review_status reads 0 until setReview_status is
     * called.
     */
    private int review_status = 0;

    public String getChapter_id() {
        return chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public int getChapter_offest() {
        return chapter_offest;
    }

    public int getChapter_offset() {
        return chapter_offset;
    }

    public String getCharge_fee() {
        return charge_fee;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public String getContent_id() {
        return content_id;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getCurrent_chapterid() {
        return current_chapterid;
    }

    public long getCurrent_read_time() {
        return current_read_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_upload() {
        return is_upload;
    }

    public int getPlayorder() {
        return playorder;
    }

    public String getRead_time() {
        return read_time;
    }

    public int getReview_status() {
        return review_status;
    }

    public String getSource_content_id() {
        return source_content_id;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setChapter_offest(int chapter_offest) {
        this.chapter_offest = chapter_offest;
    }

    public void setChapter_offset(int chapter_offset) {
        this.chapter_offset = chapter_offset;
    }

    public void setCharge_fee(String charge_fee) {
        this.charge_fee = charge_fee;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setCurrent_chapterid(String current_chapterid) {
        this.current_chapterid = current_chapterid;
    }

    public void setCurrent_read_time(long current_read_time) {
        this.current_read_time = current_read_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_upload(int is_upload) {
        this.is_upload = is_upload;
    }

    public void setPlayorder(int playorder) {
        this.playorder = playorder;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public void setSource_content_id(String source_content_id) {
        this.source_content_id = source_content_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }
}
