/*
 * Passes the book and chapter that a pay or login page works on between Android components as a
 * Parcelable. The thirteen fields, twelve strings and one boolean, go through writeToParcel and
 * the Parcel constructor in one fixed order, and CREATOR rebuilds the object on the other side.
 * Prices, charge mode and chapter counts travel as text, so any arithmetic on them needs a parse
 * by the caller. sourcebid, chapterName and bookPath have setters but no getters here, so they
 * only travel through the parcel.
 */
package info.bribelor.client.bean.cm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a pay or login page is opened for (the Parcelable "intent_entity" of the CM and IM pay
 * pages): the book, the chapter and its price.
 */
public class CMIntentInfoEntity implements Parcelable {
    private String bookid;
    private String bookName;
    private String sourceid;
    private String sourcebid;
    private String chapterid;
    private String chapterName;
    /**
     * Charge mode is kept as text, not a number, so callers must compare strings.
     */
    private String chargemode;
    /**
     * Price as text; no currency or unit is fixed in this class.
     */
    private String price;
    /**
     * Number of chapters to buy.
     */
    private String downloadchapters;
    /**
     * Free chapter count, also as text and unchecked.
     */
    private String freeChapterSize;
    /**
     * A flag whose meaning is not fixed in this class; it travels as one byte in the parcel.
     */
    private boolean before;
    private String redirecturl;
    /**
     * Only settable here; its value is written to the parcel but cannot be read back through a
     * getter.
     */
    private String bookPath;

    /**
     * Platform entry for rebuilding the object; Parcelable needs it to be public static and named
     * CREATOR.
     */
    public static final Creator<CMIntentInfoEntity> CREATOR = new Creator<CMIntentInfoEntity>() {
        @Override
        public CMIntentInfoEntity createFromParcel(Parcel in) {
            return new CMIntentInfoEntity(in);
        }

        @Override
        public CMIntentInfoEntity[] newArray(int size) {
            return new CMIntentInfoEntity[size];
        }
    };

    public CMIntentInfoEntity() {
    }

    /**
     * Reads in the exact order writeToParcel writes, including the byte for before between
     * freeChapterSize and redirecturl; adding a field means adding it at the same place in both
     * methods.
     */
    protected CMIntentInfoEntity(Parcel in) {
        bookid = in.readString();
        bookName = in.readString();
        sourceid = in.readString();
        sourcebid = in.readString();
        chapterid = in.readString();
        chapterName = in.readString();
        chargemode = in.readString();
        price = in.readString();
        downloadchapters = in.readString();
        freeChapterSize = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true and 0 for false.
        before = in.readByte() != 0;
        redirecturl = in.readString();
        bookPath = in.readString();
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public void setSourcebid(String sourcebid) {
        this.sourcebid = sourcebid;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChargemode() {
        return chargemode;
    }

    public void setChargemode(String chargemode) {
        this.chargemode = chargemode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDownloadchapters() {
        return downloadchapters;
    }

    public void setDownloadchapters(String downloadchapters) {
        this.downloadchapters = downloadchapters;
    }

    public String getFreeChapterSize() {
        return freeChapterSize;
    }

    public void setFreeChapterSize(String freeChapterSize) {
        this.freeChapterSize = freeChapterSize;
    }

    public boolean isBefore() {
        return before;
    }

    public void setBefore(boolean before) {
        this.before = before;
    }

    public String getRedirecturl() {
        return redirecturl;
    }

    public void setRedirecturl(String redirecturl) {
        this.redirecturl = redirecturl;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookid);
        dest.writeString(bookName);
        dest.writeString(sourceid);
        dest.writeString(sourcebid);
        dest.writeString(chapterid);
        dest.writeString(chapterName);
        dest.writeString(chargemode);
        dest.writeString(price);
        dest.writeString(downloadchapters);
        dest.writeString(freeChapterSize);
        // Parcel has no plain boolean write used here, so the flag is stored as a byte of 1 or 0.
        dest.writeByte((byte) (before ? 1 : 0));
        dest.writeString(redirecturl);
        dest.writeString(bookPath);
    }
}
