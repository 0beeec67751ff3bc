/*
 * Runs the book-reading screen: it hosts a ReaderWidget, answers the widget's reader callbacks,
 * acts as the presenter's view and handles every menu callback. initView takes the book entity
 * from the intent extras and creates the presenter, which calls back into startReadView,
 * startNewChapter, prepareChapter, needPay and the related methods. While the user reads,
 * onReaderProgress asks the presenter to fetch the chapter before or after the current one.
 * Reading time is logged to the local database on chapter changes and lifecycle events. Pay or
 * login screens return through onActivityResult, which uses pendingPayInfo to reload the chapter.
 * Shared state includes currentChapterId, pendingPayInfo, speakingPayChapter and the reading-time
 * window fields.
 */
package info.bribelor.client.other.bookcontent;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.SkinStyle;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.corelibrary.utils.BrightnessUtils;
import com.ixlara.corelibrary.utils.ScreenUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.utils.TypefaceUtils;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;
import com.ixlara.reader.ReaderUtils;
import com.ixlara.reader.error.ReaderError;
import com.ixlara.reader.listener.ReaderListener;
import com.ixlara.reader.model.book.BookInfo;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterInfo;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.ListViewDrawArea;
import com.ixlara.reader.model.draw.TextDrawArea;
import com.ixlara.reader.view.ChapterDirection;
import com.ixlara.reader.view.ReaderEvent;
import com.ixlara.reader.widget.ReaderWidget;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.BookAutoPayEntity;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.ReadLogEntity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.comments.CommentsListActivity;
import info.bribelor.client.other.bookcontent.presenter.BookContentPresenter;
import info.bribelor.client.other.bookcontent.presenter.impl.BookContentPresenterImpl;
import info.bribelor.client.other.bookcontent.view.BookContentView;
import info.bribelor.client.service.BroadcastReceiverHeadset;
import info.bribelor.client.service.BroadcastReceiverPhone;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.ShareHelper;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.client.util.UserSessionHelper;
import info.bribelor.client.widget.bookmenu.AutoReaderDialog;
import info.bribelor.client.widget.bookmenu.BookMenuCallback;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;
import info.bribelor.client.widget.bookmenu.BookMenuWidget;
import info.bribelor.client.widget.bookmenu.BookSelectedPopupWindow;
import info.bribelor.client.widget.bookmenu.ColorPickerMenu;
import info.bribelor.client.widget.bookmenu.HighLightMenuCallback;
import info.bribelor.client.widget.bookmenu.ListenBookMenu;
import info.bribelor.client.widget.dialog.CustomDialog;
import info.bribelor.client.widget.dialog.LockScreenTimeDialog;
import info.bribelor.client.widget.dialog.ReadBottomSetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookContentActivity extends IMreadActivity implements ReaderListener, BookContentView, BookMenuCallback {
    /**
     * Set by the view binder and nulled in onDestroy, which is why almost every handler checks it
     * for null first.
     */
    @Bind(R.id.read_content_view)//阅读区域
            ReaderWidget readContentView;
    @Bind(R.id.lt_content)//阅读区域（整体）
            RelativeLayout ltContent;
    @Bind(R.id.book_menu_widget)
    BookMenuWidget bookMenuWidget;
    @Bind(R.id.progressbar)
    ProgressBar progressBar;
    @Bind(R.id.book_fly_page)
    ImageView bookFlyPage;
    @Bind(R.id.message_info)
    TextView messageInfo;
    @Bind(R.id.message_icon)
    ImageView messageIcon;
    @Bind(R.id.goto_btn)
    TextView gotoBtn;
    @Bind(R.id.lt_failed_view)
    LinearLayout ltFailedView;


    /**
     * Created on the first text-selection event and reused after that through setData. onDestroy
     * dismisses and clears it.
     */
    BookSelectedPopupWindow selectedPopupWindow;

    /**
     * Set to this in initView and used as the context for navigation, dialogs and the presenter.
     */
    Activity activity;
    /**
     * At most one auto-read dialog is kept: showAutoReadMenu dismisses the old one before it
     * creates another. onAutoReadSettingDismiss and onActivityResult set the field back to null.
     */
    AutoReaderDialog settingsMenu;
    /**
     * Holds the open listen menu. It is replaced the same way as settingsMenu, and clearFull and
     * onActivityResult reset it to null.
     */
    ListenBookMenu listenMenu;
    int listenType;

    /**
     * Opened on "bribelor.db" in initView. It stores read logs, looks up auto-pay rows and checks
     * whether the book is on the shelf.
     */
    DbManager dbHelper;

    /**
     * Comes from the "intent_entity" extra and can be replaced by reSetBookDetail. Most handlers
     * use it without a null check, so they rely on initView having found the extras.
     */
    BookDetailEntity bookDetail;
    BookContentPresenter presenter;
    /**
     * Created and registered on the first onResume only, and unregistered in onDestroy.
     */
    private BatteryReceiver batteryReceiver;
    private BroadcastReceiverPhone phoneReceiver;
    private BroadcastReceiverHeadset headsetReceiver;

    /**
     * The last chapter id that prepareChapter, preparePay or prepareLogin received.
     * onReaderProgress compares against it so it does not ask for the same neighbouring chapter
     * again on every page.
     */
    private String currentChapterId;
    /**
     * Display name of the chapter that preparePay saw as needing payment. prepareLogin clears it,
     * and onNeedLoginOrPay passes it to GoToPayOrLogin.
     */
    private String payChapterName;
    /**
     * Result of the latest GoToPayOrLogin call. After the pay or login screen returns,
     * onActivityResult reads its chapter id to load that chapter.
     */
    private CMIntentInfoEntity pendingPayInfo;
    /**
     * Makes sure the spoken pay-chapter prompt plays only once while listening. onActivityResult
     * sets it back to false so the prompt can play again later.
     */
    private boolean speakingPayChapter = false;


    //获取渐变动画
    private static Animator startRevealAnimation(View view, int centerX, int centerY) {
        // Works only on API 21 and higher; on older systems it returns null and nothing animates.
        // The end radius is the view's diagonal, for example about 2203 px for 1080x1920, so the
        // circle covers the whole view from any centre. The animation starts before it is
        // returned.
        Animator anim = null;
        if (Build.VERSION.SDK_INT >= 21) {
            float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
            anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0, finalRadius);
            anim.setDuration(500);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
        }
        return anim;
    }

    /**
     * Draws a cover page from the book name and author over the reader. showLoading(false) hides
     * it, and onThemeChange redraws it while it is visible.
     */
    private void showBookFlyPage() {
        Drawable drawable = ReaderUtils.getFlyPageBitmap(this, bookDetail.getBook_name(), bookDetail.getAuthor());
        bookFlyPage.setImageDrawable(drawable);
        bookFlyPage.setVisibility(View.VISIBLE);
    }

    /**
     * Listener that every selection popup receives, on creation and through setData.
     */
    HighLightMenuCallback popupListener = new HighlightMenuListener(this);


    //将手机设置页面同步到阅读界面
    void applyScreenKeepType(int type) {
        // Does nothing until the write-settings permission is granted; without it, the check shows
        // a dialog and returns false. The keep-on flag is always cleared first, so switching from
        // type 0 to a timed mode does not leave the screen on.
        if (checkWriteSettingsPermission()) {
            Logger.e("setScreenKeepOn type:" + type);
            ScreenUtils.cancleKeepScreenOn(this);
            ClientUtils.setScreenKeepType(type);
            int screenOffTime = ScreenUtils.getScreenOffTime();
            // The system screen-off time is recorded only the first time, while none is stored, so
            // restoreScreenLockTime can put back the user's own value and not one this screen set.
            if (screenOffTime != 0 && ClientUtils.getSystemLockTime() == 0) {
                Logger.e("setSystemLockTime sys default:%d", screenOffTime);
                ClientUtils.setSystemLockTime(screenOffTime);
            }
            Logger.e("setSrcollKeepOn type:%d sys default:%d", type, screenOffTime);
            // Type 0 keeps the screen on, 5 sets 300000 ms (5 × 60 × 1000), 10 sets 600000 ms, and
            // -1 restores the recorded system value. Any other type only clears keep-on and stores
            // the type.
            switch (type) {
                case 0://屏幕常亮
                    Logger.e("setScreenKeepOn KEEP_ON");
                    ScreenUtils.setKeepScreenOn(this);
                    break;
                case 5://五分钟锁屏
                    Logger.e("setScreenKeepOn FIVE_MIN:300000");
                    ScreenUtils.setScreenOffTime(this, 300000);
                    break;
                case -1://跟随系统
                    restoreScreenLockTime();
                    break;
                case 10://十分钟锁屏
                    Logger.e("setScreenKeepOn TEN_MIN:600000");
                    ScreenUtils.setScreenOffTime(this, 600000);
                    break;
            }
        }
    }

    @Override
    public void onReaderEvent(String text, String href, List<DrawArea> list, HighLightTextEntity highLightTextEntity, ReaderEvent event) {
        // Action 0 (single tap) opens the menu. Action 2 opens the link of a text area, or the
        // menu when it has no link. Action 4 shows the selection popup. Other actions do nothing
        // beyond logging. Actions 1 and 2 read list.get(0), so they expect a non-empty list.
        switch (event.getAction()) {
            case 0:
                Logger.w("onSingleTapUp");
                bookMenuWidget.showMenu();
                break;
            case 1:
                if (list.get(0) instanceof ListViewDrawArea) {
                    String url = ((ListViewDrawArea) list.get(0)).getUrl();
                    String parm = ((ListViewDrawArea) list.get(0)).getText();
                    Logger.w("url:" + url);
                }
                break;
            case 2:
                if (list.get(0) instanceof TextDrawArea) {
                    String ADInfo = ((TextDrawArea) list.get(0)).getLinkUrl();
                    Logger.w("url:" + ADInfo);
                    if (!TextUtils.isEmpty(ADInfo)) {
                        Navigator.openAD(activity, ADInfo, bookDetail.getBook_id());
                    } else {
                        bookMenuWidget.showMenu();
                    }
                }
                break;
            case 4:
                // Reusing the popup keeps a single window, and its content is refreshed with the
                // new selection.
                if (null == selectedPopupWindow) {
                    selectedPopupWindow = new BookSelectedPopupWindow(activity, text, href, list, highLightTextEntity, popupListener);
                } else {
                    selectedPopupWindow.setData(text, href, list, highLightTextEntity, popupListener);
                }
                selectedPopupWindow.show(ltContent, event.getX(), event.getY());
                // The widget gets a reference to the popup it now shows.
                readContentView.setPopupWindow(selectedPopupWindow);
                break;
        }

    }

    //region 处理ReaderWidget回调方法
    @Override
    public void onReaderError(ReaderError e) {
        // Any reader error switches to the base screen's empty state, labelled as a load failure,
        // with a reload action.
        showEmpty("加载失败", "重新加载");
    }
    //endregion

    private void showAutoReadMenu(int baseSpeed, int type, boolean autoRead) {
        // Both views must still exist. Auto-read stops while the dialog is up, and any earlier
        // dialog is dismissed first. autoRead is true when the user asked for the dialog and false
        // when onStop shows it.
        if (readContentView != null && null != bookMenuWidget) {
            readContentView.stopAutoRead();

            readContentView.stopAutoRead();
            if (null != settingsMenu) {
                settingsMenu.dismiss();
                settingsMenu = null;
            }
            settingsMenu = new AutoReaderDialog(this, bookMenuWidget.getTheme(), baseSpeed, type, new AutoReadMenuListener(this, autoRead));
            settingsMenu.show();
        }
    }

    /**
     * The listen menu was closed: its countdown updates stop until a new menu opens.
     */
    final void clearFull() {
        listenMenu = null;
    }

    /**
     * The auto-read dialog was closed.
     */
    final void onAutoReadSettingDismiss() {
        settingsMenu = null;
    }

    private void showListenMenu(boolean isSpeaking) {
        // Replaces an open listen menu with a new one built for the current speaking state and
        // theme. initMenu then shows it.
        if (readContentView != null && null != bookMenuWidget) {

            if (null != listenMenu) {
                listenMenu.dismiss();
                listenMenu = null;
            }
            listenMenu = new ListenBookMenu(this, bookMenuWidget.getTheme(), isSpeaking, listenType, new PlayerControlListener(this));
            listenMenu.initMenu();
        }
    }

    //拼接选中区域内的文字
    static String getSelectedText(List<DrawArea> list) {
        // Only TextDrawArea entries add text. An empty list or one with no characters returns "".
        String text = "";
        for (DrawArea area : list) {
            if (area instanceof TextDrawArea) {
                // Text is joined in list order: areas holding "ab" and "cd" give "abcd".
                text = text + ((TextDrawArea) area).getText();
            }
        }
        Logger.w("text:" + text);
        return text;
    }

    @Override
    public void onReaderProgress(int pages, int current_index, String pre_chapter_id, String next_chapter_id) {
        Logger.i("onReaderProgress total :%d  index:%d pre_chapter_id :%s next_chapter_id :%s", pages, current_index, pre_chapter_id, next_chapter_id);
        // The percentage is truncated: page 3 of 10 gives (3 / 10) × 100 = 30, and page 7 of 9
        // gives 77.
        int progress = (int) (current_index * 1.0f / (pages * 1.0f) * 100);
        if (null != bookMenuWidget) {
            // Page 1 is shown as 0% so the slider starts at the beginning; page 1 of 10 would
            // otherwise show 10.
            if (current_index == 1) {
                bookMenuWidget.setChapterProgress(0);
            } else {
                bookMenuWidget.setChapterProgress(progress);
            }
        }
        //提前加载新章节
        if (pages == 1) {
            readContentView.setNewChapter(null, null, null, null);
        } else {
            if (progress > 50) {
                // The currentChapterId check stops repeated requests for a chapter that was
                // already prepared as the user turns pages.
                if (!TextUtils.isEmpty(next_chapter_id) && !next_chapter_id.equals(currentChapterId)) {
                    Logger.i("download next chapter:" + next_chapter_id);
                    presenter.prepareChapter(next_chapter_id);
                }
            } else if (progress < 50) {
                if (!TextUtils.isEmpty(pre_chapter_id) && !pre_chapter_id.equals(currentChapterId)) {
                    Logger.i("download pre chapter:" + pre_chapter_id);
                    presenter.prepareChapter(pre_chapter_id);
                }
            }
        }
    }

    /**
     * Also closes the loading dialog, so a successful chapter load removes both the failure view
     * and the spinner.
     */
    private void hideFailedView() {
        if (ltFailedView.getVisibility() == View.VISIBLE) {
            ltFailedView.setVisibility(View.GONE);
        }
        hideTransLoadingDialog();
    }

    @Override
    public void onReaderChapterChanged(String current_chapter_id, String chapter_name) {
        // A new chapter starts a new reading-time window; the menu is also told which chapter is
        // current.
        if (null != bookMenuWidget) {
            bookMenuWidget.setCurrentChapter(current_chapter_id);
            recordReadStartTime();
        }
    }

    @Override
    public void onReaderFinished(String ChapterId, String ChapterName) {
        // The end of the book writes a read log for the last chapter.
        saveReadLog();
    }

    @Override
    public void onFullAdShow(String ADLogo) {
        // The ad is counted only when ClientUtils finds a matching entity for this logo and book.
        ContentEntity contentEntity = ClientUtils.getADEntity(ADLogo, bookDetail.getBook_id());
        if (contentEntity != null) {
            ClientUtils.statisticalAD("1", contentEntity);
        }
    }

    @Override
    public void onAdClick(View view, String ADInfo) {
        if (!TextUtils.isEmpty(ADInfo)) {
            Navigator.openAD(activity, ADInfo, bookDetail.getBook_id());
        }
    }

    /**
     * The null guard means the receiver is registered once. Later onResume calls keep the existing
     * registration.
     */
    private void registerBatteryReceiver() {
        if (null == batteryReceiver) {
            batteryReceiver = new BatteryReceiver(this);
            registerReceiver(batteryReceiver, createBatteryFilter());
        }
    }

    /**
     * Called from onDestroy only.
     */
    private void unregisterBatteryReceiver() {
        if(null != batteryReceiver){
            unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * Listens only for ACTION_BATTERY_CHANGED, which Android delivers as a sticky broadcast, so
     * the current level also arrives at registration.
     */
    private static IntentFilter createBatteryFilter() {
        final IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        return filter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is always consumed, even when the reader is gone. It opens the auto-read
        // dialog while auto-reading, the listen menu while listening, and the main menu otherwise.
        // Every other key goes to the superclass.
        boolean bool;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU://拦截系统菜单
                if (null != readContentView) {
                    if (readContentView.IsAutoRead()) {
                        showAutoReadMenu(readContentView.getAutoReadBaseSpeed(), readContentView.getAutoReadType(), true);
                    } else if (readContentView.IsListen()) {
                        showListenMenu(readContentView.IsListening());
                    } else if (null != bookMenuWidget) {
                        if (!bookMenuWidget.isMenuShow())
                            bookMenuWidget.showMenu();
                    }
                }
                bool = true;
                break;
            default:
                bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    //保存自动付费信息并同步给presenter
    private void refreshAutoPayInfo() {
        // Saves the auto-pay setting through ClientUtils, then reads back the first stored row for
        // this book. If no row exists, the presenter keeps its previous entity.
        ClientUtils.saveAutoPayInfo(activity, bookDetail.getBook_id(), bookDetail.getSource_id());
        List<BookAutoPayEntity> list = dbHelper.findAllByWhere(BookAutoPayEntity.class, SqlBuilder.sqlWhereWithBookId(bookDetail.getBook_id()));
        if (list != null && list.size() > 0) {
            presenter.setBookAutoPayEntity(list.get(0));
        }
    }

    public static String formatTime(long time) {
        // Works in milliseconds: 125000 gives minute 2 and second (125000 - 120000) / 1000 = 5, so
        // "02:05". Minutes are not capped, so 6000000 gives "100:00".
        long minute = time / (60 * 1000);
        long second = (time - (minute * (60 * 1000))) / 1000;
        return (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":" + (second < 10 ? "0" + second : String.valueOf(second));
    }

    //region 定时器
    ReadTimerCountDown timerTask;
    /**
     * Start of the current reading-time window, in epoch milliseconds.
     */
    private long readStartTime;
    /**
     * End of the last saved window. saveReadLog sets it to the save time.
     */
    private long readTimeMark;
    private void recordReadStartTime() {
        // While TTS is speaking the start is not reset, so listening time stays in the window that
        // is already open.
        if(!TTSUtils.getInstance().isSpeaking()){
            readStartTime = System.currentTimeMillis();
            readTimeMark = readStartTime;
        }
    }

    private void saveReadLog() {
        // Writes one log row for the chapter on screen. Read time is the save time minus
        // readStartTime: a start at t and a save at t+330000 logs 330000 ms.
        if (null != readContentView) {
            Logger.e("saveReadLog :" + readContentView.getChapterName());
            readTimeMark = System.currentTimeMillis();
            // The 14-digit local timestamp is stored as both the current time and the read time of
            // the row.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String time_str = format.format(new Date(readTimeMark));
            ReadLogEntity log = new ReadLogEntity();//记录阅读日志
            log.setCurrent_chapterid(readContentView.getCurrentChapterId());
            log.setChapter_id(readContentView.getCurrentChapterId());
            log.setChapter_name(readContentView.getChapterName());
            log.setPlayorder(readContentView.getChapterIndex());
            log.setChapter_offset(readContentView.getLastGlobalIndex());
            log.setCharge_fee("" + bookDetail.getPrice());
            log.setCharge_type(bookDetail.getCharge_mode());
            log.setContent_id(bookDetail.getBook_id());
            log.setSource_content_id(bookDetail.getSource_bid());
            log.setSource_id(bookDetail.getSource_id());
            log.setCurrent_read_time(readTimeMark - readStartTime);
            log.setCurrent_time(time_str);
            log.setRead_time(time_str);
            log.setContent_type(1);//1代表图书
            log.setIs_upload(0);//0 未上传
            log.setReview_status(bookDetail.getReview_status());
            // A row is identified by book id, chapter id and the last visible character index.
            String where = SqlBuilder.sqlSelectMarkInfo(log.getContent_id(),log.getChapter_id(),log.getChapter_offset());
            // If a row with that key exists it is updated, otherwise a new row is inserted. Saving
            // twice at the same position keeps one row with the latest values.
            if(dbHelper.checkDataExist(ReadLogEntity.class, where)){
                dbHelper.update(log, where);
            }else{
                dbHelper.save(log);
            }
            // The window restarts right after the save, so the next log does not count the same
            // time again.
            recordReadStartTime();
            presenter.saveReadHistory(readContentView);
        }
    }
    //endregion

    private void restoreScreenLockTime() {//恢复屏幕锁屏时间
        // A stored value of 0 means no system time was ever recorded, and the system setting is
        // left alone.
        int time = ClientUtils.getSystemLockTime();
        Logger.e("setScreenKeepOn setSystemTimeScreenOn:" + time);
        if (time != 0) {
            ScreenUtils.setScreenOffTime(this, time);
        }
    }

    @Override
    protected void onDestroy() {
        // The screen-off time is restored before teardown, so timeouts set by this screen do not
        // outlast it.
        Logger.w("BookContentActivityonDestroy");
        restoreScreenLockTime();
        unregisterBatteryReceiver();
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != bookMenuWidget) {
            bookMenuWidget.clear();
            bookMenuWidget = null;
        }
        if (null != readContentView) {
            // The widget is reset before it is destroyed, and the field is nulled so late
            // callbacks skip it.
            readContentView.reset();
            readContentView.destroy();
            readContentView = null;
        }
        if (null != selectedPopupWindow) {
            selectedPopupWindow.dismiss();
            selectedPopupWindow = null;
        }
        // Both receivers are registered in initView and unregistered here only.
        if (null != phoneReceiver)
            unregisterReceiver(phoneReceiver);
        if (null != headsetReceiver)
            unregisterReceiver(headsetReceiver);

    }

    @Override
    public void onNeedLoginOrPay(String chapter_id, ChapterDirection direction) {
        // An empty chapter id is ignored. Otherwise the progress is logged and auto-read and
        // listening stop before the presenter opens the pay or login flow in mode 0 with the turn
        // direction.
        if (!TextUtils.isEmpty(chapter_id)) {
            saveReadLog();
            Logger.e("onNeedLoginOrPay:" + chapter_id + "   |" + direction);
            if (null != readContentView) {
                readContentView.stopAutoRead();
                readContentView.stopListen();
            }
            pendingPayInfo = presenter.GoToPayOrLogin(chapter_id, payChapterName, 0, direction, null);
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_book_content;
    }

    @Override
    public void reSetBookDetail(BookDetailEntity bookDetail) {
        // Later handlers, onActivityResult included, read the replaced entity.
        this.bookDetail = bookDetail;
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return false;
    }

    @Override
    public void needLogin(CMLoginEntity cmLoginEntity, String chapterId) {
        Logger.w("needLogin chapter_id:" + chapterId);
        // While the user is listening, the login prompt is spoken once. The presenter is then
        // called in mode 1 with no name, direction or URL.
        if(null != readContentView && readContentView.IsListen() && !speakingPayChapter){
            speakingPayChapter = true;
            TTSUtils.getInstance().speakPayChapter();
        }
        pendingPayInfo = presenter.GoToPayOrLogin(chapterId, null, 1, null, null);
    }

    @Override
    public void needPay(CMPayEntity cmPayEntity, String chapter_id) {//判断跳转指定付费页面
        Logger.w("needPay chapter_id:");
        if(null != readContentView && readContentView.IsListen() && !speakingPayChapter){
            speakingPayChapter = true;
            TTSUtils.getInstance().speakPayChapter();
        }
        // Without a source book id no pay URL can be built, so the presenter shows its dialog and
        // the pay flow is skipped.
        if (null == bookDetail || null == bookDetail.getSource_bid()) {
            presenter.showDialog(readContentView);
            return;
        }
        String payUrl = null;
        // For type 1, a URL is built from two stored preferences joined together. The placeholders
        // $bid, $cid and $cm are replaced with the source book id, the chapter id and a stored
        // parameter. For every other type payUrl stays null.
        if (cmPayEntity.getCmccNewType() == 1) {//拼接付费地址
            payUrl = (PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.PAY_BASE_URL)
                    + PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.PAY_PATH))
                    .replace("$bid", bookDetail.getSource_bid())
                    .replace("$cid", chapter_id)
                    .replace("$cm", PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.CM_PARAM));
        }
        // Falls back to the entity's general name when it has no chapter name.
        String name = cmPayEntity.getChapterName();
        if (TextUtils.isEmpty(name)) {
            name = cmPayEntity.getName();
        }
        // Mode 2 opens the pay flow with the built URL, which may be null.
        pendingPayInfo = presenter.GoToPayOrLogin(chapter_id, name, 2, null, payUrl);
    }

    @Override
    public void preparePay(CMPayEntity cmPayEntity, String chapter_id) {
        Logger.w("preparePay chapter_id:" + chapter_id);
        // A prefetched neighbour that needs payment is recorded as handled. The widget's preloaded
        // slot is cleared with nulls, so no content is preloaded for that chapter.
        currentChapterId = chapter_id;
        payChapterName = cmPayEntity.getChapterName();
        if (TextUtils.isEmpty(payChapterName)) {
            payChapterName = cmPayEntity.getName();
        }
        if (null != readContentView) {
            readContentView.setNewChapter(null, null, null, null);
        }
    }

    @Override
    public void prepareLogin(CMLoginEntity cmLoginEntity, String chapter_id) {
        Logger.w("prepareLogin chapter_id:" + chapter_id);
        // Same as preparePay, but no chapter name is kept for a login.
        currentChapterId = chapter_id;
        payChapterName = null;
        if (null != readContentView) {
            readContentView.setNewChapter(null, null, null, null);
        }
    }

    @Override
    public void prepareChapter(ChapterInfo chapterInfo, List<HighLightTextEntity> highLights, List<BookMark> bookMarks, TextDrawArea drawArea) {
        Logger.w("prepareChapter chapter_id:" + chapterInfo.getChapterId());
        // The catalog entry is unlocked before the chapter is handed to the widget as preloaded
        // content.
        currentChapterId = chapterInfo.getChapterId();
        if (null != readContentView) {
            ClientUtils.unLockCatalog(chapterInfo.getChapterId(), bookDetail.getBook_id());
            readContentView.setNewChapter(chapterInfo, highLights, bookMarks, drawArea);
        }
    }

    @Override
    public void onChapterClick(View v, String chapter_id, int playOreder, boolean needLogin) {
        Logger.w("onChapterClick chapter_id: %s", chapter_id);
        if (null != bookMenuWidget)
            bookMenuWidget.hideMenu();

        if (needLogin) {
            Logger.w("need to login");
            bookDetail.setCurrent_chapter_id(chapter_id);
            bookDetail.setPalyorder(playOreder);
        }
        presenter.getChapter(chapter_id, 0, null);
    }

    @Override
    public void onBookmarkClick(View view, BookMarkEntity entry) {
        Logger.w("onBookmarkClick");
        if (null != readContentView) {
            if (null != entry) {
                Logger.w("%s,%d", entry.getBrief(), entry.getChapter_offset());
                if (entry.getChapter_id().equals(readContentView.getCurrentChapterId())) {
                    readContentView.setChapterOffset(entry.getChapter_offset());
                } else {
                    presenter.getChapter(entry.getChapter_id(), entry.getChapter_offset(), null);
                }
                if (null != bookMenuWidget)
                    bookMenuWidget.hideMenu();
            }
        }
    }

    @Override
    public void onListenTap(boolean isSpeaking) {
        showListenMenu(isSpeaking);
    }

    @Override
    public void onAutoReadTap(int ScrollType, int baseSpeed) {
        showAutoReadMenu(baseSpeed, ScrollType, true);
    }

    @Override
    public void onBookmarkNeedLogin(View view) {
    }

    @Override
    public void onPreChapterClick(View v) {
        if (isTransDialogShow() || null == readContentView)
            return;
        if (!TextUtils.isEmpty(readContentView.getPreChapterId())) {
            saveReadLog(); //手动上一章需要保存阅读日志
            presenter.getChapter(readContentView.getPreChapterId(), 0, ChapterDirection.PREVIOUS);
        } else {
            ToastUtils.showToast("当前已经是第一章了");
        }
    }

    @Override
    public void onNextChapterClick(View v) {
        if (isTransDialogShow() || null == readContentView)
            return;
        if (!TextUtils.isEmpty(readContentView.getNextChapterId())) {
            saveReadLog();   //手动下一章需要保存阅读日志
            presenter.getChapter(readContentView.getNextChapterId(), 0, ChapterDirection.NEXT);
        } else {
            ToastUtils.showToast("当前已经是最后一章了");
        }
    }

    @Override
    public void onChapterProgressChange(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.w("onChapterProgressChange progress: %d  formUser:%b", progress, fromUser);
        if (null != readContentView) {
            readContentView.setChapterProgress(progress);
        }
    }

    @Override
    public void onBrightChange(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.w("onBrightChange progress: %d", progress);
        BrightnessUtils.setBrightness(this, progress);
    }

    @Override
    public void onChangeFontTypeFail(int fontType) {
        if (null != bookMenuWidget) {
            bookMenuWidget.fontSetSelected(fontType);
            ToastUtils.showToast("设置字体失败");
        }
    }

    @Override
    public void onFontChange(View view, int fontType) {
        if (isTransDialogShow() || null == readContentView)
            return;
        Typeface typeface = presenter.getReaderTextFont(fontType, readContentView.getCurrentTypeface());
        readContentView.updateTextFont(typeface);

    }

    @Override
    public void onTextSizeChange(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.w("onTextSizeChange progress: %d", progress);
        if (fromUser && null != readContentView) {
            ReaderThemeUtils.setTextSize(progress);
            readContentView.updateTextSize(presenter.getReaderTextSize(progress));
        }
    }

    @Override
    public void onThemeClick(View view, int theme) {
        if (null != readContentView) {
            ltContent.setBackgroundColor(ReaderUtils.getReadTheme(this).getReaderBackgroundColor());
            boolean currentStat = IMReadApplication.darkTheme;
            ReaderThemeUtils.setTheme(theme);
            IMReadApplication.darkTheme = false;
            switch (theme) {
                case 0:
                    readContentView.updateTheme(R.style.ReaderDefaultTheme);
                    break;
                case 1:
                    readContentView.updateTheme(R.style.ReaderBrownTheme);
                    break;
                case 2:
                    readContentView.updateTheme(R.style.ReaderGreenTheme);
                    break;
                case 4://夜间模式
                    IMReadApplication.darkTheme = true;
                    readContentView.updateTheme(R.style.ReaderNightTheme);
                    break;
                case 5://自定义主题
                    readContentView.updateUserDefinedTheme();
                    break;
            }

            // The reveal grows from the tapped item's x position at the bottom of the screen.
            startRevealAnimation(readContentView, (int) view.getX(), ScreenUtils.getScreenHeight(activity));

            // When the change crossed between day and night, the app skin is switched and other
            // screens are notified by broadcast.
            if (currentStat != IMReadApplication.darkTheme) {//切换应用内的黑夜/白天模式
                SkinStyle style = SkinStyle.Light;
                style = IMReadApplication.darkTheme ? SkinStyle.Dark : style;
                SkinManager.setSkinStyle(this, style, null);
                sendBroadcast(new Intent(AppConstants.themeChangeAction));
            }
        }
    }

    @Override
    public void onThemeEditClick(View view) {
        // The menu is hidden before the color picker opens; the picker reports back through
        // ThemeColorListener.
        bookMenuWidget.hideMenu();
        new ColorPickerMenu(this, 0, new ThemeColorListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        if (null != bookMenuWidget && bookMenuWidget.isMenuShow()) {
            bookMenuWidget.hideMenu();
        } else if (null != readContentView && (readContentView.IsAutoRead() || readContentView.IsListen())) {
            stopAutoReadAndListen();
        } else {
            presenter.showDialog(readContentView);
        }
    }

    @Override
    public void onBackClick(View v) {
        if (null != bookMenuWidget && bookMenuWidget.isMenuShow()) {
            bookMenuWidget.hideMenu();
        }
        if (null != readContentView && (readContentView.IsAutoRead() || readContentView.IsListen())) {
            stopAutoReadAndListen();
        } else {
            saveReadLog();
            presenter.showDialog(readContentView);
        }

    }

    @Override
    public void onBookDetailClick(View v) {
        if (null != bookMenuWidget) {
            bookMenuWidget.hideMenu();
        }
        ContentEntity entity = new ContentEntity();
        entity.setContent_id(bookDetail.getBook_id());
        entity.setType(1);
        Navigator.navigatorForContentView(this, 0, 0, 0, entity, null);
    }

    @Override
    public void onBtnCommentClick(View v) {
        // The bundle carries the book's type, id and name with empty comment text. A
        // shared-preferences marker is written before navigation.
        Bundle bundle = new Bundle();
        bundle.putString("intent_type", "" + bookDetail.getType());
        bundle.putString("content_id", bookDetail.getBook_id());
        bundle.putString("intent_comments", "");
        bundle.putString("intent_resource", bookDetail.getBook_name());
        SharedPreferencesUtil.put("START_COMMITNAME", "CommentsListActivity");
        Navigator.readyGo(this, CommentsListActivity.class, bundle);
    }

    @Override
    public void onBookMarkShow(boolean isShow) {
        if (null != bookMenuWidget) {
            bookMenuWidget.setMark(isShow);
        }
    }

    @Override
    public void onFlipTypeChange(View view, int type) {//改变翻页方式
        if (null != readContentView && !isTransDialogShow()) {
            ReaderThemeUtils.setFlipType(type);
            presenter.setReaderAnimationType(readContentView, type);
        }
    }

    @Override
    public void onPaibanChange(View view, int type) {
        if (null != readContentView && !isTransDialogShow()) {
            ReaderThemeUtils.setPaiBan(type);
            readContentView.updatePaiban(type);
        }
    }

    @Override
    public void onShareClick(View v) {
        if (null != bookMenuWidget)
            bookMenuWidget.hideMenu();

        ShareHelper share = new ShareHelper(activity, "5", bookDetail.getBook_id());
        share.shareMethods(bookDetail.getBook_name(), bookDetail.getBook_brief(), bookDetail.getBig_coverlogo(), bookDetail.getShare_url(), 5);
    }

    @Override
    public void onMarkClick(View view, boolean isMarked, String chapterId) {
        if (null != readContentView) {
            Logger.e("ReaderWidget getmark");
            BookMark bookMark = readContentView.getCurrentPageMarkInfo();
            bookMark.setMark_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
            if (!bookMark.getChapter_id().equals(chapterId)) {
                bookMark.setChapter_id(chapterId);
            }

            int startIndex = readContentView.getFirstGlobalIndex();
            int endIndex = readContentView.getLastGlobalIndex();

            presenter.saveOrDelBookMark(isMarked, bookMark, startIndex, endIndex);

            readContentView.updateBookMark(isMarked);
            readContentView.updateBookMarkList(presenter.getBookMarkList(chapterId));

            readContentView.repaint();

            bookMenuWidget.refreshBookMark(bookDetail.getBook_id());
        }
    }

    @Override
    public void onBtnMoreClick(View view) {
        if (bookMenuWidget != null) {
            bookMenuWidget.hideMenu();
            ReadBottomSetDialog menu = new ReadBottomSetDialog(this);
            menu.setOnClickListener(new DetailMenuListener(this));
            menu.show();
        }
    }

    @Override
    public void onListenClick(View v) {
        Logger.e("onListenClick");
        if (null != readContentView && TTSUtils.getInstance().checkSupport(this)) {
            UserSessionHelper.showGuiding(activity, 5, null);
            readContentView.startListen();
        }
    }

    @Override
    public void onAutoReadClick(View v) {
        Logger.e("onAutoReadClick");
        if (null != readContentView) {
            UserSessionHelper.showGuiding(activity, 6, new AutoReadClickListener(this));
        }
    }

    @Override
    public void onDownloadClick(View view, int type) {
        if (null != bookMenuWidget) {
            bookMenuWidget.hideMenu();
        }
        if (progressBar.getVisibility() != View.VISIBLE) {
            presenter.downloadBook(type);
        }
    }

    @Override
    protected void onThemeChange(boolean isDark) {
        if (bookFlyPage.getVisibility() == View.VISIBLE) {
            showBookFlyPage();
        }
    }

    @TargetApi(23)
    final boolean checkWriteSettingsPermission() {
        boolean isAccessible = true;
        if (Build.VERSION.SDK_INT >= 23) {
            isAccessible = Settings.System.canWrite(this);
        }
        Logger.e("systemSettingCheck:" + isAccessible);
        if (!isAccessible) {
            new CustomDialog.Builder(this)
                    .setTitle("“示例应用”需要获得权限以控制屏幕锁定时间为您提供更好的阅读体验，是否设置？")
                    .setPositiveButton("设置", new WriteSettingsDialogListener(this))
                    .setNegativeButton("取消", new DismissDialogListener(this))
                    .create().show();
        }
        return isAccessible;
    }

    //设置锁屏时间
    final void showLockScreenTimeDialog() {
        // Opens the lock-time dialog only when the permission is granted.
        if (checkWriteSettingsPermission()) {
            new LockScreenTimeDialog(this, null, new ScreenLockClickListener(this)).show();
        }
    }

    @Override
    protected void onStop() {
        // The log is saved and the reader is reset. If auto-read is running, the auto-read dialog
        // is shown with autoRead set to false.
        saveReadLog();
        if (null != readContentView) {
            if (readContentView.IsAutoRead()) {
                showAutoReadMenu(readContentView.getAutoReadBaseSpeed(), readContentView.getAutoReadType(), false);
            }
            readContentView.reset();
        }

        super.onStop();
        Logger.w("BookContentActivityonStop");
    }

    @Override
    protected void onPause() {
        // The log is saved and reading progress goes to the shelf only when the book is on it.
        // Pending logs are then uploaded.
        super.onPause();
        saveReadLog(); //切换应用需要保存阅读日志
        if (dbHelper.checkDataExist(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(bookDetail.getBook_id())) && null != presenter) {//书在书架中时保存阅读进度
            presenter.saveReadToShelf(readContentView);
        }
        ClientUtils.upLoadReadLog();
    }

    @Override
    protected void onResume() {
        // Restarts the timing window, so the time between onPause and onResume is not logged. The
        // reader is repainted for the current state.
        recordReadStartTime();
        registerBatteryReceiver();
        if (null != readContentView) {
            readContentView.repaint();
        }
        super.onResume();
        Logger.w("BookContentActivityonResume");
    }

    @Override
    @TargetApi(23)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result resets the spoken-prompt flag and closes both floating menus before the
        // request code is checked.
        super.onActivityResult(requestCode, resultCode, data);
        speakingPayChapter = false;
        if (null != settingsMenu) {
            settingsMenu.dismiss();
            settingsMenu = null;
        }
        if (null != listenMenu) {
            listenMenu.dismiss();
            listenMenu = null;
        }
        // Runs for request 9999 whatever the result code is. The stored keep-screen type is
        // applied again only once the permission exists.
        if (requestCode == 9999) {//从系统设置页返回
            Logger.w("onActivityResult GOTO_SYSTEM_SETTING ");
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.System.canWrite(this)) {
                    Logger.w("WRITE_SETTINGS permission granted");
                    applyScreenKeepType(ClientUtils.getScreenKeepType());
                } else {
                    Logger.e("WRITE_SETTINGS permission not granted");
                }
            }
        }
        // On success, 1002 and 1007 make the presenter pay for the book. 1008, 1020 and 10014
        // reload the auto-pay setting and continue the download. 2000 and 2010 load the pending
        // chapter. 2001, 2005 and 2011 also grant the task reward and unlock the whole book when
        // the charge mode is 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                case 1007:
                    presenter.payBook();
                    break;
                case 1008:
                case 1020:
                case 10014:
                    refreshAutoPayInfo();
                    presenter.payToDownload();
                    break;
                case 2000:
                case 2010:
                    if (null != pendingPayInfo) {
                        presenter.getChapter(pendingPayInfo.getChapterid(), 0, null);
                    }
                    break;
                case 2001:
                case 2005:
                case 2011:
                    if (null != pendingPayInfo) {
                        refreshAutoPayInfo();
                        TaskRewardHelper.getGrad(this, 3, "" + bookDetail.getType(), bookDetail.getBook_id());
                        presenter.getChapter(pendingPayInfo.getChapterid(), 0, null);
                        if (bookDetail.getCharge_mode() == 1) {
                            ClientUtils.unLockBook(bookDetail.getBook_id(), bookDetail.getChapter_count());
                        }
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            Logger.e("onActivityResult");
            // If the user backs out of one of the pay or login requests, the reader stays on the
            // last page of the current chapter and automatic modes stop.
            switch (requestCode) {
                case 2000:
                case 2001:
                case 2005:
                case 2010:
                case 2011:
                    if (null != readContentView) {
                        readContentView.showChapterLastPage();
                    }
                    stopAutoReadAndListen();
                    break;
            }
        } else if (resultCode == 1100 && null != pendingPayInfo) {
            presenter.refreshBookDetailAndGetChapter(bookDetail.getBook_id(), pendingPayInfo.getChapterid());
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initView() {
        // Memory is cleared and the database opened before the book is read from the extras.
        // Without extras, bookDetail and presenter stay null.
        ClientUtils.clearMemory();

        activity = this;
        dbHelper = DbManager.create(activity, "bribelor.db", true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookDetail = bundle.getParcelable("intent_entity");
            showBookFlyPage();
            // The presenter gets the activity, the book and this view. initData starts loading,
            // which leads to startReadView or startReadViewFailed.
            presenter = new BookContentPresenterImpl(activity, bookDetail, this, "BookContentActivity");
            presenter.initData();
            // A share URL is requested only when the book entity has none.
            if (TextUtils.isEmpty(bookDetail.getShare_url())) {
                presenter.getShareUrl();
            }
        }
        ltFailedView.setVisibility(View.GONE);

        registerPhone();
        registerHeadset();
        // The stored keep-screen type is applied at start, which may open the permission dialog.
        applyScreenKeepType(ClientUtils.getScreenKeepType());

        // The TTS callback field is set while the activity is constructed, so it already exists
        // here.
        TTSUtils.getInstance().setStatusCallBack(ttsStatusCallback);
    }

    @Override//初始化呼吸广告
    public void initBreathAds(ArrayList<ContentEntity> breathADs) {
        // An empty list leaves the menu's ads unchanged.
        if (breathADs.size() > 0 && null != bookMenuWidget) {
            bookMenuWidget.initADS(breathADs);
        }
    }

    @Override
    public void showDownloadProgress(String msg, int progress) {
        Logger.w("status:" + msg + "   progress:" + progress);
        if (null != progressBar) {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
                if (readContentView != null) {
                    presenter.saveReadToShelf(readContentView);
                }
            }
            progressBar.setProgress(progress);
            progressBar.requestLayout();
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }
        if (null != bookMenuWidget) {
            bookMenuWidget.setDownProgress(progress);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showTransLoadingDialog();
        } else {
            hideTransLoadingDialog();
            UserSessionHelper.showGuiding(getContext(), 4, null);
            if (bookFlyPage.getVisibility() == View.VISIBLE) {
                bookFlyPage.setVisibility(View.GONE);
                bookFlyPage.setImageBitmap(null);
            }

            if (null != readContentView) {
                Logger.e("ReaderWidget run here!!!!!!!!!");
                if (readContentView.IsAutoRead()) {
                    readContentView.continueAutoRead();
                }
                if (readContentView.IsListen()) {
                    readContentView.continueListen();
                }
            }

        }
    }

    @Override
    public void startReadViewFailed(String chapId) {
        //增加重新加载书籍的加载状态
        bookDetail.setCurrent_chapter_id(chapId);
        ltFailedView.setVisibility(View.VISIBLE);
        gotoBtn.setText("重新加载");
        if (NetworkUtils.isNetworkAvailable(this)) {
            messageInfo.setText("加载失败");
            if (IMReadApplication.darkTheme) {
                messageIcon.setImageResource(R.mipmap.dark_no_data);
            } else {
                messageIcon.setImageResource(R.mipmap.light_no_data);
            }
        } else {
            if (IMReadApplication.darkTheme) {
                messageIcon.setImageResource(R.mipmap.dark_net_error);
            } else {
                messageIcon.setImageResource(R.mipmap.light_net_error);
            }
            messageInfo.setText("网络错误,请检查网络");
        }
        // Retry goes through RetryChapterClickListener, and automatic modes stop so nothing runs
        // behind the failure view.
        gotoBtn.setOnClickListener(new RetryChapterClickListener(this));
        if (null != readContentView) {
            stopAutoReadAndListen();
        }
    }

    @Override
    public void startNewChapter(ChapterInfo chapterInfo, List<HighLightTextEntity> highLights, List<BookMark> bookMarks, TextDrawArea drawArea) {
        if (null != readContentView) {
            saveReadLog();
            ClientUtils.unLockCatalog(chapterInfo.getChapterId(), bookDetail.getBook_id());
            readContentView.updateReader(chapterInfo, highLights, bookMarks, drawArea);
            hideFailedView();
        }
    }

    @Override
    public void startReadView(BookInfo bookInfo, ChapterInfo chapterInfo, List<HighLightTextEntity> highLights, List<BookMark> bookMarks, TextDrawArea drawArea) {
        hideLoading();
        ClientUtils.clearMemory();
        if (null == readContentView) {
            ButterKnife.unbind(this);
            ButterKnife.bind(this);
        }
        if (null != readContentView) {
            Logger.w("chapter_id:" + chapterInfo.getChapterId() + " offset:" + chapterInfo.getChapterOffSet());
            ClientUtils.unLockCatalog(chapterInfo.getChapterId(), bookDetail.getBook_id());
            //此处初始化阅读器
            Typeface textFont = presenter.getReaderTextFont(ReaderThemeUtils.getFontType(), TypefaceUtils.get());
            float textSize = presenter.getReaderTextSize(ReaderThemeUtils.getTextSize());
            readContentView.initReader(bookInfo, chapterInfo, highLights, bookMarks, drawArea, textFont, textSize, this);
            bookMenuWidget.setOnMenuItemClickListener(this);
            bookMenuWidget.initData(bookDetail.getBook_id(), bookDetail.getChapter_count(), bookDetail.getPalyorder(), false, bookDetail.getBook_name(), chapterInfo.getChapterId(), bookDetail.getReview_status() != 0);
            recordReadStartTime();
        }
    }

    public void registerPhone() {
        // Listens for PHONE_STATE with the highest filter priority, which puts it first among
        // receivers of ordered broadcasts.
        phoneReceiver = new BroadcastReceiverPhone();
        IntentFilter phoneFilter = new IntentFilter();
        phoneFilter.addAction("android.intent.action.PHONE_STATE");
        phoneFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(phoneReceiver, phoneFilter);
    }

    public void registerHeadset() {
        // ACTION_AUDIO_BECOMING_NOISY fires when audio is about to move to the speaker, for
        // example when headphones are unplugged.
        headsetReceiver = new BroadcastReceiverHeadset();
        IntentFilter filter = new IntentFilter(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetReceiver, filter);
    }

    @Override
    public void onSystemBrightness(int value) {
        super.onSystemBrightness(value);
        Logger.e("onSystemBrightness:" + value);
        if (null != bookMenuWidget) {
            bookMenuWidget.setLight(value);
        }
    }

    final void stopAutoReadAndListen() {
        // Leaving auto-read also drops the keep-screen-on flag. Listening is stopped separately,
        // so both modes can end in one call.
        if (null != readContentView) {
            if (readContentView.IsAutoRead()) {
                readContentView.exitAutoRead();
                ScreenUtils.cancleKeepScreenOn(this);
            }
            if (readContentView.IsListen()) {
                readContentView.exitListen();
            }
        }
    }

    /**
     * Field initializers run when the activity is constructed, so this listener exists before
     * initView registers it with TTSUtils.
     */
    TTSUtils.StatusCallBack ttsStatusCallback = new TtsStatusListener(this);

}
