/*
 * Turns a book from any of several entity types into a BookDetailEntity and decides how to open it
 * for reading. start shows a loading dialog, then either requests the current chapter with the
 * auto-pay flag stored locally, or fetches the book detail over HTTP when no chapter is known yet.
 * The async listeners it hands work to receive this presenter, and failures come back through
 * handleError, which undoes the loading state and may route to a payment page. openPaymentPage
 * picks a login or payment screen from the source type stored for the book.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.bean.BookAutoPayEntity;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.cmpay.CMLoginActivity;
import info.bribelor.client.cmpay.CMPayMentActivity;
import info.bribelor.client.cmpay.IMPayMentActivity;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.util.bookloader.BookApi;
import info.bribelor.client.widget.BookCoverView;

import java.util.List;

/**
 * 书籍详情预处理者
 * 再进入阅读之前，需要经过此处对得到的书籍进行初级处理
 */
public final class BookDetailPresenter {
    private final int payMode = 0;
    private final int loginMode = 1;
    /**
     * The book being opened; every request and every payment intent reads its ids from here.
     */
    BookDetailEntity bookDetail;

    /**
     * Host activity, used to open the local database and as the starting point for result
     * navigation.
     */
    Activity activity;

    public BookDetailPresenter(Activity activity, BookDetailEntity bookDetail) {
        this.bookDetail = bookDetail;
        this.activity = activity;
    }

    /**
     * The remaining constructors convert bookmark, reading, shelf and content records through
     * ClientUtils, so the rest of the class only deals with BookDetailEntity.
     */
    public BookDetailPresenter(Activity activity, BookMarkEntity entity) {
        this.bookDetail = ClientUtils.getBookDetailEntity(entity);
        this.activity = activity;
    }

    public BookDetailPresenter(Activity activity, BookReadEntity entity) {
        this.bookDetail = ClientUtils.getBookDetailEntity(entity);
        this.activity = activity;
    }

    public BookDetailPresenter(Activity activity, BookShelfEntity entity) {
        this.bookDetail = ClientUtils.getBookDetailEntity(entity);
        this.activity = activity;
    }

    public BookDetailPresenter(Activity activity, ContentEntity entity) {
        this.bookDetail = ClientUtils.getBookDetailEntity(entity);
        this.activity = activity;
    }

    /**
     * Undoes the UI state set by start: it hides the loading dialog and plays the closing cover
     * animation, each only when that view is given. The toast depends on the cause: no network
     * wins over any server message, a non-empty server message is shown as is, and anything else
     * gets a generic failure text.
     */
    void handleError(ReaderView readerView, BookCoverView coverView, ErrorVo errorVo) {
        if(readerView != null) {
            readerView.hideTransLoadingDialog();
        }

        if(coverView != null) {
            coverView.startCloseBookAnimation();
        }

        if(!NetworkUtils.isNetworkAvailable(IMReadApplication.getInstance().getContext())) {
            ToastUtils.showToast("网络错误，请重试");
        } else if(errorVo != null && !TextUtils.isEmpty(errorVo.getError_msg())) {
            ToastUtils.showToast(errorVo.getError_msg());
            // An insufficient-balance message opens the payment flow with login 0 and no carrier
            // URL, so source type 1 lands on CMPayMentActivity with request code 2001 and type 2
            // on IMPayMentActivity with 2011.
            if(errorVo.getError_msg().contains("余额不足")) {
                this.openPaymentPage(this.bookDetail, 0, null);
            }
        } else {
            ToastUtils.showToast("请求失败");
        }
    }

