/*
 * Last step of the paid download chain, reacting to BookApi's answer for the probed chapter. If
 * chapter content comes back, the requested chapters are downloaded. If a login or payment is
 * required, it opens the screen that matches the pay type stored for the book's source. Errors end
 * the chain. Each path closes the loading dialog that fetchCatalogsAndDownload opened.
 */
package info.bribelor.client.util;

import android.os.Bundle;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.bean.CMChapterEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.util.bookloader.BookCallback;

import java.util.ArrayList;

final class ChapterPayCallback implements BookCallback {
  final CatalogLoadCallback parentCallback;
  final ArrayList chapters;
  /**
   * Position within chapters of the probed chapter; the login and pay screens are opened for that
   * entry.
   */
  final int chapterIndex;

  ChapterPayCallback(CatalogLoadCallback catalogLoadCallback, ArrayList catalogEntities, int i) {
    this.parentCallback = catalogLoadCallback;
    this.chapters = catalogEntities;
    this.chapterIndex = i;
  }

  @Override public final void callBackWithChapter(CMChapterEntity cmChapterEntity, String s, String s1) {
    Logger.e("response:" + cmChapterEntity.getContent());
    // Downloads the chapter count stored by CatalogLoadCallback, not just the probed chapter.
    parentCallback.downloader.downloadBookChapters(parentCallback.detailEntity.getSource_id(),
        parentCallback.sourceId, parentCallback.chapterPosition, parentCallback.callback);
    parentCallback.downloader.loadingProvider.hideTransLoadingDialog();
  }

  @Override public final void callBackWithLogin(CMLoginEntity cmLoginEntity) {
    Logger.e("response:" + cmLoginEntity.getLoginSubmitUrl());
    // Pay type 1 opens the CM login screen for the probed chapter, and pay type 2 opens the IM
    // login screen. Any other value opens nothing and only closes the dialog.
    switch (StringUtils.parseInt(PreferenceUtils.getInstence().getProperty(parentCallback.detailEntity.getSource_id(), PreferenceUtils.PAY_TYPE))) {
      case 1:
        parentCallback.downloader.goToCMLogin((CatalogEntity) chapters.get(chapterIndex));
        break;
      case 2:
        parentCallback.downloader.goToIMLogin();
        break;
    }
    parentCallback.downloader.loadingProvider.hideTransLoadingDialog();
  }

  @Override public final void callBackWithPay(CMPayEntity cmPayEntity) {
    Logger.e("response:" + cmPayEntity.getOrderMsg());
    switch (StringUtils.parseInt(PreferenceUtils.getInstence().getProperty(parentCallback.detailEntity.getSource_id(), PreferenceUtils.PAY_TYPE))) {
      case 1:
        // For CM new type 1, payment happens in a web page. The URL is the stored prefix plus the
        // stored suffix, with the $bid, $cid and $cm markers replaced by the book's source_bid,
        // the chapter id and a stored CM parameter. The page is opened for result 1020.
        if (cmPayEntity.getCmccNewType() == 1) {
          String webPayUrl = PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.WEB_PAY_URL_PREFIX) +
              PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.WEB_PAY_URL_SUFFIX);
          webPayUrl = webPayUrl.replace("$bid", "" + parentCallback.detailEntity.getSource_bid()).
              replace("$cid", ((CatalogEntity) chapters.get(chapterIndex)).getCid()).
              replace("$cm", PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.CM_PARAM));
          Bundle bundle = new Bundle();
          bundle.putString("intent_url", webPayUrl);
          Navigator.readyGoForResult(parentCallback.downloader.activity, WebViewActivity.class, 1020, bundle);
          // This break leaves the switch, so the CM payment activity below is skipped.
          break;
        }
        parentCallback.downloader.goToCMPay((CatalogEntity) chapters.get(chapterIndex));
        break;
      case 2:
        parentCallback.downloader.goToIMPay((CatalogEntity) chapters.get(chapterIndex));
        break;
    }
    parentCallback.downloader.loadingProvider.hideTransLoadingDialog();
  }

  /**
   * Errors only close the dialog, with no message, unlike callUnKnow, which also shows a toast.
   */
  @Override public final void callError(ErrorVo errorVo) {
    parentCallback.downloader.loadingProvider.hideTransLoadingDialog();
  }

  @Override public final void callUnKnow() {
    Logger.e("response:");
    parentCallback.downloader.loadingProvider.hideTransLoadingDialog();
    ToastUtils.showToast("加载失败");
  }
}
