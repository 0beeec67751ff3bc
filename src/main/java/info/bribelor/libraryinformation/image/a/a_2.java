package info.bribelor.libraryinformation.image.a;

/**
 * One photo of a picture set (SparkInfoEntity.photoInfos[]), shown by PicInfoView.
 */
public class a_2 {
}
