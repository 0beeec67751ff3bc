/*
 * Parcelable page of comments holding a total count, the page number and size, a hot list and the
 * main content list. Both lists hold CommentsBean$ContentBean items. writeToParcel and the Parcel
 * constructor handle the fields in the same order, and CommentsBeanCreator, exposed as CREATOR,
 * rebuilds the bean.
 */
package info.bribelor.client.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表bean
 */
public class CommentsBean implements Parcelable {

    private int total;

    private int page_num;
    private int page_size;

    private List<CommentsBean$ContentBean> hotList;

    private List<CommentsBean$ContentBean> content;

    public CommentsBean() {
    }

    protected CommentsBean(Parcel in) {
        total = in.readInt();
        page_num = in.readInt();
        page_size = in.readInt();
        // Both lists are created fresh before readList fills them. Passing the ContentBean class
        // loader lets the parcel find that class's CREATOR.
        hotList = new ArrayList<>();
        in.readList(this.hotList, CommentsBean$ContentBean.class.getClassLoader());
        content = new ArrayList<>();
        in.readList(this.content, CommentsBean$ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(page_num);
        dest.writeInt(page_size);
        // A null list is written as a count of -1, so readList adds nothing and the rebuilt bean
        // holds an empty list instead of null.
        dest.writeList(hotList);
        dest.writeList(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CommentsBean$ContentBean> getContent() {
        return content;
    }

    public List<CommentsBean$ContentBean> getHotList() {
        return hotList;
    }

    public int getPage_num() {
        return page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setContent(List<CommentsBean$ContentBean> content) {
        this.content = content;
    }

    public void setHotList(List<CommentsBean$ContentBean> hotList) {
        this.hotList = hotList;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static final Creator<CommentsBean> CREATOR = new CommentsBeanCreator();
}
