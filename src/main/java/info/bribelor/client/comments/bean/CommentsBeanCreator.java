/*
 * Creator for CommentsBean.CREATOR. createFromParcel calls the protected Parcel constructor, and
 * newArray returns a null-filled array of the given size.
 */
package info.bribelor.client.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentsBeanCreator implements Parcelable.Creator<CommentsBean> {
    @Override
    public final CommentsBean createFromParcel(Parcel in) {
        return new CommentsBean(in);
    }

    @Override
    public final CommentsBean[] newArray(int size) {
        return new CommentsBean[size];
    }
}
