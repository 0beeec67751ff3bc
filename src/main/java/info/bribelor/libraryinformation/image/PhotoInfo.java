package info.bribelor.libraryinformation.image;

/**
 * One photo of a picture set (SparkInfoEntity.photoInfos[]), shown by PicInfoView.
 */
public class PhotoInfo {
    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
