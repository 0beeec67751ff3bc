/*
 * Holds an id, a type, an info string and browseId. The @Table annotation marks it for the core
 * library's database layer. The same four fields are written to an Android Parcel and read back
 * for passing between components, and the Parcel constructor reads them in the order writeToParcel
 * writes them, not in declaration order.
 */
package info.bribelor.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlara.corelibrary.db.Table;

@Table(name = "NearBrowseEntity")//类名配置表名
public class NearBrowseEntity implements Parcelable {


    /**
     * Starts at 1 for beans made with the no-arg constructor; the Parcel constructor overwrites it
     * with the written value, so a parcelled 0 comes back as 0, not 1.
     */
    private int type = 1;
    private int id;
    private String info;
    private String browseId;           //区域id


    /**
     * Reads id before type even though type is declared first; this order must mirror
     * writeToParcel exactly.
     */
    protected NearBrowseEntity(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        info = in.readString();
        browseId = in.readString();
    }

    public NearBrowseEntity() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(info);
        dest.writeString(browseId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NearBrowseEntity> CREATOR = new Creator<NearBrowseEntity>() {
        @Override
        public NearBrowseEntity createFromParcel(Parcel in) {
            return new NearBrowseEntity(in);
        }

        @Override
        public NearBrowseEntity[] newArray(int size) {
            return new NearBrowseEntity[size];
        }
    };

    public String getBrowseId() {
        return browseId;
    }

    public void setBrowseId(String browseId) {
        this.browseId = browseId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
