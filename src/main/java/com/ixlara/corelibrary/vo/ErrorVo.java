/*
 * Holds a server error code and message, which paserErrorVo reads from a JSON object, and travels
 * between components as a Parcelable; the parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.ixlara.corelibrary.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A server error: its error_code and error_msg.
 */
public class ErrorVo implements Parcelable {
    private int error_code;
    private String error_msg;

    public ErrorVo() {
    }

    /**
     * Reads in the order writeToParcel wrote them, the int first and then the string; changing the
     * order on one side alone scrambles both fields.
     */
    protected ErrorVo(Parcel in) {
        error_code = in.readInt();
        error_msg = in.readString();
    }

    /**
     * Reads "error_code" and "error_msg" from the object (0 and "" when absent); null for null.
     */
    public static ErrorVo paserErrorVo(JSONObject json) {
        if (json == null) {
            return null;
        }
        ErrorVo errorVo = new ErrorVo();
        errorVo.error_code = json.optInt("error_code");
        errorVo.error_msg = json.optString("error_msg");
        return errorVo;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    @Override
    public String toString() {
        return "ErrorVo{error_code=" + error_code + ", error_msg='" + error_msg + "'}";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(error_code);
        dest.writeString(error_msg);
    }

    /**
     * Required by Parcelable; the system uses it to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<ErrorVo> CREATOR = new Creator<ErrorVo>() {
        @Override
        public ErrorVo createFromParcel(Parcel in) {
            return new ErrorVo(in);
        }

        @Override
        public ErrorVo[] newArray(int size) {
            return new ErrorVo[size];
        }
    };
}
