/*
 * Static helpers for a reading client: theme colouring of input views, a capped recently-browsed
 * table, preference getters and setters, per-book auto-pay rows, shelf, bookmark and read-log sync
 * with the server, catalog unlocking, entity conversions, and ad link parsing and reporting, plus
 * file, dialog and clipboard helpers. The database helpers each open the shared bribelor.db
 * through DbManager.create. Theme and login checks read the global IMReadApplication.darkTheme and
 * userModel when each call runs. Each preference pair shares one key literal, so a setter and its
 * getter must keep the same spelling. Server calls go through HttpFactory, and their replies are
 * ignored or handed to listener classes such as CatalogChapterSaver or ReadLogUploadCallback.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.Base64Utils;
import com.ixlara.corelibrary.utils.DialogUtils;
import com.ixlara.corelibrary.utils.GrowthListener;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.AchieveEntity;
import info.bribelor.client.bean.BookAutoPayEntity;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.NearBrowseEntity;
import info.bribelor.client.bean.SparkInfoEntity;
import info.bribelor.client.util.bookloader.BookApi;
import info.bribelor.client.widget.MaterialEditText;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;
import info.bribelor.libraryinformation.entity.ArticleEntity;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各种工具
 */
public final class ClientUtils {


    /**
     * 设置MaterialEditText主题颜色
     */
    public static void setEditThemeColor(@NonNull Context context, @NonNull final MaterialEditText metEditText) {
        // The dark-theme flag is read at call time, so a view styled before a theme switch keeps
        // its old colours until this is called again.
        if (IMReadApplication.darkTheme) {
            metEditText.setMetTextColor(context.getResources().getColor(R.color.font_color_dark));
            // The underline uses base_divider in both themes; only the text and hint colours
            // differ.
            metEditText.setUnderlineColor(context.getResources().getColor(R.color.base_divider));
            metEditText.setHintTextColor(context.getResources().getColor(R.color.font_tip_color_dark));
        } else {
            metEditText.setMetTextColor(context.getResources().getColor(R.color.font_color));
            metEditText.setUnderlineColor(context.getResources().getColor(R.color.base_divider));
            metEditText.setHintTextColor(context.getResources().getColor(R.color.font_tip_color));
        }
    }

    /**
     * 设置搜索框主题颜色
     */
    public static void setSearchThemeColor(@NonNull Context context, @NonNull final MaterialEditText metEditText, ImageView back, LinearLayout ll_search) {
        // Besides the text colours, this swaps the back icon and the rounded search bar background
        // to match the theme; back and ll_search are used without a null check, so both must be
        // non-null.
        if (IMReadApplication.darkTheme) {
            metEditText.setMetTextColor(context.getResources().getColor(R.color.font_color_dark));
            metEditText.setHintTextColor(context.getResources().getColor(R.color.font_tip_color_dark));
            back.setBackgroundResource(R.drawable.icon_toolbar_back_dark);
            ll_search.setBackgroundResource(R.drawable.shape_search_dark_edit_corners);
        } else {
            metEditText.setMetTextColor(context.getResources().getColor(R.color.font_color));
            metEditText.setHintTextColor(context.getResources().getColor(R.color.font_tip_color));
            back.setBackgroundResource(R.drawable.icon_toolbar_back_light);
            ll_search.setBackgroundResource(R.drawable.shape_search_light_edit_corners);
        }
    }

    /**
     * 添加最近浏览记录到数据库
     */
    public static void addNearBrowseData(Context context, BookDetailEntity item) {
        // A null item records nothing.
        if (item == null) return;
        NearBrowseEntity nearBrowseEntity = new NearBrowseEntity();
        if (item != null) {
            nearBrowseEntity.setType(item.getType());
            // Falls back to the brief when the name is empty, so a nameless book still shows some
            // text in the list.
            if (!TextUtils.isEmpty(item.getBook_name())) {
                nearBrowseEntity.setInfo(item.getBook_name());
            } else {
                nearBrowseEntity.setInfo(item.getBook_brief());
            }

            nearBrowseEntity.setBrowseId(item.getBook_id());
        }
        /** 先查再添加 **/
        DbManager db = DbManager.create(context, "bribelor.db");
        List<NearBrowseEntity> nearBrowseList = db.findAll(NearBrowseEntity.class);

        boolean isSave = true;
        for (NearBrowseEntity bean : nearBrowseList) {
            // Matching is by browse id only: a book already in the list is neither added again nor
            // moved, and each stored row needs a non-null browse id for equals to be called on it.
            if (bean.getBrowseId().equals(nearBrowseEntity.getBrowseId())) {
                isSave = false;
                break;
            }
        }
        if (isSave) {
            // Trims only when more than 20 rows exist. With 21 rows stored, the first row findAll
            // returned is deleted and the new one saved, leaving 21; with 20 rows nothing is
            // deleted and the count becomes 21.
            if (nearBrowseList.size() > 20) {
                db.delete(nearBrowseList.get(0));
            }
            db.save(nearBrowseEntity);
        }
    }

