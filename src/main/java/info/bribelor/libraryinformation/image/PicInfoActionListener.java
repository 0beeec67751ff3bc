package info.bribelor.libraryinformation.image;

import android.graphics.Bitmap;

import info.bribelor.libraryinformation.entity.ArticleEntity;

/**
 * What the user does on a {@link PicInfoView}: save the shown photo, open a related item, go back (back
 * button), close it (dragging the photo away), share the set.
 */
public interface PicInfoActionListener {
    void OnDownload(String url, Bitmap bitmap);

    void OnItemClick(ArticleEntity entity);

    void doBack();

    void doFinish();

    void doShare();
}
