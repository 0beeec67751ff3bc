/*
 * Plain holder for a recommendation text plus an icon word and icon color, each with a getter and
 * setter, with no parcelling and no validation.
 */
package info.bribelor.client.bean;

public class LongRecommendEntity {

    private String long_recommend_words;  //推荐语
    private String icon_word;
    private String icon_color;


    public String getIcon_color() {
        return icon_color;
    }

    public void setIcon_color(String icon_color) {
        this.icon_color = icon_color;
    }

    public String getLong_recommend_words() {
        return long_recommend_words;
    }

    public void setLong_recommend_words(String long_recommend_words) {
        this.long_recommend_words = long_recommend_words;
    }

    public String getIcon_word() {
        return icon_word;
    }

    public void setIcon_word(String icon_word) {
        this.icon_word = icon_word;
    }
}