    /**
     * 添加最近浏览记录到数据库
     */
    public static void addNearBrowseData(Context context, SparkInfoEntity item) {
        // Same flow as the book overload, but the id comes from content_id and the text comes from
        // the name, or from the brief when the name is empty.
        if (item == null) return;
        NearBrowseEntity nearBrowseEntity = new NearBrowseEntity();
        if (item != null) {
            nearBrowseEntity.setType(item.getType());

            if (!TextUtils.isEmpty(item.getName())) {
                nearBrowseEntity.setInfo(item.getName());
            } else {
                nearBrowseEntity.setInfo(item.getBrief());
            }

            nearBrowseEntity.setBrowseId(item.getContent_id());
        }
        /** 先查再添加 **/
        DbManager db = DbManager.create(context, "bribelor.db");
        List<NearBrowseEntity> nearBrowseList = db.findAll(NearBrowseEntity.class);

        boolean isSave = true;
        for (NearBrowseEntity bean : nearBrowseList) {
            if (bean.getBrowseId().equals(nearBrowseEntity.getBrowseId())) {
                isSave = false;
                break;
            }
        }
        if (isSave) {
            // At most one row is removed per call, so once the table grows to 21 rows it stays at
            // 21.
            if (nearBrowseList.size() > 20) {
                db.delete(nearBrowseList.get(0));
            }
            db.save(nearBrowseEntity);
        }
    }


    /**
     * 获取屏幕常亮类型
     */
    public static int getScreenKeepType() {
        // Defaults to 5 when nothing is stored; the value is meant to be passed to
        // getScreenKeepString for display.
        return SharedPreferencesUtil.getInt("LOCK_SCREEN_TIME", 5);
    }

    /**
     * 设置常亮时间
     */
    public static void setScreenKeepType(int type) {
        SharedPreferencesUtil.putInt("LOCK_SCREEN_TIME", type);
    }

    /**
     * 获取屏幕常亮时间
     */
    public static String getScreenKeepString(int type) {
        String typeString = null;
        // -1 follows the system, 0 keeps the screen on and 10 means ten minutes; every other
        // value, including the default 5, falls to the five-minute label.
        switch (type) {
            case -1:
                typeString = "跟随系统";
                break;
            case 0:
                typeString = "保持长亮";
                break;
            case 10:
                typeString = "10分钟";
                break;
            default:
                typeString = "5分钟";
                break;
        }
        return typeString;
    }

    /**
     * 系统锁屏时间
     */
    public static void setSystemLockTime(int time) {
        SharedPreferencesUtil.putInt("SYSTEM_TIME", time);
    }

    /**
     * 系统锁屏时间
     */
    public static int getSystemLockTime() {
        // Defaults to 0 when no system lock time has been stored.
        return SharedPreferencesUtil.getInt("SYSTEM_TIME", 0);
    }

    /**
     * 设置headset
     */
    public static void setHeadset(boolean headset) {
        SharedPreferencesUtil.putBoolean("HEADSETSWITCH", headset);
    }

    /**
     * 获取headset
     */
    public static boolean getHeadset() {
        // The headset and call switches both default to true, so they read as on until set to
        // false.
        return SharedPreferencesUtil.getBoolean("HEADSETSWITCH", true);
    }

    /**
     * 设置call
     */
    public static void setCall(boolean headset) {
        // Despite the parameter name, this stores the call switch under its own CALLSWITCH key.
        SharedPreferencesUtil.putBoolean("CALLSWITCH", headset);
    }

    /**
     * 获取call
     */
    public static boolean getCall() {
        return SharedPreferencesUtil.getBoolean("CALLSWITCH", true);
    }


