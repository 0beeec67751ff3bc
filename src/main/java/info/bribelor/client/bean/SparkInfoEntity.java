/*
 * Plain data holder for one content item. It has fourteen String fields (ids, name, brief,
 * keywords, URLs, times, cover count), four int fields for review, type, news status and review
 * count, and four lists holding photos, media URLs, cover images and related ContentEntity items.
 * Each list starts as an empty ArrayList, so its getter returns a non-null list unless a setter
 * stored null. Getters hand out the stored list itself and setters keep the caller's list, so
 * changes made on either side show through the entity.
 */
package info.bribelor.client.bean;

import info.bribelor.libraryinformation.image.PhotoInfo;

import java.util.ArrayList;

public class SparkInfoEntity {
    /**
     * cover_cnt is kept as a String like the ids and times, so any arithmetic on it needs a parse
     * by the caller.
     */
    private String name, category_id, source_id, source_nid, source_url, create_time, content_id, brief, key_words,
            image_url, content_path, modify_time, share_url, cover_cnt;

    private int review_status, type;
    private int news_status;
    private int review_num;

    /**
     * Starting these lists empty lets callers add to them or loop over them without a null check
     * on a fresh instance.
     */
    private ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
    private ArrayList<String> media_urls = new ArrayList<>();

    public String getBrief() {
        return brief;
    }

    public String getCategory_id() {
        return category_id;
    }

    /**
     * Returns the same list object the entity holds, so adding to the result changes this entity's
     * content_cover.
     */
    public ArrayList<String> getContent_cover() {
        return content_cover;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_path() {
        return content_path;
    }

    public String getCover_cnt() {
        return cover_cnt;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public ArrayList<ContentEntity> getInterfixs() {
        return interfixs;
    }

    public String getKey_words() {
        return key_words;
    }

    public ArrayList<String> getMedia_urls() {
        return media_urls;
    }

    public String getModify_time() {
        return modify_time;
    }

    public String getName() {
        return name;
    }

    public int getNews_status() {
        return news_status;
    }

    public ArrayList<PhotoInfo> getPhotoInfos() {
        return photoInfos;
    }

    public int getReview_num() {
        return review_num;
    }

    public int getReview_status() {
        return review_status;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getSource_nid() {
        return source_nid;
    }

    public String getSource_url() {
        return source_url;
    }

    public int getType() {
        return type;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Stores the caller's list by reference; passing null makes getContent_cover return null from
     * then on.
     */
    public void setContent_cover(ArrayList<String> content_cover) {
        this.content_cover = content_cover;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_path(String content_path) {
        this.content_path = content_path;
    }

    public void setCover_cnt(String cover_cnt) {
        this.cover_cnt = cover_cnt;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setInterfixs(ArrayList<ContentEntity> interfixs) {
        this.interfixs = interfixs;
    }

    public void setKey_words(String key_words) {
        this.key_words = key_words;
    }

    public void setMedia_urls(ArrayList<String> media_urls) {
        this.media_urls = media_urls;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNews_status(int news_status) {
        this.news_status = news_status;
    }

    public void setPhotoInfos(ArrayList<PhotoInfo> photoInfos) {
        this.photoInfos = photoInfos;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setSource_nid(String source_nid) {
        this.source_nid = source_nid;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * These are declared after the methods but are still set when the object is built, before any
     * getter can run, because field initializers run in the constructor ahead of its body wherever
     * they appear in the class.
     */
    private ArrayList<String> content_cover = new ArrayList<>();
    private ArrayList<ContentEntity> interfixs = new ArrayList<>();
}
