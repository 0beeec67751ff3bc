package info.bribelor.client.util.bookloader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a book download as BookApi reports it to a ProgressListener: a status text, the
 * progress, and count, which reaches 100 when the download is complete.
 */
public class ProgressEntity implements Parcelable {
    public static final Parcelable.Creator<ProgressEntity> CREATOR = new ProgressEntityCreator();

    private String status;
    private int progress;
    private int count;

    public ProgressEntity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ProgressEntity(Parcel in) {
        status = in.readString();
        progress = in.readInt();
        count = in.readInt();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeInt(progress);
        dest.writeInt(count);
    }
}
