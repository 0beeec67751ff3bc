/*
 * Carries one chapter across Android process and component boundaries as a Parcelable: its name,
 * chapter number text, body text and the ids of the chapters before and after it. writeToParcel
 * and the Parcel constructor move the five strings in one fixed order, and CREATOR is the entry
 * the platform uses to rebuild the object. Outside code can only read the values, which are filled
 * by name or from a parcel.
 */
package info.bribelor.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A readable chapter as the book source answers it: its text and its neighbours.
 */
public class CMChapterEntity implements Parcelable {
    private String name;
    /**
     * Chapter number as text, may carry thousands separators ("1,024").
     */
    private String chapterSort;
    private String content;
    /**
     * Neighbour ids let a reader step to the previous or next chapter without the catalog; a
     * missing neighbour stays null, which Parcel.writeString and readString carry through.
     */
    private String preChapterId;
    private String nextChapterId;

    /**
     * Required static entry the platform uses to rebuild instances from a parcel; removing it
     * breaks unparcelling.
     */
    public static final Creator<CMChapterEntity> CREATOR = new Creator<CMChapterEntity>() {
        @Override
        public CMChapterEntity createFromParcel(Parcel in) {
            return new CMChapterEntity(in);
        }

        @Override
        public CMChapterEntity[] newArray(int size) {
            return new CMChapterEntity[size];
        }
    };

    public CMChapterEntity() {
    }

    /**
     * Reads in the exact order writeToParcel writes; swapping two lines would put, for example,
     * the body text into chapterSort.
     */
    protected CMChapterEntity(Parcel in) {
        name = in.readString();
        chapterSort = in.readString();
        content = in.readString();
        preChapterId = in.readString();
        nextChapterId = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getChapterSort() {
        return chapterSort;
    }

    public String getContent() {
        return content;
    }

    public String getPreChapterId() {
        return preChapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(chapterSort);
        dest.writeString(content);
        dest.writeString(preChapterId);
        dest.writeString(nextChapterId);
    }
}
