/*
 * Holds one page's display settings (title color, visibility flag, location, block count, icon
 * URL, page ids and style) and lets them travel between Android components as a Parcelable. The
 * @Table annotation names it PageEntity. On the sending side writeToParcel flattens the object; on
 * the receiving side CREATOR calls the protected constructor to rebuild it. Both ends write and
 * read the same nine fields in the same order, so a field added to one must be added to the other
 * at the same position.
 */
package info.bribelor.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlara.corelibrary.db.Table;
import com.ixlara.corelibrary.vo.BaseVo;

@Table(name = "PageEntity")
public class PageEntity extends BaseVo implements Parcelable {
    private int id;
    private String name;

    private String title_color;
    private int is_show;
    private int location;
    private int blocks;
    private String icon_url;
    private int pgid;
    private int page_style;
    /**
     * Rebuilds instances on the receiving side: createFromParcel hands the Parcel to the protected
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<PageEntity> CREATOR = new Parcelable.Creator<PageEntity>() {
        @Override
        public PageEntity createFromParcel(Parcel source) {
            return new PageEntity(source);
        }

        @Override
        public PageEntity[] newArray(int size) {
            return new PageEntity[size];
        }
    };

    /**
     * The no-arg constructor leaves the ints at 0 and the strings at null until setters fill them.
     */
    public PageEntity() {
    }

    /**
     * The read order must match writeToParcel field for field: title_color, location, blocks,
     * name, icon_url, pgid, page_style, id, is_show.
     */
    protected PageEntity(Parcel in) {
        this.title_color = in.readString();
        this.location = in.readInt();
        this.blocks = in.readInt();
        this.name = in.readString();
        this.icon_url = in.readString();
        this.pgid = in.readInt();
        this.page_style = in.readInt();
        this.id = in.readInt();
        this.is_show = in.readInt();
    }

    public int getBlocks() {
        return blocks;
    }


    public String getIcon_url() {
        return icon_url;
    }


    public int getId() {
        return id;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public int getPage_style() {
        return page_style;
    }

    public int getPgid() {
        return pgid;
    }

    public String getTitle_color() {
        return title_color;
    }


    public void setBlocks(int blocks) {
        this.blocks = blocks;
    }


    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage_style(int page_style) {
        this.page_style = page_style;
    }

    public void setPgid(int pgid) {
        this.pgid = pgid;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which accepts null, so an unset title_color or icon_url
        // arrives as null instead of failing.
        dest.writeString(this.title_color);
        dest.writeInt(this.location);
        dest.writeInt(this.blocks);
        dest.writeString(this.name);
        dest.writeString(this.icon_url);
        dest.writeInt(this.pgid);
        dest.writeInt(this.page_style);
        dest.writeInt(this.id);
        dest.writeInt(this.is_show);
    }
}