    /**
     * 获取是否是登录后加入书架
     */
    public static boolean getNeedAddShelf() {
        // Defaults to false until setNeedAddShelf stores a value under the same key.
        return SharedPreferencesUtil.getBoolean("is_need_add_shelf", false);
    }

    /**
     * 设置是否是登录后加入书架
     */
    public static void setNeedAddShelf(boolean is_need_add_shelf) {
        SharedPreferencesUtil.putBoolean("is_need_add_shelf", is_need_add_shelf);
    }


    /**
     * 加入书架取消 记录状态
     */
    public static void setDismissShelfDialog(boolean headset) {
        SharedPreferencesUtil.putBoolean("dissmiss_shelf_dialog", headset);
    }

    /**
     * 获取dismiss_shelf_dialog
     */
    public static boolean getDismissShelfDialog() {
        // The key is spelled dissmiss_shelf_dialog in both setter and getter; changing one
        // spelling without the other would leave the getter always returning the default false.
        return SharedPreferencesUtil.getBoolean("dissmiss_shelf_dialog", false);
    }


    /**
     * 单本书籍自动订阅状态设置
     */
    public static void saveAutoPayInfo(Context mContext, String book_id, String source_id) {
        // An empty or null book id stores nothing.
        if (TextUtils.isEmpty(book_id)) {
            return;
        }
        DbManager db = DbManager.create(mContext, "bribelor.db");
        BookAutoPayEntity entity = new BookAutoPayEntity();
        entity.setBook_id(book_id);
        entity.setSource_id(source_id);
        // The flag is always written as 1; this method never stores 0.
        entity.setIs_auto_pay(1);

        // Update-or-insert keyed on book_id, so repeated calls for the same book update its row
        // instead of adding another.
        if (db.checkDataExist(BookAutoPayEntity.class, SqlBuilder.sqlWhereWithBookId(book_id))) {
            db.update(entity, SqlBuilder.sqlWhereWithBookId(book_id));
        } else {
            db.save(entity);
        }
    }

    public static void delAutoPayInfo(Context mContext, String source_id) {
        String whereCaluse = "";
        // Splits the rows by source: "1" deletes only rows whose source_id is '1', while any other
        // value, including null or empty, deletes every row whose source_id is not '1'. For
        // example, passing "2" also clears rows of source "3".
        if (TextUtils.isEmpty(source_id) || !source_id.equals("1")) {
            whereCaluse = " source_id <> '1' ";
        } else {
            whereCaluse = " source_id = '1' ";
        }
        DbManager db = DbManager.create(mContext, "bribelor.db");
        db.deleteByWhere(BookAutoPayEntity.class, whereCaluse);
    }

    /**
     * 单本书籍自动订阅状态
     */
    public static int getAutoPayInfo(Context mContext, String book_id) {
        DbManager db = DbManager.create(mContext, "bribelor.db");
        // Returns the first matching row's flag, or 0 when no row exists, so a book that was never
        // set and a book whose row was deleted both read as 0.
        List<BookAutoPayEntity> list = db.findAllByWhere(BookAutoPayEntity.class, SqlBuilder.sqlWhereWithBookId(book_id));
        if (list != null && list.size() > 0) {
            return list.get(0).getIs_auto_pay();
        }
        return 0;
    }


    /**
     * 单本书籍是否要自动下载
     */
    public static void AutoDownLoadFreeCount(BookDetailEntity mBookMarkEntity) {
        // Does nothing unless the AUTO_DOWNLOAD preference is on; it is off by default.
        if (!SharedPreferencesUtil.getBoolean("AUTO_DOWNLOAD", false)) {
            return;
        }

        // Downloads only over Wi-Fi, asking BookApi for the book with 0 and its free chapter count
        // as arguments and a ProgressLogger as listener; no download is queued on other networks.
        if (NetworkUtils.isWifiConnected(IMReadApplication.getInstance().getContext())) {
            BookApi.getInstance().downloadBook(0,
                    mBookMarkEntity.getSource_id(), mBookMarkEntity.getBook_id(), mBookMarkEntity.getFree_chaptercount(), true,
                    new ProgressLogger());
        }
    }


