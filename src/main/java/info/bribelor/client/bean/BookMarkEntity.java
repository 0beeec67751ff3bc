/*
 * Holds one bookmark row: the book's descriptive and price fields plus the chapter position, which
 * is chapter_id, chapter_name, chapter_offset and playorder, and the mark time. The @Table name
 * ties the class to its table, and the getters and setters read and write each field one to one
 * with no checks. It carries the same fields as BookReadEntity but sits in its own table, so
 * bookmarks and reading history are kept apart.
 */
package info.bribelor.client.bean;

import com.ixlara.corelibrary.db.Table;

/**
 * A bookmark: a place in a chapter (chapter_id, chapter_offset) with its text in brief. Filled
 * from the bookmark list answer by field name and stored in bribelor.db, table BookMarkEntity.
 */
@Table(name = "BookMarkEntity")
public class BookMarkEntity {
    /**
     * Row id with no getter or setter here, so only code that reaches fields by name can fill or
     * read it.
     */
    private int id;
    /**
     * The book id.
     */
    private String content_id;
    private String name;
    private String author;
    private String brief;
    private String image_url;
    /**
     * The chapter is kept both as an id and as a name, and the setters do not check that they
     * match.
     */
    private String chapter_id;
    private String chapter_name;
    /**
     * Position inside the chapter given by chapter_id; its unit is not fixed in this class.
     */
    private int chapter_offset;
    /**
     * Chapter index.
     */
    private int playorder;
    /**
     * Number of chapters of the book.
     */
    private int count;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String mark_time;
    /**
     * Book source ids are kept as text and are set apart from content_id.
     */
    private String source_id;
    private String source_bid;
    /**
     * Charge mode, price and free chapter count are stored as given, and nothing here works out
     * from them whether a chapter must be paid for.
     */
    private int charge_mode;
    /**
     * A double, so a price read back may not match the sent text digit for digit; for example 0.1
     * is held only approximately.
     */
    private double price;
    private int free_chaptercount;
    /**
     * Only a setter exists for type, so nothing outside can read it back through this class.
     */
    private int type;
    private int review_status;
    /**
     * Write-only here like type; the setter stores any int without clamping it to a range.
     */
    private int readProgressbar;

    /**
     * No-argument constructor, which lets code that builds rows by field name create an empty
     * object first.
     */
    public BookMarkEntity() {
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getChapter_offset() {
        return chapter_offset;
    }

    public void setChapter_offset(int chapter_offset) {
        this.chapter_offset = chapter_offset;
    }

    public int getPlayorder() {
        return playorder;
    }

    public void setPlayorder(int playorder) {
        this.playorder = playorder;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMark_time() {
        return mark_time;
    }

    public void setMark_time(String mark_time) {
        this.mark_time = mark_time;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getSource_bid() {
        return source_bid;
    }

    public void setSource_bid(String source_bid) {
        this.source_bid = source_bid;
    }

    public int getCharge_mode() {
        return charge_mode;
    }

    public void setCharge_mode(int charge_mode) {
        this.charge_mode = charge_mode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getFree_chaptercount() {
        return free_chaptercount;
    }

    public void setFree_chaptercount(int free_chaptercount) {
        this.free_chaptercount = free_chaptercount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReview_status() {
        return review_status;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public void setReadProgressbar(int readProgressbar) {
        this.readProgressbar = readProgressbar;
    }
}
