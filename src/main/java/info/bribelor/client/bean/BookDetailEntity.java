/*
 * Carries one book's metadata, pricing and current chapter as plain fields, and moves them between
 * components through a Parcel. writeToParcel writes all 22 fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two lists must
 * stay in step, because a Parcel stores no field names: a shifted or missing entry makes every
 * later read get the wrong value or type. word_count, status, source_name, review_num, type and
 * share_url have no setter here, so they get their values from field-name filling or from a
 * Parcel.
 */
package info.bribelor.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book's detail (book/introduce answer), filled by field name; also built from shelf, bookmark,
 * history and content items (ClientUtils.getBookDetailEntity) and handed to the reader as the
 * Parcelable "intent_entity".
 */
public class BookDetailEntity implements Parcelable {
    /**
     * Any of the String fields may be null; Parcel.writeString and readString carry null across
     * unchanged.
     */
    private String book_id;
    private String book_name;
    private String author;
    private String word_count;
    /**
     * 0 still being written, otherwise finished.
     */
    private int status;
    private String source_name;
    private String source_id;
    private String source_bid;
    private String big_coverlogo;
    private String book_brief;
    private int review_status;
    private int review_num;
    private int type;
    private String share_url;
    /**
     * 0 free, 1 whole book, 2 per chapter.
     */
    private int charge_mode;
    private int chapter_count;
    private int free_chaptercount;
    /**
     * Held as a double and parcelled with writeDouble and readDouble, the only non-int, non-String
     * field.
     */
    private double price;
    private String current_chapter_id;
    private int current_chapter_offest;
    /**
     * Index of the current chapter.
     */
    private int palyorder;
    private int is_self;

    /**
     * Android finds this field by its name CREATOR when it rebuilds the object from a Parcel.
     * newArray returns an array whose elements are all null.
     */
    public static final Creator<BookDetailEntity> CREATOR = new Creator<BookDetailEntity>() {
        @Override
        public BookDetailEntity createFromParcel(Parcel in) {
            return new BookDetailEntity(in);
        }

        @Override
        public BookDetailEntity[] newArray(int size) {
            return new BookDetailEntity[size];
        }
    };

    /**
     * Leaves the Strings null and the numbers 0, so a new instance has charge_mode 0 (free) and
     * status 0 (still being written) until they are set.
     */
    public BookDetailEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: book_id first, then book_name, and so on.
     * price comes eighteenth and is read as a double, and is_self comes last.
     */
    protected BookDetailEntity(Parcel in) {
        book_id = in.readString();
        book_name = in.readString();
        author = in.readString();
        word_count = in.readString();
        status = in.readInt();
        source_name = in.readString();
        source_id = in.readString();
        source_bid = in.readString();
        big_coverlogo = in.readString();
        book_brief = in.readString();
        review_status = in.readInt();
        review_num = in.readInt();
        type = in.readInt();
        share_url = in.readString();
        charge_mode = in.readInt();
        chapter_count = in.readInt();
        free_chaptercount = in.readInt();
        price = in.readDouble();
        current_chapter_id = in.readString();
        current_chapter_offest = in.readInt();
        palyorder = in.readInt();
        is_self = in.readInt();
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getWord_count() {
        return word_count;
    }

    public int getStatus() {
        return status;
    }

    public String getSource_name() {
        return source_name;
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

    public String getBig_coverlogo() {
        return big_coverlogo;
    }

    public void setBig_coverlogo(String big_coverlogo) {
        this.big_coverlogo = big_coverlogo;
    }

    public String getBook_brief() {
        return book_brief;
    }

    public void setBook_brief(String book_brief) {
        this.book_brief = book_brief;
    }

    public int getReview_status() {
        return review_status;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public int getReview_num() {
        return review_num;
    }

    public int getType() {
        return type;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getCharge_mode() {
        return charge_mode;
    }

    public void setCharge_mode(int charge_mode) {
        this.charge_mode = charge_mode;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getFree_chaptercount() {
        return free_chaptercount;
    }

    public void setFree_chaptercount(int free_chaptercount) {
        this.free_chaptercount = free_chaptercount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrent_chapter_id() {
        return current_chapter_id;
    }

    public void setCurrent_chapter_id(String current_chapter_id) {
        this.current_chapter_id = current_chapter_id;
    }

    public int getCurrent_chapter_offest() {
        return current_chapter_offest;
    }

    public void setCurrent_chapter_offest(int current_chapter_offest) {
        this.current_chapter_offest = current_chapter_offest;
    }

    public int getPalyorder() {
        return palyorder;
    }

    public void setPalyorder(int palyorder) {
        this.palyorder = palyorder;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor. A field added here must be read at the
        // same place there.
        dest.writeString(book_id);
        dest.writeString(book_name);
        dest.writeString(author);
        dest.writeString(word_count);
        dest.writeInt(status);
        dest.writeString(source_name);
        dest.writeString(source_id);
        dest.writeString(source_bid);
        dest.writeString(big_coverlogo);
        dest.writeString(book_brief);
        dest.writeInt(review_status);
        dest.writeInt(review_num);
        dest.writeInt(type);
        dest.writeString(share_url);
        dest.writeInt(charge_mode);
        dest.writeInt(chapter_count);
        dest.writeInt(free_chaptercount);
        dest.writeDouble(price);
        dest.writeString(current_chapter_id);
        dest.writeInt(current_chapter_offest);
        dest.writeInt(palyorder);
        // is_self is written last, matching its place as the final read in the Parcel constructor.
        dest.writeInt(is_self);
    }
}
