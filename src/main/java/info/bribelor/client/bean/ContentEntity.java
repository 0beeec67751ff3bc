/*
 * Holds one content item's display, chapter, intercut, review and pricing values as plain fields,
 * each with its own getter and setter, and turns them into an Android Parcel and back.
 * writeToParcel and the Parcel constructor walk the same fixed sequence of typed writes and reads,
 * so they must be edited together. A field added, removed or moved in one but not the other shifts
 * every later value, and the reads then pick up the wrong data or fail on a type mismatch. CREATOR
 * is the entry point the framework uses to rebuild an instance, and it hands straight off to that
 * constructor.
 */
package info.bribelor.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlara.corelibrary.utils.TextFormatter;
import com.ixlara.corelibrary.vo.BaseVo;

import java.util.ArrayList;

/**
 * Data bean for one content item, passed between Android components as a Parcelable. Only the
 * fields declared in this class go into the parcel, so nothing held by BaseVo is carried across.
 */
public class ContentEntity extends BaseVo implements Parcelable {
    /**
     * Text fields start as null in a new bean, and Parcel's string calls carry null through a
     * round trip, so callers still need null checks after unparcelling.
     */
    private String keywords;
    private int count;
    private String image_url;
    private String chapter_name;
    private String recent_time;
    private String modify_time;
    /**
     * Stored and parcelled as text, like word_count, score and price, so the bean checks none of
     * these as numbers; a caller that needs arithmetic must parse them and handle text that is not
     * numeric.
     */
    private String collect_uv;
    private int playorder;
    private int chapter_offset;
    private String update_time;
    private String source_adId;
    private int locate;
    private String content_id;
    private int type;
    private int intercut_source;
    private int intercut_type;
    private String name;
    private String intercut_url;
    private int intercut_style;
    private String recommend_words;
    private String title_color;
    private String redirect_url;
    private String packgeName;
    private String mainActivity;
    private int show_class;
    private String source_id;
    private String source_bid;
    private int source_contentid;
    private int review_status;
    private int review_num;
    private String author;
    private String short_sub_title;
    private String long_sub_title;
    private String tag;
    private int status;
    /**
     * The only long field; it uses writeLong and readLong, and changing either side to an int call
     * would misalign every value after it.
     */
    private long click_count;
    private String word_count;
    private String score;
    private String font_color;
    private int free_chaptercount;
    private int skip_flag;
    private String brief;
    private String price;
    private int charge_mode;
    private int isOnShelf;
    private String mark_time;
    private String chapter_id;
    private String first_chapter_id;
    private String relation_id;
    private String button_name;
    private String ad_book_id;
    /**
     * Both lists start empty, not null, for beans made with the no-arg constructor, but the
     * setters and the Parcel constructor can replace them with null.
     */
    private ArrayList<String> content_cover = new ArrayList<String>();
    private ArrayList<String> media_urls = new ArrayList<String>();
    private String background_url;//自主广告背景图

