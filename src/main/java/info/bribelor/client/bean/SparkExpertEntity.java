/*
 * Plain data holder for one entry's name, brief, image and share URLs, content id, type and review
 * status, plus three counters (article, information, review_num). Each field has a getter and a
 * setter, with no checks.
 */
package info.bribelor.client.bean;

public class SparkExpertEntity {
    private String name, brief, image_url;
    /**
     * The counters are ints that start at 0, so the getters cannot tell an unset count from a real
     * zero.
     */
    private int article;
    private int information;
    private int review_num;
    /**
     * The String fields start at null until set, so callers that read name, share_url or
     * content_id before filling them get null.
     */
    private String content_id, share_url;
    private int type;

    private int review_status;

    public int getArticle() {
        return article;
    }

    public String getBrief() {
        return brief;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getInformation() {
        return information;
    }

    public String getName() {
        return name;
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

    public int getType() {
        return type;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setInformation(int information) {
        this.information = information;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setType(int type) {
        this.type = type;
    }
}