    public static void addOrDelBookshelf(boolean isAdd, ArrayList<BookShelfEntity> param) {
        // Only a signed-in user with a non-empty token has the change sent to the server.
        if (IMReadApplication.userModel == null || TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            return;
        }
        // A null or empty list sends nothing.
        if (param == null || param.size() == 0) return;
        try {
            JSONArray jsonArray = new JSONArray();
            for (BookShelfEntity bookBean : param) {
                JSONObject jsobj = new JSONObject();
                // Each shelf entry becomes one object with a fixed type of 3 and its content id as
                // bookId; the chapter offset is sent as a string.
                jsobj.put("type", 3);
                jsobj.put("bookId", bookBean.getContent_id());
                jsobj.put("chapter_id", bookBean.getChapter_id());
                jsobj.put("chapter_offset", bookBean.getChapter_offset() + "");
                jsonArray.put(jsobj);
            }

            Map<String, String> params = new HashMap<String, String>();
            // The whole array is sent as one JSON string under the single form field param, and
            // isAdd picks the add or the delete endpoint.
            params.put("param", jsonArray.toString());
            Logger.i("sun-params=" + params);
            // The reply is discarded through EmptyResponseListener, so this method neither reports
            // nor retries a failed sync.
            HttpFactory.getInstance().post(null, ApiUrls.AddOrDelShelfUrl(isAdd), 0, params, ApiUrls.getMapHeaders(null), new EmptyResponseListener());
        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and nothing is sent.
            e.printStackTrace();
        }
    }

