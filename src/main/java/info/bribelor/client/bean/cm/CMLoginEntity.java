/*
 * Carries the submit address of a login page as a one-field Parcelable, so that address can be
 * handed between Android components. writeToParcel and the Parcel constructor move that single
 * string, and CREATOR rebuilds the object.
 */
package info.bribelor.client.bean.cm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login page a chapter of the book source asks for before it can be read.
 */
public class CMLoginEntity implements Parcelable {
    /**
     * Only readable from outside; it is set by name or from a parcel, and null is carried through
     * as null.
     */
    private String loginSubmitUrl;

    public static final Creator<CMLoginEntity> CREATOR = new Creator<CMLoginEntity>() {
        @Override
        public CMLoginEntity createFromParcel(Parcel in) {
            return new CMLoginEntity(in);
        }

        @Override
        public CMLoginEntity[] newArray(int size) {
            return new CMLoginEntity[size];
        }
    };

    public CMLoginEntity() {
    }

    /**
     * Reads the single string written by writeToParcel.
     */
    protected CMLoginEntity(Parcel in) {
        loginSubmitUrl = in.readString();
    }

    public String getLoginSubmitUrl() {
        return loginSubmitUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginSubmitUrl);
    }
}
