/*
 * Holds a named group with search settings and two lists of PageEntity items, and turns them into
 * an Android Parcel and back so a group travels between components with its nested pages. The
 * Parcel constructor reads the four ints, the name and then the two lists in exactly the order
 * writeToParcel writes them. That order differs from the field declaration order, so both methods
 * must change together.
 */
package info.bribelor.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlara.corelibrary.vo.BaseVo;

import java.util.ArrayList;

public class GroupEntity extends BaseVo implements Parcelable {

    private int search_switch;
    private int search_page_id;
    /**
     * pagelist and list start empty, but the setters can set them to null, and the Parcel
     * constructor returns null for a list that was written as null.
     */
    private ArrayList<PageEntity> pagelist = new ArrayList<PageEntity>();
    private int groupid;
    private int search_style;
    private String name;
    private ArrayList<PageEntity> list = new ArrayList<PageEntity>();

    public GroupEntity() {
    }

    public void setSearch_switch(int search_switch) {
        this.search_switch = search_switch;
    }

    public void setSearch_page_id(int search_page_id) {
        this.search_page_id = search_page_id;
    }

    public void setPagelist(ArrayList<PageEntity> pagelist) {
        this.pagelist = pagelist;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public void setSearch_style(int search_style) {
        this.search_style = search_style;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setList(ArrayList<PageEntity> list) {
        this.list = list;
    }

    public int getSearch_switch() {
        return search_switch;
    }

    public int getSearch_page_id() {
        return search_page_id;
    }

    public ArrayList<PageEntity> getPagelist() {
        return pagelist;
    }

    public int getGroupid() {
        return groupid;
    }

    public int getSearch_style() {
        return search_style;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PageEntity> getList() {
        return list;
    }

    /**
     * Reads pagelist before list, mirroring writeToParcel; each element is rebuilt through
     * PageEntity.CREATOR, so PageEntity's own read and write order must agree as well.
     */
    protected GroupEntity(Parcel in) {
        search_switch = in.readInt();
        search_page_id = in.readInt();
        groupid = in.readInt();
        search_style = in.readInt();
        name = in.readString();
        pagelist = in.createTypedArrayList(PageEntity.CREATOR);
        list = in.createTypedArrayList(PageEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(search_switch);
        dest.writeInt(search_page_id);
        dest.writeInt(groupid);
        dest.writeInt(search_style);
        dest.writeString(name);
        // writeTypedList writes each PageEntity through its own writeToParcel without recording
        // class names, which is why the reader must supply PageEntity.CREATOR to rebuild the
        // elements.
        dest.writeTypedList(pagelist);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel in) {
            return new GroupEntity(in);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };
}