    public String getBackground_url() {
        return background_url;
    }


    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    /**
     * Leaves every text field null, every number 0 and both lists empty until setters fill them;
     * the Parcel path uses the protected constructor instead.
     */
    public ContentEntity() {
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setRecent_time(String recent_time) {
        this.recent_time = recent_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public void setCollect_uv(String collect_uv) {
        this.collect_uv = collect_uv;
    }

    public void setPlayorder(int playorder) {
        this.playorder = playorder;
    }

    public void setChapter_offset(int chapter_offset) {
        this.chapter_offset = chapter_offset;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setSource_adId(String source_adId) {
        this.source_adId = source_adId;
    }

    public void setLocate(int locate) {
        this.locate = locate;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIntercut_source(int intercut_source) {
        this.intercut_source = intercut_source;
    }

    public void setIntercut_type(int intercut_type) {
        this.intercut_type = intercut_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntercut_url(String intercut_url) {
        this.intercut_url = intercut_url;
    }

    public void setIntercut_style(int intercut_style) {
        this.intercut_style = intercut_style;
    }

    public void setRecommend_words(String recommend_words) {
        this.recommend_words = recommend_words;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setPackgeName(String packgeName) {
        this.packgeName = packgeName;
    }

    public void setMainActivity(String mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void setShow_class(int show_class) {
        this.show_class = show_class;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setSource_bid(String source_bid) {
        this.source_bid = source_bid;
    }

    public void setSource_contentid(int source_contentid) {
        this.source_contentid = source_contentid;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setShort_sub_title(String short_sub_title) {
        this.short_sub_title = short_sub_title;
    }

    public void setLong_sub_title(String long_sub_title) {
        this.long_sub_title = long_sub_title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setClick_count(long click_count) {
        this.click_count = click_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setFree_chaptercount(int free_chaptercount) {
        this.free_chaptercount = free_chaptercount;
    }

    public void setSkip_flag(int skip_flag) {
        this.skip_flag = skip_flag;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCharge_mode(int charge_mode) {
        this.charge_mode = charge_mode;
    }

    public void setIsOnShelf(int isOnShelf) {
        this.isOnShelf = isOnShelf;
    }

    public void setMark_time(String mark_time) {
        this.mark_time = mark_time;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setFirst_chapter_id(String first_chapter_id) {
        this.first_chapter_id = first_chapter_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public void setAd_book_id(String ad_book_id) {
        this.ad_book_id = ad_book_id;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes show
     * through this bean; passing null replaces the empty default.
     */
    public void setContent_cover(ArrayList<String> content_cover) {
        this.content_cover = content_cover;
    }

    public void setMedia_urls(ArrayList<String> media_urls) {
        this.media_urls = media_urls;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getCount() {
        return count;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getRecent_time() {
        return recent_time;
    }

    public String getModify_time() {
        return modify_time;
    }

    public String getCollect_uv() {
        return collect_uv;
    }

    public int getPlayorder() {
        return playorder;
    }

    public int getChapter_offset() {
        return chapter_offset;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getSource_adId() {
        return source_adId;
    }

    public int getLocate() {
        return locate;
    }

    public String getContent_id() {
        return content_id;
    }

    public int getType() {
        return type;
    }

    public int getIntercut_source() {
        return intercut_source;
    }

    public int getIntercut_type() {
        return intercut_type;
    }

    public String getName() {
        return name;
    }

    public String getIntercut_url() {
        return intercut_url;
    }

    public int getIntercut_style() {
        return intercut_style;
    }

    public String getRecommend_words() {
        return recommend_words;
    }

    public String getTitle_color() {
        return title_color;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getPackgeName() {
        return packgeName;
    }

    public String getMainActivity() {
        return mainActivity;
    }

    public int getShow_class() {
        return show_class;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getSource_bid() {
        return source_bid;
    }

    public int getSource_contentid() {
        return source_contentid;
    }

    public int getReview_status() {
        return review_status;
    }

    public int getReview_num() {
        return review_num;
    }

    public String getAuthor() {
        return author;
    }

    public String getShort_sub_title() {
        return short_sub_title;
    }

    public String getLong_sub_title() {
        return long_sub_title;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public long getClick_count() {
        return click_count;
    }

    public String getWord_count() {
        return word_count;
    }

    public String getScore() {
        return score;
    }

    public String getFont_color() {
        return font_color;
    }

    public int getFree_chaptercount() {
        return free_chaptercount;
    }

    public int getSkip_flag() {
        return skip_flag;
    }

    /**
     * Returns the brief after TextFormatter.formatBookBrief, not the stored text. writeToParcel sends the raw
     * field, so a parcel round trip keeps the unformatted value and the formatting is applied only
     * when read.
     */
    public String getBrief() {
        return TextFormatter.formatBookBrief(brief);
    }

    public String getPrice() {
        return price;
    }

    public int getCharge_mode() {
        return charge_mode;
    }

    public int getIsOnShelf() {
        return isOnShelf;
    }

    public String getMark_time() {
        return mark_time;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getFirst_chapter_id() {
        return first_chapter_id;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getButton_name() {
        return button_name;
    }

    public String getAd_book_id() {
        return ad_book_id;
    }

    /**
     * Returns the held list, not a copy, so adding to the result changes this bean and what the
     * next writeToParcel sends.
     */
    public ArrayList<String> getContent_cover() {
        return content_cover;
    }

    public ArrayList<String> getMedia_urls() {
        return media_urls;
    }

    /**
     * Rebuilds an instance from a Parcel that writeToParcel produced, using the matching typed
     * read for each value in exactly the written order; a string read where an int was written
     * returns unrelated data rather than the intended field.
     */
    protected ContentEntity(Parcel in) {
        keywords = in.readString();
        count = in.readInt();
        image_url = in.readString();
        chapter_name = in.readString();
        recent_time = in.readString();
        modify_time = in.readString();
        collect_uv = in.readString();
        playorder = in.readInt();
        chapter_offset = in.readInt();
        update_time = in.readString();
        source_adId = in.readString();
        locate = in.readInt();
        content_id = in.readString();
        type = in.readInt();
        intercut_source = in.readInt();
        // source_contentid is read here, between intercut_source and intercut_type, not where it
        // is declared; writeToParcel puts it at the same point, and both sides must keep that
        // position.
        source_contentid = in.readInt();
        intercut_type = in.readInt();
        name = in.readString();
        intercut_url = in.readString();
        intercut_style = in.readInt();
        recommend_words = in.readString();
        title_color = in.readString();
        redirect_url = in.readString();
        packgeName = in.readString();
        mainActivity = in.readString();
        show_class = in.readInt();
        source_id = in.readString();
        source_bid = in.readString();
        author = in.readString();
        short_sub_title = in.readString();
        long_sub_title = in.readString();
        tag = in.readString();
        status = in.readInt();
        // Read as a long to match writeLong; reading it as an int would leave four bytes behind
        // and corrupt every field after it.
        click_count = in.readLong();
        word_count = in.readString();
        score = in.readString();
        font_color = in.readString();
        free_chaptercount = in.readInt();
        skip_flag = in.readInt();
        brief = in.readString();
        price = in.readString();
        charge_mode = in.readInt();
        isOnShelf = in.readInt();
        mark_time = in.readString();
        chapter_id = in.readString();
        first_chapter_id = in.readString();
        relation_id = in.readString();
        button_name = in.readString();
        ad_book_id = in.readString();
        // review_status and review_num come after ad_book_id, not next to each other in
        // declaration order, matching the tail of writeToParcel.
        review_status = in.readInt();
        review_num = in.readInt();
        // createStringArrayList returns null when a null list was written, so content_cover and
        // media_urls can be null after unparcelling even though a new bean starts with empty
        // lists.
        content_cover = in.createStringArrayList();
        media_urls = in.createStringArrayList();
        // background_url is the last value in the stream; adding new fields after it in both
        // methods leaves every earlier position unchanged.
        background_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keywords);
        dest.writeInt(count);
        dest.writeString(image_url);
        dest.writeString(chapter_name);
        dest.writeString(recent_time);
        dest.writeString(modify_time);
        dest.writeString(collect_uv);
        dest.writeInt(playorder);
        dest.writeInt(chapter_offset);
        dest.writeString(update_time);
        dest.writeString(source_adId);
        dest.writeInt(locate);
        dest.writeString(content_id);
        dest.writeInt(type);
        dest.writeInt(intercut_source);
        // Written out of declaration order, right after intercut_source, to line up with the read
        // in the constructor.
        dest.writeInt(source_contentid);
        dest.writeInt(intercut_type);
        dest.writeString(name);
        dest.writeString(intercut_url);
        dest.writeInt(intercut_style);
        dest.writeString(recommend_words);
        dest.writeString(title_color);
        dest.writeString(redirect_url);
        dest.writeString(packgeName);
        dest.writeString(mainActivity);
        dest.writeInt(show_class);
        dest.writeString(source_id);
        dest.writeString(source_bid);
        dest.writeString(author);
        dest.writeString(short_sub_title);
        dest.writeString(long_sub_title);
        dest.writeString(tag);
        dest.writeInt(status);
        // Written as a long, the single eight-byte value in the stream; the reader must use
        // readLong at this exact position.
        dest.writeLong(click_count);
        dest.writeString(word_count);
        dest.writeString(score);
        dest.writeString(font_color);
        dest.writeInt(free_chaptercount);
        dest.writeInt(skip_flag);
        dest.writeString(brief);
        dest.writeString(price);
        dest.writeInt(charge_mode);
        dest.writeInt(isOnShelf);
        dest.writeString(mark_time);
        dest.writeString(chapter_id);
        dest.writeString(first_chapter_id);
        dest.writeString(relation_id);
        dest.writeString(button_name);
        dest.writeString(ad_book_id);
        // These two ints follow ad_book_id, the same place the constructor expects them.
        dest.writeInt(review_status);
        dest.writeInt(review_num);
        // writeStringList records the list length, or a null marker, and then each element;
        // createStringArrayList on the read side rebuilds a new ArrayList from that.
        dest.writeStringList(content_cover);
        dest.writeStringList(media_urls);
        dest.writeString(background_url);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only special content this bit
        // mask reports.
        return 0;
    }

    /**
     * Parcel and Bundle look up this public static CREATOR by reflection to unparcel the type;
     * createFromParcel passes the Parcel to the protected constructor, and newArray only allocates
     * an array of nulls for typed array reads.
     */
    public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
        @Override
        public ContentEntity createFromParcel(Parcel in) {
            return new ContentEntity(in);
        }

        @Override
        public ContentEntity[] newArray(int size) {
            return new ContentEntity[size];
        }
    };
}
