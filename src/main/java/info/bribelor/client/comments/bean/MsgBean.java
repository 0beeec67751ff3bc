/*
 * Parcelable model for one message entry, combining the source topic's name and id with comment,
 * reply and read-state fields. The Parcel constructor reads all twenty fields in the same order
 * writeToParcel writes them. MsgBeanCreator, exposed as CREATOR, calls that constructor when
 * Android unparcels the bean. Unlike CommentsBean$ContentBean, this class includes type in the
 * parcel.
 */
package info.bribelor.client.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgBean implements Parcelable {
    /**
     * resource_name : 公共标题
     * content_id：公共主题id
     * create_time: 评论时间
     * content: 评论内容
     * reply_id: 回复用户id
     * reply_user_name : 回复用户
     * reply_content: 回复内容
     * id: 记录id
     * user_id: 用户id
     * user_name: 用户
     * floor: 楼层
     * great_num: 点赞数
     */

    private String resource_name;

    private String content_id;

    /**
     * type is the third parcel value, an int written between content_id and id.
     */
    private int type;
    private String id;
    private String user_id;
    private String user_name;
    /**
     * image_url is parcelled seventh, right after user_name and before the floor int.
     */
    private String image_url;


    private int floor;

    private int hot;

    private String create_time;

    private String content;

    private int great_num;

    private int is_great;

    private int status;

    /**
     * content_style is written between status and reply_id; moving it on only one side would shift
     * every later reply field.
     */
    private int content_style;

    private String reply_id;

    private String reply_user_name;

    private String reply_content;

    private int reply_status;

    /**
     * read is the final int in the parcel, so a new field added after it must be added to both
     * writeToParcel and the Parcel constructor.
     */
    private int read;

    /**
     * Leaves every field at its Java default, null for strings and 0 for ints, until setters fill
     * it.
     */
    public MsgBean() {
    }

    /**
     * Rebuilds a message by reading strings and ints in the exact sequence writeToParcel uses. For
     * example, the third read must be readInt for type because the third write is writeInt(type).
     */
    protected MsgBean(Parcel in) {
        resource_name = in.readString();
        content_id = in.readString();
        type = in.readInt();
        id = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        image_url = in.readString();
        floor = in.readInt();
        hot = in.readInt();
        create_time = in.readString();
        content = in.readString();
        great_num = in.readInt();
        is_great = in.readInt();
        status = in.readInt();
        content_style = in.readInt();
        reply_id = in.readString();
        reply_user_name = in.readString();
        reply_content = in.readString();
        reply_status = in.readInt();
        read = in.readInt();
    }

    /**
     * Writes the twenty fields as strings and ints only, with no nested objects, so the order of
     * these calls is the whole format.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resource_name);
        dest.writeString(content_id);
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(image_url);
        dest.writeInt(floor);
        dest.writeInt(hot);
        dest.writeString(create_time);
        dest.writeString(content);
        dest.writeInt(great_num);
        dest.writeInt(is_great);
        dest.writeInt(status);
        dest.writeInt(content_style);
        dest.writeString(reply_id);
        dest.writeString(reply_user_name);
        dest.writeString(reply_content);
        dest.writeInt(reply_status);
        dest.writeInt(read);
    }

    /**
     * Returns 0 because no file descriptors are part of the parcel.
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

    public int getContent_style() {
        return content_style;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getFloor() {
        return floor;
    }

    public int getGreat_num() {
        return great_num;
    }

    public int getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_great() {
        return is_great;
    }

    /**
     * Returns read as the raw int it is stored as; it is not converted to a boolean here.
     */
    public int getRead() {
        return read;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_id() {
        return reply_id;
    }

    public int getReply_status() {
        return reply_status;
    }

    public String getReply_user_name() {
        return reply_user_name;
    }

    public String getResource_name() {
        return resource_name;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_style(int content_style) {
        this.content_style = content_style;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setGreat_num(int great_num) {
        this.great_num = great_num;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_great(int is_great) {
        this.is_great = is_great;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_status(int reply_status) {
        this.reply_status = reply_status;
    }

    public void setReply_user_name(String reply_user_name) {
        this.reply_user_name = reply_user_name;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Public static creator that Android requires for unparcelling. It hands each parcel to the
     * protected constructor above.
     */
    public static final Creator<MsgBean> CREATOR = new MsgBeanCreator();
}
