/*
 * Parcelable model for one comment, carrying the author, text, like and reply fields plus the
 * local flags expand and first_visible. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them. CommentsContentBeanCreator, exposed as CREATOR, calls that
 * constructor when Android unparcels the bean. The type field is not part of the parcel, so a bean
 * rebuilt from a parcel has type 0.
 */
package info.bribelor.client.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentsBean$ContentBean implements Parcelable {
    /**
     * id : 评论id
     * user_id : 用户id
     * user_name: 用户名
     * image_url: 用户头像
     * floor: 楼层
     * create_time: 评论时间
     * content : 评论内容
     * great_num: 点赞数
     * reply_id: 回复用户id
     * reply_user_name : 回复用户
     * reply_content: 回复内容
     */

    private int type;

    /**
     * Travels through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean expand;

    /**
     * first_visible_str and first_visible are the last two parcel values, written after expand;
     * the boolean is again stored as a byte.
     */
    private String first_visible_str;
    private boolean first_visible;

    private String id;

    private String user_id;

    private String user_name;

    private String image_url;

    private int floor;

    private int hot;

    private String create_time;

    private String content;

    private int great_num;

    private int is_great;

    private int status;

    private String reply_id;

    private String reply_user_name;

    private String reply_content;

    private int reply_status;

    /**
     * checked is the last int in the parcel, written just before the expand byte.
     */
    private int checked;

    /**
     * Both local flags start as false, so a freshly built bean has them off until a setter changes
     * them.
     */
    public CommentsBean$ContentBean() {
        expand = false;
        first_visible = false;
    }

    /**
     * Each read here must match the type and position of its write in writeToParcel; if one is out
     * of step, every later field is read from the wrong bytes.
     */
    protected CommentsBean$ContentBean(Parcel in) {
        // These defaults are replaced by the bytes read near the end of this constructor.
        expand = false;
        first_visible = false;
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
        reply_id = in.readString();
        reply_user_name = in.readString();
        reply_content = in.readString();
        reply_status = in.readInt();
        checked = in.readInt();
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        expand = in.readByte() != 0;
        first_visible_str = in.readString();
        first_visible = in.readByte() != 0;

    }

    /**
     * Writes sixteen id, text and counter values, then expand, first_visible_str and
     * first_visible; type is left out. A new field must be added at the same spot here and in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeString(reply_id);
        dest.writeString(reply_user_name);
        dest.writeString(reply_content);
        dest.writeInt(reply_status);
        dest.writeInt(checked);
        dest.writeByte((byte) (expand ? 1 : 0));
        dest.writeString(first_visible_str);
        dest.writeByte((byte) (first_visible ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getChecked() {
        return checked;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFirst_visible_str() {
        return first_visible_str;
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

    public int getStatus() {
        return status;
    }

    /**
     * type is not carried by the parcel, so this returns 0 on a bean rebuilt by CREATOR unless
     * setType is called afterwards.
     */
    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isFirst_visible() {
        return first_visible;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setFirst_visible(boolean first_visible) {
        this.first_visible = first_visible;
    }

    public void setFirst_visible_str(String first_visible_str) {
        this.first_visible_str = first_visible_str;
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
     * Android looks up this public static field to unparcel the class. The creator delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<CommentsBean$ContentBean> CREATOR = new CommentsContentBeanCreator();
}