    /**
     * {上传书签接口}
     */
    public static void addOrDelBookMark(boolean isAdd, BookMarkEntity bookMarkEntity) {
        if (IMReadApplication.userModel == null || TextUtils.isEmpty(IMReadApplication.userModel.getToken()) || bookMarkEntity == null) {
            /** 未登入不给记录 **/
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Builds the form fields from the bookmark; the chapter index comes from the play order,
        // numeric values are sent as strings, and isAdd picks the add or the delete endpoint.
        params.put("book_id", bookMarkEntity.getContent_id());
        params.put("name", bookMarkEntity.getName());
        params.put("chapter_id", bookMarkEntity.getChapter_id());
        params.put("chapter_index", bookMarkEntity.getPlayorder() + "");
        params.put("chapter_offset", bookMarkEntity.getChapter_offset() + "");
        params.put("content", bookMarkEntity.getBrief());
        // The callback is null, so the reply is not handled here.
        HttpFactory.getInstance().post(null, ApiUrls.AddOrDelBookMarkUrl(isAdd), 0, params, ApiUrls.getMapHeaders(null), null);
    }

    /**
     * 同步阅读记录
     */
    public static void upLoadReadLog() {
        // Runs the upload on a new thread so the database read in ReadLogUploader stays off the
        // caller's thread; each call starts a separate thread.
        Thread thread = new Thread(new ReadLogUploader());
        thread.start();
    }

    /**
     * 章节在该书目录表中不存在时保存该章节
     *
     * @param catalog_id
     * @param book_id
     */
    public static synchronized void unLockCatalog(String catalog_id, String book_id) {
        // The method is synchronized on ClientUtils, so two concurrent callers cannot both find
        // the chapter missing and both insert it.
        Logger.e("unLockCatalog catalog_id:%s,book_id:%s", catalog_id, book_id);
        DbManager db = DbManager.create(IMReadApplication.getInstance().getContext(), "bribelor.db");
        // Each book has its own catalog table, named by SqlBuilder from the book id.
        String table_name = SqlBuilder.getCatalogTable(book_id);
        String where = SqlBuilder.sqlWhereWithCatalogId(catalog_id);

        // Only the chapter id is set on the row that gets saved.
        CatalogEntity catalogEntity = new CatalogEntity();
        catalogEntity.setCid(catalog_id);
        // Inserts only when no row matches the chapter id, so unlocking the same chapter
        // repeatedly leaves a single row.
        if (db.checkDataCountWithTableName(CatalogEntity.class, table_name, where) <= 0) {
            Logger.e("unLockCatalog catalog_id:%s,book_id:%s", catalog_id, book_id);
            db.saveWithTableName(catalogEntity, table_name);
        }
    }

    /**
     * 请求书籍章节目录，结果交给回调处理
     *
     * @param book_id
     * @param chapter_max_count 为0时请求1000章
     */
    public static void unLockBook(String book_id, int chapter_max_count) {
        String url = "";
        // Requests page 1 in ascending order; a max count of 0 becomes 1000, and any other value
        // is used as given.
        url = ApiUrls.BookChaptersUrl(book_id, 1, chapter_max_count == 0 ? 1000 : chapter_max_count, "asc");
        // CatalogChapterSaver, built with the book id, handles the reply.
        HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null), new CatalogChapterSaver(book_id));
    }

    public static ArticleEntity getArticleRecommendEntity(ContentEntity album) {
        ArticleEntity recommend = new ArticleEntity();
        recommend.setType(album.getType());
        recommend.setSource_id(album.getSource_id());
        recommend.setContent_id(album.getContent_id());
        recommend.setName(album.getName());
        recommend.setBrief(album.getBrief());
        recommend.setImage_url(album.getImage_url());
        // Every other field is copied one to one; the content's status becomes the article's
        // review status.
        recommend.setReview_status(album.getStatus());
        recommend.setReview_num(album.getReview_num());

        return recommend;
    }

    public static ContentEntity getContentEntity(ArticleEntity album) {
        ContentEntity content = new ContentEntity();
        content.setType(album.getType());
        content.setSource_id(album.getSource_id());
        content.setContent_id(album.getContent_id());
        content.setName(album.getName());
        content.setBrief(album.getBrief());
        content.setImage_url(album.getImage_url());
        // Unlike the forward conversion, this copies the article's review status into the
        // content's review status field.
        content.setReview_status(album.getReview_status());
        content.setReview_num(album.getReview_num());

        return content;
    }

    /**
     * Content id becomes book id, brief becomes book brief, chapter id and offset become the
     * current reading position, count becomes chapter count, and image url becomes the big cover
     * logo.
     */
    public static BookDetailEntity getBookDetailEntity(BookMarkEntity bookMarkEntity) {
        BookDetailEntity bookDetailEntity = new BookDetailEntity();
        bookDetailEntity.setSource_id(bookMarkEntity.getSource_id());
        bookDetailEntity.setSource_bid(bookMarkEntity.getSource_bid());
        bookDetailEntity.setAuthor(bookMarkEntity.getAuthor());
        bookDetailEntity.setBook_brief(bookMarkEntity.getBrief());
        bookDetailEntity.setCurrent_chapter_id(bookMarkEntity.getChapter_id());
        bookDetailEntity.setBook_id(bookMarkEntity.getContent_id());
        bookDetailEntity.setCurrent_chapter_offest(bookMarkEntity.getChapter_offset());
        bookDetailEntity.setCharge_mode(bookMarkEntity.getCharge_mode());
        bookDetailEntity.setChapter_count(bookMarkEntity.getCount());
        bookDetailEntity.setBig_coverlogo(bookMarkEntity.getImage_url());
        bookDetailEntity.setBook_name(bookMarkEntity.getName());
        bookDetailEntity.setPrice(bookMarkEntity.getPrice());
        bookDetailEntity.setFree_chaptercount(bookMarkEntity.getFree_chaptercount());
        bookDetailEntity.setReview_status(bookMarkEntity.getReview_status());
        return bookDetailEntity;
    }

    /**
     * Same field mapping as the bookmark overload, applied to a read record.
     */
    public static BookDetailEntity getBookDetailEntity(BookReadEntity bookMarkEntity) {
        BookDetailEntity bookDetailEntity = new BookDetailEntity();
        bookDetailEntity.setSource_id(bookMarkEntity.getSource_id());
        bookDetailEntity.setSource_bid(bookMarkEntity.getSource_bid());
        bookDetailEntity.setAuthor(bookMarkEntity.getAuthor());
        bookDetailEntity.setBook_brief(bookMarkEntity.getBrief());
        bookDetailEntity.setCurrent_chapter_id(bookMarkEntity.getChapter_id());
        bookDetailEntity.setBook_id(bookMarkEntity.getContent_id());
        bookDetailEntity.setCurrent_chapter_offest(bookMarkEntity.getChapter_offset());
        bookDetailEntity.setCharge_mode(bookMarkEntity.getCharge_mode());
        bookDetailEntity.setChapter_count(bookMarkEntity.getCount());
        bookDetailEntity.setBig_coverlogo(bookMarkEntity.getImage_url());
        bookDetailEntity.setBook_name(bookMarkEntity.getName());
        bookDetailEntity.setPrice(bookMarkEntity.getPrice());
        bookDetailEntity.setFree_chaptercount(bookMarkEntity.getFree_chaptercount());
        bookDetailEntity.setReview_status(bookMarkEntity.getReview_status());
        return bookDetailEntity;
    }

    public static BookDetailEntity getBookDetailEntity(ContentEntity content) {
        BookDetailEntity bookDetailEntity = new BookDetailEntity();
        bookDetailEntity.setSource_id(content.getSource_id());
        bookDetailEntity.setSource_bid(content.getSource_bid());
        bookDetailEntity.setAuthor(content.getAuthor());
        bookDetailEntity.setBook_brief(content.getBrief());
        bookDetailEntity.setCurrent_chapter_id(content.getChapter_id());
        bookDetailEntity.setBook_id(content.getContent_id());
        bookDetailEntity.setCurrent_chapter_offest(content.getChapter_offset());
        bookDetailEntity.setCharge_mode(content.getCharge_mode());
        bookDetailEntity.setChapter_count(content.getCount());
        bookDetailEntity.setBig_coverlogo(content.getImage_url());
        bookDetailEntity.setBook_name(content.getName());
        // The price is parsed from text with StringUtils.parseDouble here; the other overloads
        // pass the price straight through.
        bookDetailEntity.setPrice(StringUtils.parseDouble(content.getPrice()));
        bookDetailEntity.setFree_chaptercount(content.getFree_chaptercount());
        bookDetailEntity.setReview_status(content.getReview_status());
        return bookDetailEntity;
    }

    public static BookDetailEntity getBookDetailEntity(BookShelfEntity bookShelfEntity) {
        BookDetailEntity bookDetailEntity = new BookDetailEntity();
        bookDetailEntity.setSource_id(bookShelfEntity.getSource_id());
        bookDetailEntity.setSource_bid(bookShelfEntity.getSource_bid());
        bookDetailEntity.setAuthor(bookShelfEntity.getAuthor());
        bookDetailEntity.setBook_brief(bookShelfEntity.getBrief());
        bookDetailEntity.setCurrent_chapter_id(bookShelfEntity.getChapter_id());
        bookDetailEntity.setBook_id(bookShelfEntity.getContent_id());
        bookDetailEntity.setCurrent_chapter_offest(bookShelfEntity.getChapter_offset());
        bookDetailEntity.setCharge_mode(bookShelfEntity.getCharge_mode());
        bookDetailEntity.setChapter_count(bookShelfEntity.getCount());
        bookDetailEntity.setBig_coverlogo(bookShelfEntity.getImage_url());
        bookDetailEntity.setBook_name(bookShelfEntity.getName());
        bookDetailEntity.setPrice(bookShelfEntity.getPrice());
        bookDetailEntity.setFree_chaptercount(bookShelfEntity.getFree_chaptercount());
        bookDetailEntity.setReview_status(bookShelfEntity.getReview_status());
        return bookDetailEntity;
    }

    public static ContentEntity getADEntity(String data, String book_id) {
        ContentEntity contentEntity = null;
        // Returns null unless the link uses the custom scheme checked here, compared
        // case-insensitively after trimming.
        String scheme = Uri.parse(data).getScheme();
        if (scheme != null && scheme.trim().equalsIgnoreCase("imread")) {

            // Each query parameter is read from a fresh parse of the same link; a missing
            // parameter yields null.
            String type = Uri.parse(data).getQueryParameter("type");
            String content_id = Uri.parse(data).getQueryParameter("content_id");
            String redirect_url = Uri.parse(data).getQueryParameter("redirect_url");
            String name = Uri.parse(data).getQueryParameter("name");
            String packgeName = Uri.parse(data).getQueryParameter("packgeName");
            String source_adId = Uri.parse(data).getQueryParameter("source_adId");
            String mainActivity = Uri.parse(data).getQueryParameter("mainActivity");
            String show_class = Uri.parse(data).getQueryParameter("show_class");
            String relation_id = Uri.parse(data).getQueryParameter("relation_id");
            if (!TextUtils.isEmpty(redirect_url)) {
                // redirect_url is URL-decoded first, then passed through Base64Utils.decode, in that
                // order.
                String temp = URLDecoder.decode(redirect_url);
                redirect_url = new String(Base64Utils.decode(temp));
            }

            // An entity is built only when type, content id and the caller's book id are all
            // non-empty; otherwise the method returns null even for a link with a valid scheme.
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(content_id) && !TextUtils.isEmpty(book_id)) {
                contentEntity = new ContentEntity();
                contentEntity.setContent_id(content_id);
                contentEntity.setType(StringUtils.parseInt(type));
                contentEntity.setRedirect_url(redirect_url);
                contentEntity.setName(name);
                contentEntity.setPackgeName(packgeName);
                contentEntity.setSource_adId(source_adId);
                contentEntity.setMainActivity(mainActivity);
                contentEntity.setAd_book_id(book_id);

                // show_class is parsed only when present and is otherwise left at the entity's
                // default.
                if (!TextUtils.isEmpty(show_class))
                    contentEntity.setShow_class(StringUtils.parseInt(show_class));
                contentEntity.setRelation_id(relation_id);
            }
        }
        return contentEntity;

    }

    /**
     * {清空缓存}
     */
    public static void clearMemory() {
        // Asks the runtime to run garbage collection and pending finalizers; both are only
        // requests, and any exception is ignored.
        try {
            System.gc();
            System.runFinalization();
        } catch (Exception e) {
        }
    }


    public static void statisticalAD(final String type, final ContentEntity bean) {
        // Reports only when the relation id is non-empty and not "0", the event type is non-empty
        // and the show class is non-zero; otherwise nothing is sent.
        if (!TextUtils.isEmpty(bean.getRelation_id()) && !bean.getRelation_id().equals("0") && !TextUtils.isEmpty(type) && bean.getShow_class() != 0) {
            String book_id = bean.getContent_id();
            // Prefers the ad's book id and falls back to the content id when it is empty.
            if (!TextUtils.isEmpty(bean.getAd_book_id())) {
                book_id = bean.getAd_book_id();
            }
            // The reply goes to a LoggingCallback.
            HttpFactory.getInstance().get(null, ApiUrls.StatisticalADUrl(bean.getRelation_id(), type, bean.getShow_class() + "", book_id), 0, null, ApiUrls.getMapHeaders(null), new LoggingCallback());
        }
    }

    public static void deleteAllFiles(File root) {
        // Removes everything under root but keeps root itself; listFiles returns null for a
        // missing or non-directory root, and then nothing happens.
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹

                    // A subdirectory is emptied before it is deleted, since File.delete fails on a
                    // non-empty directory; any exception is ignored.
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {


                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        // For a plain file, the recursive call finds no children and returns, and
                        // then the file itself is deleted.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }

    public static Drawable getCheckBoxDrawable(Context context) {
        // The pressed state uses the same selected drawable in both themes; only the normal state
        // switches to a dark variant.
        VectorDrawableCompat normal = VectorDrawableCompat.create(context.getResources(), R.drawable.read_hobby_unselector, null);
        VectorDrawableCompat pressed = VectorDrawableCompat.create(context.getResources(), R.drawable.read_hobby_selector, null);
        return ReaderThemeUtils.getSelecter(IMReadApplication.darkTheme
                ? VectorDrawableCompat.create(context.getResources(), R.drawable.read_hobby_unselector_dark, null)
                : normal, pressed);
    }


    public static void initGrad(Activity context, JSONArray jSONArray, GrowthListener callback) {
        // A null or empty array skips all dialogs and tells the callback right away that growth
        // display is over, if a callback was given.
        if (jSONArray != null && jSONArray.length() > 0) {
            String title = "";
            ArrayList<AchieveEntity> mAchieveEntityArrayList = JsonParser.getInstance().paserArrayObject(jSONArray, AchieveEntity.class);
            // With more than one entry, a type 1 entry sets the title that later type 2 entries
            // show in their upgrade dialogs. A type 2 entry met before any type 1 entry gets an
            // empty title, and other types are skipped.
            if (mAchieveEntityArrayList.size() > 1) {
                for (int i = 0; i < mAchieveEntityArrayList.size(); i++) {
                    switch (mAchieveEntityArrayList.get(i).getType()) {
                        case 1:
                            title = mAchieveEntityArrayList.get(i).getContent();
                            break;
                        case 2:
                            DialogUtils.showUpgrowDialogandEvery(context, title, mAchieveEntityArrayList.get(i).getContent(), mAchieveEntityArrayList.get(i).getGrade_name(), mAchieveEntityArrayList.get(i).getImage_url(), callback);
                            break;
                    }
                }
            } else {
                // With exactly one entry, only its content is shown in a toast view, whatever its
                // type.
                DialogUtils.showToastView(context, mAchieveEntityArrayList.get(0).getContent(), callback);
            }
        } else {
            if (callback != null) callback.growthOver();
        }
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copy(String text, Context context) {
        // Replaces the current primary clip with a plain-text clip that has no label.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
    }
}
