/*
 * Parcelable model for one notice, holding its id, news type, title, icon word, content, image,
 * time, linked content id, type, status and redirect URL. The parcel order differs from the order
 * the fields are declared in, and the Parcel constructor and writeToParcel share that parcel
 * order. NoticeContentBeanCreator, exposed as CREATOR, rebuilds the bean through that constructor.
 */
package info.bribelor.client.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeBean$ContentBean implements Parcelable {
    /**
     * id : 通知记录id
     * news_type : 消息type
     * create_time:  创建时间
     * name: 标题
     * content : 内容
     * content_id : 消息ID
     * redirect_url : 外链
     * image_url: 头像
     */

    private String id;

    private int news_type;

    private String create_time;

    private String name;

    /**
     * icon_word is the fourth parcel value, between name and content.
     */
    private String icon_word;

    private String content;

    private String content_id;

    /**
     * type and status are the two ints written after content_id and before redirect_url.
     */
    private int type;
    private int status;

    private String redirect_url;

    private String image_url;

    /**
     * Leaves every field null or 0 until setters fill it.
     */
    public NoticeBean$ContentBean() {
    }

    /**
     * Reads id, news_type, name, icon_word, content, image_url, create_time, content_id, type,
     * status and redirect_url in that order, which is not the declaration order. For example,
     * image_url is declared last but read sixth.
     */
    protected NoticeBean$ContentBean(Parcel in) {
        id = in.readString();
        news_type = in.readInt();
        name = in.readString();
        icon_word = in.readString();
        content = in.readString();
        image_url = in.readString();
        create_time = in.readString();
        content_id = in.readString();
        type = in.readInt();
        status = in.readInt();
        redirect_url = in.readString();

    }

    /**
     * Must write in the same sequence the Parcel constructor reads, so a field moved here has to
     * be moved there too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(news_type);
        dest.writeString(name);
        dest.writeString(icon_word);
        dest.writeString(content);
        dest.writeString(image_url);
        dest.writeString(create_time);
        dest.writeString(content_id);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(redirect_url);
    }

    /**
     * Returns 0 because the parcel holds only strings and ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIcon_word() {
        return icon_word;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public int getNews_type() {
        return news_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIcon_word(String icon_word) {
        this.icon_word = icon_word;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final Creator<NoticeBean$ContentBean> CREATOR = new NoticeContentBeanCreator();
}
