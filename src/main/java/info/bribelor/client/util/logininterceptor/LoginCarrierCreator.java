/*
 * Parcelable creator for LoginCarrier that delegates to its Parcel constructor and allocates typed
 * arrays of the requested size.
 */
package info.bribelor.client.util.logininterceptor;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginCarrierCreator implements Parcelable.Creator<LoginCarrier> {
    @Override
    public final LoginCarrier createFromParcel(Parcel parcel) {
        return new LoginCarrier(parcel);
    }

    @Override
    public final LoginCarrier[] newArray(int size) {
        return new LoginCarrier[size];
    }
}
