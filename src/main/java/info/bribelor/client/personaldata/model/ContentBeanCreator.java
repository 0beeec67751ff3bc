/*
 * Rebuilds ContentBean objects from a Parcel and makes typed arrays of them; ContentBean exposes
 * one instance of this class as its CREATOR field.
 */
package info.bribelor.client.personaldata.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentBeanCreator implements Parcelable.Creator<NewAidouModel.SuccessBean.ContentBean> {
    @Override
    public NewAidouModel.SuccessBean.ContentBean createFromParcel(Parcel source) {
        // Calling the protected Parcel constructor works because protected members are reachable
        // from the same package.
        return new NewAidouModel.SuccessBean.ContentBean(source);
    }

    @Override
    public NewAidouModel.SuccessBean.ContentBean[] newArray(int size) {
        return new NewAidouModel.SuccessBean.ContentBean[size];
    }
}
