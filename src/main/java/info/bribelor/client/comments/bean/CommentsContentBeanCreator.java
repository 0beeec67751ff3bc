/*
 * Creator for CommentsBean$ContentBean.CREATOR. createFromParcel calls the bean's protected Parcel
 * constructor, which it can reach because both classes share a package, and newArray allocates a
 * null-filled array.
 */
package info.bribelor.client.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentsContentBeanCreator implements Parcelable.Creator<CommentsBean$ContentBean> {
    @Override
    public final CommentsBean$ContentBean createFromParcel(Parcel in) {
        return new CommentsBean$ContentBean(in);
    }

    @Override
    public final CommentsBean$ContentBean[] newArray(int size) {
        return new CommentsBean$ContentBean[size];
    }
}
