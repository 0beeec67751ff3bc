/*
 * Callback contract through which the reading menu hands user actions to its host. The actions
 * cover chapter navigation, catalog and bookmark picks, theme, layout, flip-mode, text-size,
 * brightness and font changes, and share, download, listen and auto-read requests. The seek-bar
 * methods take the same (seekBar, progress, fromUser) arguments as
 * SeekBar.OnSeekBarChangeListener, so the host can skip changes made from code. In this package
 * the detail, download and share click listeners call into it.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;
import android.widget.SeekBar;

import info.bribelor.client.bean.BookMarkEntity;

/**
 * Implementations receive the source view on every method, so one host can tell apart several
 * buttons that share a handler.
 */
public interface BookMenuCallback {
    /**
     * The key string reaches the host exactly as the caller passed it; this interface places no
     * format or range on it.
     */
    void onAdClick(View v, String Key);

    /**
     * 上一章click
     */
    void onPreChapterClick(View v);

    /**
     * 下一章click
     */
    void onNextChapterClick(View v);

    /**
     * 章节进度拖动
     */
    void onChapterProgressChange(SeekBar seekBar, int progress, boolean fromUser);

    /**
     * 章节click
     */
    void onChapterClick(View v, String ChapterName, int position, boolean locked);

    /**
     * 书签需要登录
     */
    void onBookmarkNeedLogin(View v);

    /**
     * 书签list
     */
    void onBookmarkClick(View v, BookMarkEntity entity);

    /**
     * 书签
     */
    void onMarkClick(View v, boolean oldmark, String needDelMarkKey);

    /**
     * 评论
     */
    void onBtnCommentClick(View v);

    /**
     * 更多
     */
    void onBtnMoreClick(View v);

    /**
     * 分享
     */
    void onShareClick(View v);

    /**
     * 自动阅读
     */
    void onAutoReadClick(View v);

    /**
     * 听书
     */
    void onListenClick(View v);

    /**
     * 返回
     */
    void onBackClick(View v);

    /**
     * 编辑模式
     */
    void onThemeEditClick(View v);

    /**
     * 主题
     */
    void onThemeClick(View v, int themType);

    /**
     * 排版方式
     */
    void onPaibanChange(View v, int type);

    /**
     * 翻页方式
     */
    void onFlipTypeChange(View v, int type);

    /**
     * 字号拉动
     */
    void onTextSizeChange(SeekBar seekBar, int progress, boolean fromUser);

    /**
     * 亮度拉动
     */
    void onBrightChange(SeekBar seekBar, int progress, boolean fromUser);

    /**
     * 字体样式
     */
    void onFontChange(View v, int oldfontType);

    /**
     * 书籍详情click
     */
    void onBookDetailClick(View v);

    /**
     * 下载click
     */
    void onDownloadClick(View v, int position);

}
