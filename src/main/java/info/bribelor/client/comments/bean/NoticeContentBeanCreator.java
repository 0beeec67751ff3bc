/*
 * Creator for NoticeBean$ContentBean.CREATOR. createFromParcel calls the bean's protected Parcel
 * constructor, and newArray allocates a null-filled array of the given size.
 */
package info.bribelor.client.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class NoticeContentBeanCreator implements Parcelable.Creator<NoticeBean$ContentBean> {
    @Override
    public final NoticeBean$ContentBean createFromParcel(Parcel in) {
        return new NoticeBean$ContentBean(in);
    }

    @Override
    public final NoticeBean$ContentBean[] newArray(int size) {
        return new NoticeBean$ContentBean[size];
    }
}
