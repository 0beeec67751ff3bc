/*
 * Rebuilds ListBean objects from a Parcel and makes typed arrays of them; ListBean exposes one
 * instance as its CREATOR field.
 */
package info.bribelor.client.personaldata.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ListBeanCreator implements Parcelable.Creator<NewAidouModel.SuccessBean.ContentBean.ListBean> {
    @Override
    public NewAidouModel.SuccessBean.ContentBean.ListBean createFromParcel(Parcel source) {
        return new NewAidouModel.SuccessBean.ContentBean.ListBean(source);
    }

    @Override
    public NewAidouModel.SuccessBean.ContentBean.ListBean[] newArray(int size) {
        // The returned array has the requested size with every slot null; the Parcel fills it
        // afterwards.
        return new NewAidouModel.SuccessBean.ContentBean.ListBean[size];
    }
}