    /**
     * 打开支付或登录页面
     *
     * @param book 当前书籍
     * @param login 1为登录，0为支付
     * @param cmPayUrl 移动支付地址
     */
    void openPaymentPage(BookDetailEntity book, int login, String cmPayUrl) {
        // Stays null when no branch below matches, and then no page is opened.
        Class cl = null;
        Bundle bu = new Bundle();
        bu.putInt("intent_channel", 2);
        // Payment screens get the book, chapter, source, charge mode and price as strings; the
        // chapter name is set to null.
        CMIntentInfoEntity cm = new CMIntentInfoEntity();
        cm.setChapterid(book.getCurrent_chapter_id());
        cm.setChapterName(null);
        cm.setBookid(book.getBook_id());
        cm.setSourceid(book.getSource_id());
        cm.setChargemode(String.valueOf(book.getCharge_mode()));
        cm.setPrice(String.valueOf(book.getPrice()));
        cm.setBookName(book.getBook_name());
        bu.putParcelable("intent_entity", cm);

        int requestCode = 0;
        // The source type stored in preferences under the source id chooses the provider. Example:
        // type 1 with login 0 and a non-null cmPayUrl opens WebViewActivity at that URL with code
        // 2005; type 1 without a URL opens CMPayMentActivity (2001); login 1 opens CMLoginActivity
        // (2000) for type 1 or IMreadLoginActivity (2010) for type 2.
        switch(StringUtils.parseInt(PreferenceUtils.getInstence().getProperty(book.getSource_id(), PreferenceUtils.SOURCE_TYPE))) {
            case 1:
                if (login == 1) {
                    cl = CMLoginActivity.class;
                    requestCode = 2000;
                } else if (login == 0) {
                    if (cmPayUrl != null) {
                        bu.putString("intent_url", cmPayUrl);
                        cl = WebViewActivity.class;
                        requestCode = 2005;
                    } else {
                        cl = CMPayMentActivity.class;
                        requestCode = 2001;
                    }
                }
                break;
            case 2:
                if (login == 1) {
                    cl = IMreadLoginActivity.class;
                    requestCode = 2010;
                } else if (login == 0) {
                    cl = IMPayMentActivity.class;
                    requestCode = 2011;
                }
                break;
            // Any other source type, or a login value other than 0 or 1, leaves cl null.
            default:
        }
        if (cl != null) {
            // Started for a result, so the caller can tell the flows apart by the request codes
            // chosen above.
            Navigator.readyGoForResult(activity, cl, requestCode, bu);
        }
    }

    /**
     * Static bridges that let other classes in this package reach handleError and
     * openPaymentPage.
     */
    static void access$3200(BookDetailPresenter presenter, ReaderView readerView, BookCoverView coverView, ErrorVo errorVo) {
        presenter.handleError(readerView, coverView, errorVo);
    }

    static void access$3300(BookDetailPresenter presenter, BookDetailEntity book, int login, String cmPayUrl) {
        presenter.openPaymentPage(book, login, cmPayUrl);
    }

    /**
     * Reads the book's stored current chapter; the callback gets the outcome through the pay-aware
     * adapter set up in fetchChapterDetail.
     */
    final void readChapter(BookAccessCallback callback) {
        this.fetchChapterDetail(callback);
    }

    /**
     * Requests the book detail with both extra URL parameters fixed to "0" and the common headers;
     * BookDetailLoadListener gets this presenter and both views so it can continue or report
     * failure.
     */
    private void loadBookDetail(String bookId, ReaderView readerView, BookCoverView coverView) {
        HttpFactory.getInstance().get(null,
                ApiUrls.BookDetailUrl(bookId, "0", "0"), 0,
                null,
                new CommonHeaderProvider().getHeader(), new BookDetailLoadListener(this,
                        readerView, coverView));
    }

    private void fetchChapterDetail(BookAccessCallback callback) {
        // Looks up the user's auto-pay setting for this book in the local database by book id.
        List autoPayList = DbManager.create(this.activity, "bribelor.db").findAllByWhere(BookAutoPayEntity.class, SqlBuilder.sqlWhereWithBookId(this.bookDetail.getBook_id()));
        // Without a stored row auto-pay stays 0; with several rows only the first is used.
        int isAutoPay = 0;
        if(autoPayList != null && autoPayList.size() > 0) {
            isAutoPay = ((BookAutoPayEntity)autoPayList.get(0)).getIs_auto_pay();
        }

        // The chapter request carries the auto-pay flag with the source, book and chapter ids;
        // PayCallbackAdapter wraps the caller's callback together with this presenter.
        BookApi.getInstance().getChapterDetail(isAutoPay, this.bookDetail.getSource_id(), this.bookDetail.getBook_id(),
                this.bookDetail.getCurrent_chapter_id(), new PayCallbackAdapter(this, callback));
    }

    /**
     * Either view may be null; the loading dialog is shown only when a reader view is given.
     */
    public final void start(ReaderView readerView, BookCoverView coverView) {
        if(readerView != null) {
            readerView.showTransLoadingDialog();
        }

        // An empty chapter id or "0" means no chapter is known yet, so the book detail is fetched
        // first. Example: id "12" reads that chapter directly, id "0" goes to loadBookDetail.
        if(!TextUtils.isEmpty(this.bookDetail.getCurrent_chapter_id()) && !this.bookDetail.getCurrent_chapter_id().equals("0")) {
            this.readChapter(new BookAccessHandler(this, readerView, coverView));
        } else {
            this.loadBookDetail(this.bookDetail.getBook_id(), readerView, coverView);
        }

    }
}
