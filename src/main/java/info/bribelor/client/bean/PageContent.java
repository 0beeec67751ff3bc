/*
 * Carries a content type string, a chapter id and a chapter path, plus four nested Parcelable
 * objects for chapter, pay, login and error data, between Android components. writeToParcel and
 * the Parcel constructor handle the three strings first and then the four nested objects in one
 * fixed order, so the two must change together. Any nested object may be null: writeParcelable
 * writes a null marker and readParcelable returns null for it, so callers must check each object
 * before use.
 */
package info.bribelor.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;

public class PageContent implements Parcelable {

    private String contentType;
    private String chapter_id;
    private String chapter_path;
    private CMChapterEntity chapterEntity; //书籍
    private CMPayEntity cmPayEntity; //订阅无章书籍
    private CMLoginEntity cmLoginEntity;//需登录

    /**
     * Parcelled the same way as the three nested objects above, so ErrorVo must implement
     * Parcelable for writeParcelable to accept it.
     */
    private ErrorVo errorVo;

    public PageContent() {

    }


    protected PageContent(Parcel in) {
        contentType = in.readString();
        chapter_id = in.readString();
        chapter_path = in.readString();
        // Each nested object is read with its own class's loader so the framework can resolve the
        // class name that writeParcelable stored; a null written on the other side comes back as
        // null.
        chapterEntity = in.readParcelable(CMChapterEntity.class.getClassLoader());
        cmPayEntity = in.readParcelable(CMPayEntity.class.getClassLoader());
        cmLoginEntity = in.readParcelable(CMLoginEntity.class.getClassLoader());
        errorVo = in.readParcelable(ErrorVo.class.getClassLoader());
    }

    public static final Creator<PageContent> CREATOR = new Creator<PageContent>() {
        @Override
        public PageContent createFromParcel(Parcel in) {
            return new PageContent(in);
        }

        @Override
        public PageContent[] newArray(int size) {
            return new PageContent[size];
        }
    };

    public CMLoginEntity getCmLoginEntity() {
        return cmLoginEntity;
    }

    public void setCmLoginEntity(CMLoginEntity cmLoginEntity) {
        this.cmLoginEntity = cmLoginEntity;
    }

    public CMPayEntity getCmPayEntity() {
        return cmPayEntity;
    }

    public void setCmPayEntity(CMPayEntity cmPayEntity) {
        this.cmPayEntity = cmPayEntity;
    }


    public ErrorVo getErrorVo() {
        return errorVo;
    }

    public void setErrorVo(ErrorVo errorVo) {
        this.errorVo = errorVo;
    }

    public CMChapterEntity getChapterEntity() {
        return chapterEntity;
    }

    public void setChapterEntity(CMChapterEntity chapterEntity) {
        this.chapterEntity = chapterEntity;
    }


    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_path() {
        return chapter_path;
    }

    public void setChapter_path(String chapter_path) {
        this.chapter_path = chapter_path;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentType);
        dest.writeString(chapter_id);
        dest.writeString(chapter_path);
        // writeParcelable stores the object's class name before its contents, which is why the
        // reader needs a class loader; flags is passed unchanged to each nested writeToParcel.
        dest.writeParcelable(chapterEntity, flags);
        dest.writeParcelable(cmPayEntity, flags);
        dest.writeParcelable(cmLoginEntity, flags);
        dest.writeParcelable(errorVo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
