package info.bribelor.libraryinformation.image.a;

/**
 * One photo of a picture set (SparkInfoEntity.photoInfos[]), shown by PicInfoView.
 */
public class a_2 {
    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
