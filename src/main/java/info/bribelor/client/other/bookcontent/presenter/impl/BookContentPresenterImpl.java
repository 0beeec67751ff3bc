/*
 * Drives the reading screen for one book by answering the view's requests, using the book's
 * details, a database handle and the BookContentView. initData, prepareChapter, getChapter and the
 * pay fallback all load chapters through loadLocalChapter. It reads the chapter's highlights and
 * bookmarks from the database, picks the auto-pay state and hands everything to BookApi with a
 * ChapterLoadCallback. dispatchChapter hands a loaded chapter to the view according to its load
 * mode. Reading position goes into the history, shelf and bookmark tables by copying book fields
 * and the current page mark into entities. Helper callback and listener classes in this package
 * receive the presenter itself and use its package-visible fields and methods.
 */
package info.bribelor.client.other.bookcontent.presenter.impl;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.ScreenUtils;
import com.ixlara.corelibrary.utils.TypefaceUtils;
import com.ixlara.reader.ReaderSettings;
import com.ixlara.reader.anim.AnimationType;
import com.ixlara.reader.model.book.BookInfo;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterInfo;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.ImageEntity;
import com.ixlara.reader.view.ChapterDirection;
import com.ixlara.reader.widget.ReaderWidget;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.bean.BookAutoPayEntity;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.CMChapterEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.cmpay.CMLoginActivity;
import info.bribelor.client.cmpay.CMPayMentActivity;
import info.bribelor.client.cmpay.IMPayMentActivity;
import info.bribelor.client.other.bookcontent.presenter.BookContentPresenter;
import info.bribelor.client.other.bookcontent.view.BookContentView;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.BookDownloader;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.client.util.bookloader.BookApi;
import info.bribelor.client.widget.bookmenu.BookMenuFontLoader;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;
import info.bribelor.client.widget.dialog.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class BookContentPresenterImpl implements BookContentPresenter {
    /**
     * Opened on bribelor.db in the constructor; every auto-pay, history, shelf, bookmark and
     * highlight lookup or write goes through it.
     */
    private DbManager dbHelper;
    final Activity activity;
    /**
     * Package-visible, like bookDetail, so the callback and listener classes in this package can
     * drive the view directly, as DownloadProgressListener does.
     */
    BookContentView view;
    BookDetailEntity bookDetail;
    /**
     * Null until downloadBook runs, and replaced by each later downloadBook call.
     */
    private BookDownloader downloader;
    /**
     * Loaded from the database at construction and replaceable through setBookAutoPayEntity; while
     * null, chapter loads send auto-pay state 0.
     */
    private BookAutoPayEntity autoPayEntity;
    /**
     * Attached only to the chapter request in requestChapter; the other HTTP calls pass null as
     * their tag.
     */
    private String requestTag;

    /**
     * These three are constant expressions, which lets dispatchChapter use them as switch labels;
     * the mode is passed along with each load request until dispatch.
     */
    private final int modeStartRead = 0; // 直接开始阅读
    private final int modePrepare = 1; // 准备数据
    private final int modeNewChapter = 2; // 加载新章节


    public BookContentPresenterImpl(Activity activity, BookDetailEntity bookDetail,
                                    BookContentView view, String requestTag) {
        // The view is checked first, so a null view fails before the database is opened.
        // bookDetail must be non-null as well, since its book id is read below.
        if (view != null) {
            this.view = view;
        } else {
            throw new RuntimeException("must implement BookContentView");
        }
        this.activity = activity;
        dbHelper = DbManager.create(activity, "bribelor.db");
        this.bookDetail = bookDetail;
        //获取是否自动支付状态
        List<BookAutoPayEntity> autoPayEntities = dbHelper.findAllByWhere(BookAutoPayEntity.class,
                SqlBuilder.sqlWhereWithBookId(this.bookDetail.getBook_id()));
        // Only the first matching row is used; no row leaves autoPayEntity null.
        if (autoPayEntities != null && autoPayEntities.size() > 0) {
            autoPayEntity = autoPayEntities.get(0);
        }
        this.requestTag = requestTag;
    }

    @Override
    public void start() {
    }

    @Override
    public void setReaderAnimationType(ReaderWidget readerWidget, int flipStyle) {
        if (readerWidget != null) {
            // Flip styles 0 to 3 map to slide, shift, curl and none; any other value leaves the
            // widget's current animation in place.
            switch (flipStyle) {
                case 0:
                    readerWidget.setAnimationType(AnimationType.SLIDE);
                    break;
                case 1:
                    readerWidget.setAnimationType(AnimationType.SHIFT);
                    break;
                case 2:
                    readerWidget.setAnimationType(AnimationType.CURL);
                    break;
                case 3:
                    readerWidget.setAnimationType(AnimationType.NONE);
                    break;
            }
        }
    }

    @Override
    public void prepareChapter(String chapterId) {
        // Prepare mode neither shows nor hides the loading dialog, and passes no book info or
        // direction callback, with offset 0.
        loadLocalChapter(modePrepare, chapterId, null, 0, null);
    }

    @Override
    public void initData() {
        // Shown here and hidden by dispatchChapter in start-read mode.
        view.showTransLoadingDialog();
        BookInfo bookInfo = new BookInfo();
        bookInfo.setAuthor(bookDetail.getAuthor());
        bookInfo.setBookName(bookDetail.getBook_name());
        bookInfo.setPublisher(bookDetail.getSource_name());
        bookInfo.setPrice(bookDetail.getPrice());
        bookInfo.setBook_id(bookDetail.getBook_id());
        //根据Source_id设置来源标识
        bookInfo.setSourceHost(PreferenceUtils.getInstence().getProperty(bookDetail.getSource_id(), PreferenceUtils.SOURCE_HOST));

        // Local cache directory for this book, as resolved by BookApi.
        bookInfo.setCachePath(BookApi.getInstance().checkBookPath(bookDetail.getBook_id()));

        // getSource_id() must not be null here, since equals is called on it; only source "1" gets
        // a publisher icon.
        if (bookDetail.getSource_id().equals("1")) {
            bookInfo.setPublishIcon(R.mipmap.migu_ye);
        }
        // Resumes at the saved chapter and offset; the BookInfo built above reaches the view only
        // through this start-read load.
        loadLocalChapter(modeStartRead, bookDetail.getCurrent_chapter_id(), bookInfo,
                bookDetail.getCurrent_chapter_offest(), null);
        // Sent alongside the chapter load without waiting for it; its response goes to
        // IntercutCallback.
        loadBreathAd(bookDetail.getBook_id());
        TaskRewardHelper.getGrad(activity, 3,
                bookDetail.getType() + "", bookDetail.getBook_id());
    }

    @Override
    public Typeface getReaderTextFont(int fontType, Typeface font) {
        // Types 0..3 choose the default typeface or a bundled font file. Any other type keeps the
        // passed-in font. If loading a file throws, the passed-in font is returned and
        // ReaderThemeUtils keeps its previous font type.
        try {
            Typeface typeface = font;
            switch (fontType) {
                case 2:
                    typeface = Typeface.createFromFile(BookMenuFontLoader.fontPath("FZZHJT.ttf"));
                    break;
                case 3:
                    typeface = Typeface.createFromFile(BookMenuFontLoader.fontPath("FZSSJT.ttf"));
                    break;
                case 1:
                    typeface = Typeface.createFromFile(BookMenuFontLoader.fontPath("FZKT.ttf"));
                    break;
                case 0:
                    typeface = TypefaceUtils.get();
                    break;
            }
            // Reached for every type that did not throw, including types outside 0..3 that kept
            // the passed-in font.
            ReaderThemeUtils.setFontType(fontType);
            font = typeface;
        } catch (Exception e) {
        }
        return font;
    }

    @Override
    public float getReaderTextSize(int fontSize) {
        // The fontSize argument is not read; the value comes from the ReaderSettings stored for
        // this activity.
        return ReaderSettings.getTextSize(activity);
    }

    @Override
    public void saveReadHistory(ReaderWidget readerWidget) {
        if (readerWidget != null) {
            // Mark info describes the page now shown; without a widget or mark info nothing is
            // written.
            BookMark markInfo = readerWidget.getCurrentPageMarkInfo();
            if (markInfo != null) {
                BookReadEntity readEntity = toReadEntity(markInfo);
                String where = SqlBuilder.sqlWhereWithContentId(bookDetail.getBook_id());
                // Update-or-insert keyed by book id, so the history table keeps one row per book
                // holding the latest position.
                if (dbHelper.checkDataExist(BookReadEntity.class, where)) {
                    dbHelper.update(readEntity, where);
                } else {
                    dbHelper.save(readEntity);
                }
            }
        }
    }

    @Override
    public void saveReadToShelf(ReaderWidget readerWidget) {
        if (readerWidget != null) {
            BookMark markInfo = readerWidget.getCurrentPageMarkInfo();
            if (markInfo != null) {
                String where = SqlBuilder.sqlWhereWithContentId(bookDetail.getBook_id());
                BookShelfEntity shelfEntity = toShelfEntity(markInfo);
                List<BookShelfEntity> entities = dbHelper.findAllByWhere(BookShelfEntity.class, where);
                // toShelfEntity never sets the download flag, so the existing row's isDownLoad is
                // copied over before the update to keep it.
                if (entities != null && entities.size() > 0) {
                    shelfEntity.setIsDownLoad(entities.get(0).getIsDownLoad());
                    dbHelper.update(shelfEntity, where);
                } else {
                    // A book not yet on the shelf is added here, so this call also puts the book
                    // on the shelf.
                    dbHelper.save(shelfEntity);
                }
                // Runs after either branch, whenever a mark was available.
                ClientUtils.AutoDownLoadFreeCount(bookDetail);
            }
        }
    }

    @Override
    public void getChapter(String chapterId, int offSet, ChapterDirection chapterCallBack) {
        // Shown before the asynchronous load; dispatchChapter hides it in new-chapter mode.
        view.showTransLoadingDialog();
        loadLocalChapter(modeNewChapter, chapterId, null, offSet, chapterCallBack);
    }

    @Override
    public void saveOrDelBookMark(boolean isSave, BookMark bookMark, int startY, int endY) {
        BookMarkEntity markEntity = toMarkEntity(bookMark);
        // Saving is keyed by book, chapter and offset, so saving the same spot twice updates one
        // row instead of adding a second.
        if (isSave) { //save bookMark
            String where = SqlBuilder.sqlSelectMarkInfo(markEntity.getContent_id(),
                    markEntity.getChapter_id(), markEntity.getChapter_offset());
            if (dbHelper.checkDataExist(BookMarkEntity.class, where)) {
                dbHelper.update(markEntity, where);
            } else {
                dbHelper.save(markEntity);
            }
            ClientUtils.addOrDelBookMark(true, markEntity);
        } else { //del bookmark
            // Deletion matches on book, chapter and the startY to endY range rather than the
            // mark's offset, so the rows removed are those the range selects.
            String where = SqlBuilder.sqlDelMarkInfo(markEntity.getContent_id(),
                    markEntity.getChapter_id(), startY, endY);
            dbHelper.deleteByWhere(BookMarkEntity.class, where);
            // ClientUtils is told of saves and deletions alike, with the same entity built from
            // the mark.
            ClientUtils.addOrDelBookMark(false, markEntity);
        }
    }

    @Override
    public List<BookMark> getBookMarkList(String chapterId) {
        return queryBookMarks(chapterId);
    }

    @Override
    public List<HighLightTextEntity> getHighLightList(String chapterId) {
        return queryHighLights(chapterId);
    }

    @Override
    public CMIntentInfoEntity getCMIntentInfoEntity(String chapterId, String chapterName) {
        // The chapter fields come from the caller and the book fields from bookDetail; charge mode
        // and price are stored as strings.
        CMIntentInfoEntity intentInfoEntity = new CMIntentInfoEntity();
        intentInfoEntity.setChapterid(chapterId);
        intentInfoEntity.setChapterName(chapterName);
        intentInfoEntity.setBookid(bookDetail.getBook_id());
        intentInfoEntity.setSourceid(bookDetail.getSource_id());
        intentInfoEntity.setChargemode(String.valueOf(bookDetail.getCharge_mode()));
        intentInfoEntity.setPrice(String.valueOf(bookDetail.getPrice()));
        intentInfoEntity.setBookName(bookDetail.getBook_name());
        return intentInfoEntity;
    }

    @Override
    public CMIntentInfoEntity GoToPayOrLogin(String chapterId, String chapterName, int GoAction, ChapterDirection chapterCallBack, String url) {

        Logger.e( "chapter_name:" + chapterName);
        // requestCode and activityTargetCls stay 0 and null unless a channel and action pair below
        // matches.
        int requestCode = 0;
        Class<?> activityTargetCls = null;
        Bundle bundle = new Bundle();
        bundle.putInt("intent_channel", 2);
        CMIntentInfoEntity cmIntentInfoEntity = getCMIntentInfoEntity(chapterId, chapterName);
        bundle.putParcelable("intent_entity", cmIntentInfoEntity);
        // The channel type is read per source id from preferences and parsed to an int. Channel 1
        // with action 1 opens login (2000); with action 2 it opens payment (2001), or the web page
        // (2005) when a url is given. Channel 2 maps action 1 to 2010 and action 2 to 2011. Any
        // other pair, for example channel 2 with action 3, finds no target.
        switch (StringUtils.parseInt(PreferenceUtils.getInstence().getProperty(bookDetail.getSource_id(), PreferenceUtils.CHANNEL_TYPE))) {
            case 1:
                if (GoAction == 1) {
                    activityTargetCls = CMLoginActivity.class;
                    requestCode = 2000;
                } else if (GoAction == 2) {
                    if (url == null) {
                        activityTargetCls = CMPayMentActivity.class;
                        requestCode = 2001;
                    } else {
                        bundle.putString("intent_url", url); //发送跳转链接
                        activityTargetCls = WebViewActivity.class;
                        requestCode = 2005;
                    }
                }
                break;
            case 2:
                if (GoAction == 1) {
                    activityTargetCls = IMreadLoginActivity.class;
                    requestCode = 2010;
                } else if (GoAction == 2) {
                    activityTargetCls = IMPayMentActivity.class;
                    requestCode = 2011;
                }
                break;
        }

        // With no target the chapter loads directly at offset 0, and getChapter shows the loading
        // dialog.
        if (activityTargetCls != null) {
            Navigator.readyGoForResult(activity,
                    activityTargetCls, requestCode, bundle); //跳转到指定页面
        } else {
            //没有目标页面,直接加载章节
            getChapter(chapterId, 0, chapterCallBack);
        }
        // The entity placed in the bundle is returned whichever branch ran.
        return cmIntentInfoEntity;
    }

    @Override
    public void showDialog(ReaderWidget readerWidget) {
        showAddShelfDialog(readerWidget);
    }

    @Override
    public void refreshBookDetailAndGetChapter(String bookId, String chapterId) {
        // The chapter id goes only to BookDetailChapterCallback together with the presenter; this
        // method loads no chapter itself and sends the request untagged.
        view.showTransLoadingDialog();
        HttpFactory.getInstance().get(null,
                ApiUrls.BookDetailUrl(bookId, "0", "0"),
                0,
                null,
                ApiUrls.getMapHeaders(null), new BookDetailChapterCallback(this, chapterId)
        );
    }

    @Override
    public void downloadBook(int flag) {
        // Each call builds a new downloader with the given flag, replacing the one that
        // payToDownload and payBook would otherwise use.
        downloader = new BookDownloader(activity, bookDetail, flag, view, false);
        downloader.downloadWithDialog(new DownloadProgressListener(this));
    }

    @Override
    public void payToDownload() {
        // Without an earlier downloadBook this does nothing.
        if (downloader != null) {
            downloader.download(new ProgressUpdateListener(this));
        }
    }

    @Override
    public void payBook() {
        // Also does nothing until downloadBook has created a downloader.
        if (downloader != null) {
            downloader.payBook(new ReaderProgressListener(this));
        }

    }

    @Override
    public void setBookAutoPayEntity(BookAutoPayEntity autoPayEntity) {
        this.autoPayEntity = autoPayEntity;
    }

    @Override
    public void getShareUrl() {
        // Same detail request as refreshBookDetailAndGetChapter but with no chapter id; the
        // response goes to BookDetailCallback and nothing is returned here.
        HttpFactory.getInstance().get(null,
                ApiUrls.BookDetailUrl(bookDetail.getBook_id(), "0", "0"),
                0,
                null,
                ApiUrls.getMapHeaders(null), new BookDetailCallback(this)
        );
    }

    private void loadBreathAd(String bookId) {
        // Sent without headers, unlike the detail requests, which pass
        // ApiUrls.getMapHeaders(null).
        HttpFactory.getInstance().get(null,
                ApiUrls.BookBreathADlUrl(bookId),
                0,
                null,
                null,
                new IntercutCallback(this));
    }


    /**
     * Copies book-level fields from bookDetail and position fields from the page mark; type is
     * always 1 and mark_time is the current time in the default time zone.
     */
    private BookShelfEntity toShelfEntity(BookMark markInfo) {
        BookShelfEntity shelfEntity = new BookShelfEntity();
        shelfEntity.setSource_id(bookDetail.getSource_id());
        shelfEntity.setSource_bid(bookDetail.getSource_bid());
        shelfEntity.setAuthor(bookDetail.getAuthor());
        shelfEntity.setBrief(markInfo.getText());
        shelfEntity.setChapter_id(markInfo.getChapter_id());
        shelfEntity.setChapter_name(markInfo.getChapter_name());
        shelfEntity.setContent_id(bookDetail.getBook_id());
        shelfEntity.setChapter_offset(markInfo.getChapter_offset());
        shelfEntity.setCharge_mode(bookDetail.getCharge_mode());
        shelfEntity.setCount(bookDetail.getChapter_count());
        shelfEntity.setImage_url(bookDetail.getBig_coverlogo());
        shelfEntity.setName(bookDetail.getBook_name());
        shelfEntity.setReadProgressbar(markInfo.getChapter_index() / bookDetail.getChapter_count());
        shelfEntity.setPrice(bookDetail.getPrice());
        shelfEntity.setFree_chaptercount(bookDetail.getFree_chaptercount());
        shelfEntity.setType(1);

        shelfEntity.setPlayorder(markInfo.getChapter_index());
        shelfEntity.setCount(bookDetail.getChapter_count());
        // SimpleDateFormat.format accepts the millisecond long as a Number, so no Date object is
        // built.
        shelfEntity.setMark_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
        shelfEntity.setReview_status(bookDetail.getReview_status());
        return shelfEntity;
    }

    /**
     * Same field mapping as toShelfEntity, but into the history entity that saveReadHistory
     * stores.
     */
    private BookReadEntity toReadEntity(BookMark markInfo) {
        BookReadEntity readEntity = new BookReadEntity();
        readEntity.setSource_id(bookDetail.getSource_id());
        readEntity.setSource_bid(bookDetail.getSource_bid());
        readEntity.setAuthor(bookDetail.getAuthor());
        readEntity.setBrief(markInfo.getText());
        readEntity.setChapter_id(markInfo.getChapter_id());
        readEntity.setChapter_name(markInfo.getChapter_name());
        readEntity.setContent_id(bookDetail.getBook_id());
        readEntity.setChapter_offset(markInfo.getChapter_offset());
        readEntity.setCharge_mode(bookDetail.getCharge_mode());
        readEntity.setCount(bookDetail.getChapter_count());
        readEntity.setImage_url(bookDetail.getBig_coverlogo());
        readEntity.setName(bookDetail.getBook_name());
        readEntity.setReadProgressbar(markInfo.getChapter_index() / bookDetail.getChapter_count());
        readEntity.setPrice(bookDetail.getPrice());
        readEntity.setFree_chaptercount(bookDetail.getFree_chaptercount());
        readEntity.setType(1);

        readEntity.setPlayorder(markInfo.getChapter_index());
        readEntity.setCount(bookDetail.getChapter_count());
        readEntity.setMark_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System
                .currentTimeMillis()));
        readEntity.setReview_status(bookDetail.getReview_status());
        return readEntity;
    }

    /**
     * A null result from the database is passed on as null; an empty result gives an empty list.
     */
    private List<BookMark> queryBookMarks(String chapterId) {
        String sql = SqlBuilder.sqlWhereWithContentIdAndChapterId(bookDetail.getBook_id(), chapterId);
        List<BookMarkEntity> bookMarkEntities = dbHelper.findAllByWhere(BookMarkEntity.class, sql);
        if (bookMarkEntities == null) {
            return null;
        }
        List<BookMark> bookMarks = new ArrayList<>();
        for (BookMarkEntity bookMarkEntity : bookMarkEntities) {
            BookMark bookMark = new BookMark();
            // Only id, offset, index, time and text are copied into the reader's mark; the chapter
            // name and book fields stay behind.
            bookMark.setChapter_id(bookMarkEntity.getChapter_id());
            bookMark.setChapter_offset(bookMarkEntity.getChapter_offset());
            bookMark.setChapter_index(bookMarkEntity.getPlayorder());
            bookMark.setMark_time(bookMarkEntity.getMark_time());
            bookMark.setText(bookMarkEntity.getBrief());
            bookMarks.add(bookMark);
        }
        return bookMarks;
    }

    /**
     * Builds the stored form of a bookmark from the reader's mark plus book details; its content
     * id, chapter id and offset are what saveOrDelBookMark keys on.
     */
    private BookMarkEntity toMarkEntity(BookMark bookMark) {
        BookMarkEntity markEntity = new BookMarkEntity();
        markEntity.setSource_id(bookDetail.getSource_id());
        markEntity.setSource_bid(bookDetail.getSource_bid());
        markEntity.setAuthor(bookDetail.getAuthor());
        markEntity.setBrief(bookMark.getText());
        markEntity.setChapter_id(bookMark.getChapter_id());
        markEntity.setChapter_name(bookMark.getChapter_name());
        markEntity.setContent_id(bookDetail.getBook_id());
        markEntity.setChapter_offset(bookMark.getChapter_offset());
        markEntity.setCharge_mode(bookDetail.getCharge_mode());
        markEntity.setCount(bookDetail.getChapter_count());
        markEntity.setImage_url(bookDetail.getBig_coverlogo());
        markEntity.setName(bookDetail.getBook_name());
        markEntity.setReadProgressbar(bookMark.getChapter_index() / bookDetail.getChapter_count());
        markEntity.setPrice(bookDetail.getPrice());
        markEntity.setFree_chaptercount(bookDetail.getFree_chaptercount());
        markEntity.setType(1);

        // playorder holds the chapter index, which queryBookMarks maps back to chapter_index.
        markEntity.setPlayorder(bookMark.getChapter_index());
        markEntity.setCount(bookDetail.getChapter_count());
        markEntity.setMark_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
        markEntity.setReview_status(bookDetail.getReview_status());
        return markEntity;
    }

    /**
     * content must be non-null, since its image url is read. The ad is fetched by chapter id and
     * that url. ContentImageCallback receives the content, offset, book and chapter info, and the
     * chapter's highlights and bookmarks.
     */
    void loadBookAd(ContentEntity content, final String chapterId, int offset, BookInfo bookInfo, ChapterInfo chapterInfo,
                            List<HighLightTextEntity> highLightTextEntities, List<BookMark> bookMarks) {

        BookApi.getInstance().getBookContentAD(chapterId, content.getImage_url(),
                new ContentImageCallback(this, content, offset, bookInfo, chapterInfo, highLightTextEntities, bookMarks));

    }

    ImageEntity buildImageEntity(ContentEntity data) {
        ImageEntity imageEntity = null;
        if (data == null) {
            return imageEntity;
        }
        imageEntity = new ImageEntity();
        imageEntity.setImgUrl("file://" + data.getImage_url());
        imageEntity.setLinkUrl(data.getRedirect_url());
        imageEntity.setStyle(4);
        imageEntity.setStartY(0);
        imageEntity.setStartX(0);
        imageEntity.setWidth(ScreenUtils.getScreenWidth(activity));
        imageEntity.setHeight(ScreenUtils.getScreenHeight(activity));
        imageEntity.setGlobalIndex(0);
        return imageEntity;
    }

    /**
     * Unlike queryBookMarks, the database list is returned as is, so it may be null.
     */
    private List<HighLightTextEntity> queryHighLights(String chapterId) {
        String sql = SqlBuilder.sqlGetHighLight(bookDetail.getBook_id(), chapterId);
        List<HighLightTextEntity> highLightTextEntities = dbHelper.findAllByWhere(HighLightTextEntity.class, sql);
        return highLightTextEntities;
    }

    private void showAddShelfDialog(ReaderWidget readerWidget) {
        // A book already on the shelf has its position updated and the screen closes with
        // RESULT_OK, with no dialog.
        if (dbHelper.checkDataExist(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(bookDetail.getBook_id()))) {
            saveReadToShelf(readerWidget);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        } else {
            // RESULT_OK is set on every path, including when the dialog is shown, before any
            // button is pressed.
            activity.setResult(Activity.RESULT_OK);
        }
//如果不显示提示，则直接返回
        if (ClientUtils.getDismissShelfDialog()) {
            activity.finish();
            return;
        }
        //创建view
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_add_shelf, null, false);
        // Inside this method, view is the inflated dialog layout, shadowing the presenter's
        // BookContentView field.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox_add_shelf);
        // Both button listeners get the checkbox so they can read its state when pressed; only the
        // confirm listener also gets the reader widget.
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("要加入书架吗？").setView(view).setNegativeButton("取消",
                new SkipShelfClickListener(this, checkBox)
        ).setPositiveButton("确定", new AddShelfClickListener(this, checkBox, readerWidget));
        CustomDialog dialog = builder.create();
        dialog.show();

        // In light theme the checkbox tint selector uses the tip color and the font color, and its
        // text uses the font color. Dark theme swaps the tip color and the text color for their
        // dark variants, while the selector's second color stays the light font color.
        int color_lines = activity.getResources().getColor(R.color.font_tip_color);
        int color_background = activity.getResources().getColor(R.color.font_color);
        int _color = activity.getResources().getColor(R.color.font_color);
        if (IMReadApplication.darkTheme) {
            color_lines = activity.getResources().getColor(R.color.font_tip_color_dark);
        }
        ColorStateList colorStateList_read_bookmark = ReaderThemeUtils.getSelector(color_lines, color_background);

        if (IMReadApplication.darkTheme) {
            _color = activity.getResources().getColor(R.color.font_color_dark);
        }

        checkBox.setTextColor(_color);
        // Colors are applied after show(), to the checkbox already inside the visible dialog.
        checkBox.setSupportButtonTintList(colorStateList_read_bookmark);
    }

    /**
     * 从章节数据创建章节实体对象
     */
    static ChapterInfo chapterFromCM(CMChapterEntity cmChapterEntity,
                                     String chapterId, String filePath, int offSet) {
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setCachePath(filePath);
        chapterInfo.setChapterId(chapterId);
        // A null sort leaves the index at ChapterInfo's default. Commas are stripped before
        // parsing: "1,024" becomes "1024", giving index 1024. The check is > 0, so a string
        // starting with a comma reaches the parser unchanged.
        if (cmChapterEntity.getChapterSort() != null) {
            if (cmChapterEntity.getChapterSort().indexOf(",") > 0) {
                chapterInfo.setChapterIndex(StringUtils.parseInt(cmChapterEntity.getChapterSort().replaceAll(",", "")));
            } else {
                chapterInfo.setChapterIndex(StringUtils.parseInt(cmChapterEntity.getChapterSort()));
            }
        }
        chapterInfo.setPreChapterId(cmChapterEntity.getPreChapterId());
        chapterInfo.setNextChapterId(cmChapterEntity.getNextChapterId());
        chapterInfo.setChapterContent(cmChapterEntity.getContent());
        chapterInfo.setChapterName(cmChapterEntity.getName());
        // The caller supplies the cache path, id and offset; content, name and neighbouring
        // chapter ids come from the chapter entity.
        chapterInfo.setChapterOffSet(offSet);
        return chapterInfo;
    }

    void requestChapter(final int type, final String chapterId, int offSet,
                                final BookInfo bookInfo, final ChapterInfo chapterInfo,
                                List<HighLightTextEntity> highLightTextEntities,
                                List<BookMark> bookMarks) {
        // type goes only into the URL, together with the fixed values 1 and "asc"; the callback
        // gets the chapter id, offset, prepared info, highlights and bookmarks, not the type.
        HttpFactory.getInstance().get(requestTag, ApiUrls.BookIntercutADlUrl(chapterId,
                type,
                1,
                "asc"), 0, null, null, new ChapterContentCallback(this, chapterId, offSet, bookInfo, chapterInfo, highLightTextEntities, bookMarks));
    }

    private void loadLocalChapter(int type, final String chapterId, BookInfo bookInfo, int offSet, ChapterDirection chapterCallBack) {
        // Highlights and bookmarks are read synchronously before the asynchronous chapter request
        // and travel with it in the callback, so they arrive together with the chapter.
        final List<HighLightTextEntity> highLightTextEntities = queryHighLights(chapterId);
        final List<BookMark> bookMarks = queryBookMarks(chapterId);
        int autoPayState = autoPayEntity != null ? autoPayEntity.getIs_auto_pay() : 0;
        BookApi.getInstance().getChapterDetail(autoPayState, bookDetail.getSource_id(),
                bookDetail.getBook_id(), chapterId, new ChapterLoadCallback(this, offSet, chapterCallBack, type, bookInfo,
                        highLightTextEntities, bookMarks, chapterId));
    }

    /**
     * imageEntity may be null, as buildImageEntity returns for null data. Only start-read mode
     * uses bookInfo. Start-read and new-chapter modes hide the loading dialog, matching the
     * callers that showed it. A type outside the three modes matches no case, so nothing happens.
     */
    final void dispatchChapter(ImageEntity imageEntity, int type, BookInfo bookInfo, ChapterInfo chapterInfo, List<HighLightTextEntity> highLightTextEntities, List<BookMark> bookMarks) {
        switch (type) {
            case modeStartRead: //直接开始阅读
                view.hideTransLoadingDialog();
                view.startReadView(bookInfo, chapterInfo, highLightTextEntities,
                        bookMarks, imageEntity);
                break;
            case modePrepare: //客户端发送了准备数据
                view.prepareChapter(chapterInfo, highLightTextEntities,
                        bookMarks, imageEntity);
                break;
            case modeNewChapter: //加载章节
                view.hideTransLoadingDialog();
                view.startNewChapter(chapterInfo, highLightTextEntities,
                        bookMarks, imageEntity);
                break;
        }
    }

}
