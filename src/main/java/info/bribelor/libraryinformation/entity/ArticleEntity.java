/*
 * Plain mutable bean: a no-arg constructor and one getter and setter per field, with no checks or
 * conversion. The Strings stay null and the ints stay 0 until they are set.
 */
package info.bribelor.libraryinformation.entity;

/**
 * A recommended item under an article or picture set, converted to and from ContentEntity
 * (ClientUtils.getArticleRecommendEntity / getContentEntity).
 */
public class ArticleEntity {
    /**
     * Kept as a String. Nothing here parses or validates it.
     */
    private String content_id;
    /**
     * A raw int that this class neither checks nor interprets.
     */
    private int type;
    private String source_id;
    private String name;
    private String brief;
    private String image_url;
    /**
     * Like type, a raw int with no range check.
     */
    private int review_status;
    private int review_num;

    /**
     * Allows an empty instance that is filled field by field through the setters.
     */
    public ArticleEntity() {
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getReview_status() {
        return review_status;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public int getReview_num() {
        return review_num;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }
}
