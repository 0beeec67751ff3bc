/*
 * Carries the details of a chapter's pay page between Android components as a Parcelable: book and
 * chapter names, market price, order and buy messages, the order address and a pay-type number.
 * The Parcel constructor and writeToParcel move six strings and one int in one fixed order, and
 * CREATOR rebuilds the object. Outside code can only read the values.
 */
package info.bribelor.client.bean.cm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pay page of a chapter that must be bought before it can be read.
 */
public class CMPayEntity implements Parcelable {
    private String name;
    private String chapterName;
    /**
     * Price as text; this class does no arithmetic or format checks on it.
     */
    private String marketPrice;
    /**
     * 1 when the chapter is paid on the source's web pay page.
     */
    private int cmccNewType;
    private String orderMsg;
    private String buyMsg;
    private String orderUrl;

    /**
     * Platform entry the Parcelable contract needs for rebuilding instances.
     */
    public static final Creator<CMPayEntity> CREATOR = new Creator<CMPayEntity>() {
        @Override
        public CMPayEntity createFromParcel(Parcel in) {
            return new CMPayEntity(in);
        }

        @Override
        public CMPayEntity[] newArray(int size) {
            return new CMPayEntity[size];
        }
    };

    public CMPayEntity() {
    }

    /**
     * Reads the same order writeToParcel writes, with the int fourth; moving readInt would misread
     * every later field.
     */
    protected CMPayEntity(Parcel in) {
        name = in.readString();
        chapterName = in.readString();
        marketPrice = in.readString();
        // Read with readInt to match the writeInt of the pay-type field.
        cmccNewType = in.readInt();
        orderMsg = in.readString();
        buyMsg = in.readString();
        orderUrl = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getCmccNewType() {
        return cmccNewType;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public String getBuyMsg() {
        return buyMsg;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(chapterName);
        dest.writeString(marketPrice);
        dest.writeInt(cmccNewType);
        dest.writeString(orderMsg);
        dest.writeString(buyMsg);
        dest.writeString(orderUrl);
    }
}
