/*
 * Creator for MsgBean.CREATOR. It builds a bean through its Parcel constructor and allocates
 * null-filled arrays of the requested size.
 */
package info.bribelor.client.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MsgBeanCreator implements Parcelable.Creator<MsgBean> {
    @Override
    public final MsgBean createFromParcel(Parcel in) {
        return new MsgBean(in);
    }

    @Override
    public final MsgBean[] newArray(int size) {
        return new MsgBean[size];
    }
}
