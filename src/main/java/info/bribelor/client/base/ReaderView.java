/*
 * Contract for a reader screen. The loading, error and empty-state methods let callers choose what
 * is displayed, and a transparent loading dialog can be shown, hidden and queried. The remaining
 * methods receive clicks on chapters, delete actions, styles and custom blocks.
 */
package info.bribelor.client.base;

import android.view.View;

import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.ContentEntity;

public interface ReaderView {

    void showLoading(String message);

    void hideLoading();

    void showError();

    /**
     * The four showEmpty overloads pair the title and description with an optional image resource
     * and an optional int page state.
     */
    void showEmpty(String emptyTitle, String emptyDesc);

    void showEmpty(String emptyTitle, String emptyDesc, int pageState);

    void showEmpty(int imageRes, String emptyTitle, String emptyDesc);

    void showEmpty(int imageRes, String emptyTitle, String emptyDesc, int pageState);

    void showTransLoadingDialog();

    void hideTransLoadingDialog();

    boolean isTransDialogShow();

    void onChapterItemClick(CatalogEntity mCurrentSelectedChapter);

    void onDeleteItemClick(String eventType);

    void onStyleItemClick(int clickIndex, int positionIndex, int subItemIndex, ContentEntity contentEntity, View diyStyleLayout);

    void onStyleTitleClick(int positionIndex, BlockEntity blockEntity);

    void onCustomClick(String blockId, String type);

    void onCustomLongClick(String blockId, String type);

}
