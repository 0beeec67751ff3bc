/*
 * Parcelable record of an action held back until the user is logged in. It stores a target (a
 * class name or a broadcast action), an extras bundle, a request code, and a flag choosing between
 * starting an activity and sending a broadcast. invoke(Activity) acts on that flag, while
 * invoke(Context) starts the named activity as a new task whatever the flag says. writeToParcel
 * and the Parcel constructor handle the fields in the same order.
 */
package info.bribelor.client.util.logininterceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import info.bribelor.client.util.Navigator;

public class LoginCarrier implements Parcelable {

    public static final Parcelable.Creator<LoginCarrier> CREATOR = new LoginCarrierCreator();

    public String mTargetAction;
    public Bundle mbundle;
    public int mRequestCode;
    public boolean mStartActivity;

    /**
     * Reads must follow the write order in writeToParcel exactly; the boolean travels as one byte,
     * where any nonzero value means true.
     */
    protected LoginCarrier(Parcel in) {
        mTargetAction = in.readString();
        mbundle = in.readBundle();
        mRequestCode = in.readInt();
        mStartActivity = in.readByte() != 0;
    }

    public LoginCarrier(String targetAction, Bundle bundle, int requestCode, boolean startActivity) {
        mTargetAction = targetAction;
        mbundle = bundle;
        mRequestCode = requestCode;
        mStartActivity = startActivity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When starting an activity, mTargetAction must be a fully qualified class name; if it cannot
     * be loaded the stack trace is printed and nothing starts.
     */
    public void invoke(Activity context) {
        if (mStartActivity) {
            try {
                Navigator.readyGoForResult(context, Class.forName(mTargetAction), mRequestCode, mbundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            context.sendBroadcast(new Intent(mTargetAction));
        }
    }

    /**
     * Reads only mTargetAction. NEW_TASK allows a start from a non-activity context, and CLEAR_TOP
     * clears activities above an existing instance of the target.
     */
    public void invoke(Context context) {
        Class cls = null;
        try {
            cls = Class.forName(mTargetAction);
            Intent intent = new Intent(context, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTargetAction);
        dest.writeBundle(mbundle);
        dest.writeInt(mRequestCode);
        dest.writeByte((byte) (mStartActivity ? 1 : 0));
    }
}
