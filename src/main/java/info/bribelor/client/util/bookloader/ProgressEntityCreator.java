/*
 * Parcelable creator that rebuilds a ProgressEntity through its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package info.bribelor.client.util.bookloader;

import android.os.Parcel;
import android.os.Parcelable;

final class ProgressEntityCreator implements Parcelable.Creator<ProgressEntity> {
    @Override
    public final ProgressEntity createFromParcel(Parcel in) {
        return new ProgressEntity(in);
    }

    @Override
    public final ProgressEntity[] newArray(int size) {
        return new ProgressEntity[size];
    }
}
