/*
 * Builds the request addresses the client calls. Most methods join the fixed service root
 * URL_SERVICE to an endpoint path and add query parameters taken from their arguments. A few
 * web-page addresses use a separate host, and most of those append a night flag when
 * IMReadApplication.darkTheme is set. Nothing is cached, so each call reads the mutable defaults,
 * the dark-theme flag and the stored reading preference as they are at that moment. getMapHeaders
 * is the only member that returns headers instead of a URL string.
 */
package info.bribelor.client.util;

import android.text.TextUtils;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Description: 全局Constants
 */
public final class ApiUrls {

    /**
     * These paging defaults are public and not final, and NearreaderUrl reads them each time it
     * builds its URL. Assigning new values elsewhere therefore changes every later URL it returns.
     */
    public static int DEFAULT_PAGE_NUMBER = 1;
    public static int DEFAULT_CONTENTS_SIZE = 20;
    /**
     * This value is compared against checkcode in MiguOrder, where a checkcode equal to it leaves
     * out the firmnum parameter. It is not final, so reassigning it moves that cut-off.
     */
    public static int DEFAULT_FIRM_NUM = 0;

    /**
     * Creates a new CommonHeaderProvider on every call and returns what it builds from the given
     * map, so no provider state carries over between calls.
     */
    public static Map<String, String> getMapHeaders(Map<String, String> maps) {
        return new CommonHeaderProvider().getMapCommonHeaders(maps);
    }

    // -----------------其他-------------------
    public static final String upToken() {
        // URL_SERVICE is read only when the method runs, after class initialisation, so its
        // declaration lower in the class does not affect the result.
        return URL_SERVICE + "upToken";
    }

    // -----------------服务域名------------------------
    private static final String URL_SERVICE = "https://api.reader.example/news/v4/";

    // -----------------其他-------------------
    public static final String me() {
        return URL_SERVICE + "me";
    }

    public static String ReadPerference() {
        return URL_SERVICE + "readperference/update";
    }

    // 获取频道信息URL
    public static String PageConfigUrl() {
        return URL_SERVICE + "api/read/config";
    }

    // 书架同步URL
    public static String BookShelfSynchronousUrl() {
        return URL_SERVICE + "shelf/update";
    }


    // 最近阅读同步接口URL
    public static String NearreaderUrl() {
        // With unchanged defaults this asks for pages=1&contents=20. NearReadUrl hits the same
        // path with values chosen by the caller.
        return URL_SERVICE + "me/recentReading?pages=" + DEFAULT_PAGE_NUMBER + "&contents=" + DEFAULT_CONTENTS_SIZE;
    }


    // 阅读日志上传URL
    public static String ReadLogUpload() {
        // The address is written as a full literal instead of URL_SERVICE plus a path, so changing
        // URL_SERVICE does not move this endpoint.
        String url = "https://api.reader.example/news/v4/upload/log";
        return url;
    }


    /**
     * 获取版本信息
     *
     * @return
     */
    public static String CheckVersionUrl() {
        return URL_SERVICE + "api/upgrade/download?app_id=1&os=1&type=check";
    }


    public static String SplashUrl() {//http请求接口
        return URL_SERVICE + "welcome/v1";
    }

    /***************************************** 搜索模块start ***************************************************/

    /**
     * 搜索功能
     *
     * @param
     * @return
     */
    public static String SearchUrl(String searchString, int pages) {
        // Only the keyword is URL-encoded, using the one-argument URLEncoder.encode and so the
        // platform default charset. pages and the four fixed flags are appended as plain numbers.
        // For example, searchString "a b" with pages 2 gives
        // book/search?kw=a+b&pages=2&ot=1&it=1&st=6&ssr=0 after the root.
        return URL_SERVICE + "book/search?kw=" + URLEncoder.encode(searchString)
                + "&pages=" + pages
                + "&ot=" + 1 // 书本
                + "&it=" + 1 // 搜索字段
                + "&st=" + 6 // 关键字返回
                + "&ssr=" + 0; // 是否开启结果返回 填0
    }

    /**
     * 作者搜索功能
     *
     * @param
     * @return
     */
    public static String AuthorListUrl(String binderID, int pages, int contents) {// 作者搜索
        // binderID goes out as author_name and is appended as given, with no encoding.
        return URL_SERVICE + "book/list?author_name=" + binderID + "&pages=" + pages + "&contents=" + contents;
    }


    /***************************************** 搜索模块end ***************************************************/

    /***************************************** 书籍模块start ***************************************************/

    /**
     * 书籍分类热词URL
     *
     * @param categoryid
     * @param category_page
     * @param category_item
     * @return
     */

    public static String CategoryUrl(String categoryid,
                                     int category_page, int category_item, String spm, String scm) {
        // Argument order and query order differ: category_item fills contents and category_page
        // fills pages.
        return URL_SERVICE + "category/content?category_id=" + categoryid +
                "&contents=" + category_item + "&pages="
                + category_page + "&spm=" + spm + "&scm=" + scm;
    }

    public static String BookDetailUrl(String bookId, String spm, String scm) {
        return URL_SERVICE + "book/introduce?bid=" + bookId + "&spm=" + spm + "&scm=" + scm;
    }

    /**
     * 书籍详情推荐
     *
     * @param bookid
     * @return
     */
    public static String BookIntercutADlUrl(String bookid, int currentPage, int pagesize, String odertype) {
        if (!odertype.equals("asc") && !odertype.equals("desc"))
            new RuntimeException("the order type must 'asc' or 'desc' ");
        // currentPage and pagesize become page and page_size, and vt is always 9.
        return URL_SERVICE + "book/intercut/list?bid=" + bookid +
                "&page=" + currentPage + "&page_size=" + pagesize
                + "&order_type=" + odertype
                + "&vt=9";
    }

    /**
     * 书籍详情呼吸广告图
     *
     * @param
     * @return
     */
    public static String BookBreathADlUrl(String bookid) {
        return URL_SERVICE + "book/breathe?bid=" + bookid;
    }

    /**
     * 书籍章节列表
     *
     * @param bookid
     * @return
     */
    public static String BookChaptersUrl(String bookid, int currentPage, int pagesize, String odertype) {
        if (!odertype.equals("asc") && !odertype.equals("desc"))
            new RuntimeException("the order type must 'asc' or 'desc' ");
        // The query has the same shape as BookIntercutADlUrl, but it targets the chapter-list
        // path.
        return URL_SERVICE + "book/chapterlist?bid=" + bookid +
                "&page=" + currentPage + "&page_size=" + pagesize
                + "&order_type=" + odertype
                + "&vt=9";
    }


    /**
     * 书籍添加删除书签
     *
     * @return
     */
    public static String AddOrDelBookMarkUrl(boolean isadd) {
        // true selects the add path and false the delete path. Neither adds a query string.
        if (isadd) {
            return URL_SERVICE + "bookMark/add";
        } else {
            return URL_SERVICE + "bookMark/deleteMark";
        }
    }

    /**
     * 书架添加删除书籍
     *
     * @return
     */
    public static String AddOrDelShelfUrl(boolean isadd) {
        // true selects the shelf add path and false the shelf delete path.
        if (isadd) {
            return URL_SERVICE + "shelf/add";
        } else {
            return URL_SERVICE + "shelf/delete";
        }
    }


    /***************************************** 书籍模块end ***************************************************/

    /***************************************** 首页模块start ***************************************************/

    /**
     * 首页面接口
     *
     * @param
     * @return
     */
    public static String PageUrl(int pageid, int pages, int contents) {
        // Arguments land by position, not by name: pages fills blocks and contents fills pages. So
        // PageUrl(3, 2, 10) yields page/content?page_id=3&blocks=2&pages=10.
        return URL_SERVICE + "page/content?page_id=" + pageid + "&blocks=" + pages + "&pages=" + contents;
    }


    /**
     * 首页块接口
     *
     * @param
     * @return
     */
    public static String ContentUrl(int dominianid, int pageid, int contents, int pages, String spm, String scm) {
        // dominianid becomes block_id. All six values are appended unencoded in the order written.
        return URL_SERVICE + "block/content?block_id=" + dominianid + "&page_id=" + pageid + "&contents=" +
                contents + "&pages=" + pages + "&spm=" + spm + "&scm=" + scm;
    }


    /**
     * 首页分组接口
     *
     * @param
     * @return
     */
    public static String GroupUrl(int blockid) {
        // Reads the stored READ_PREFERENCES value on every call, passing "1" to
        // SharedPreferencesUtil as the default, and sends the result as config_id.
        return URL_SERVICE + "group/page?group_id=" + blockid + "&config_id=" +
                SharedPreferencesUtil.getString("READ_PREFERENCES", "1");
    }

    /**
     * 书架内容接口
     *
     * @param
     * @return
     */
    public static String BookShelfUrl(int pages, int dominaid, int pageid) {
        // Slots follow position, not names: pages becomes block_id, dominaid becomes contents and
        // pageid becomes pages. So BookShelfUrl(5, 20, 1) gives
        // block/content?block_id=5&contents=20&pages=1, followed by config_id read the same way as
        // in GroupUrl.
        return URL_SERVICE + "block/content?block_id=" + pages + "&contents=" + dominaid + "&pages=" + pageid + "&config_id=" + SharedPreferencesUtil.getString("READ_PREFERENCES", "1");
    }


    /**
     * 统计页面的广告
     *
     * @param intercut_id 广告id
     * @param show_class  类型
     * @param event       打开还是点击
     * @param book_id
     * @return
     */
    public static String StatisticalADUrl(String intercut_id, String event, String show_class, String
            book_id) {


        // TextUtils.isEmpty is true for null as well as "", so either leaves book_id out; any
        // other value is appended last. The signature takes event before show_class.
        if (TextUtils.isEmpty(book_id)) {
            return URL_SERVICE + "intercut/log?intercut_id=" + intercut_id +
                    "&event=" + event + "&show_class=" + show_class;
        } else {
            return URL_SERVICE + "intercut/log?intercut_id=" + intercut_id +
                    "&event=" + event + "&show_class=" + show_class + "&book_id=" + book_id;
        }
    }

    /***************************************** 首页模块end ***************************************************/

    /***************************************** 推送模块start ***************************************************/
    /**
     * 统计推送
     *
     * @return
     */
    public static final String getCheckPushUrl() {
        // The query carries a fixed post_id and takes no arguments.
        return URL_SERVICE + "postion/content?post_id=50";

    }
    /***************************************** 推送模块end ***************************************************/


    /***************************************** 阅读器模块start ***************************************************/
    /**
     * 获取书签列表
     *
     * @param bid
     * @param currpage
     * @param pages
     * @return
     */
    public static String BookMarkUrl(String bid, int currpage, int pages) {
        // currpage fills pages, and the argument named pages fills contents.
        return URL_SERVICE + "bookMark/list?book_id=" + bid + "&contents=" + pages + "&pages=" + currpage;
    }

    /**
     * 没有网络，翻页
     *
     * @param bid
     * @param chapterid
     * @param pagenum
     * @return
     */
    public static String MiguChapter(String loginname, String bid, String chapterid, int pagenum) {
        // Builds path segments from loginname, bid and chapterid in that order, then sends pagenum
        // as the auto_pay query value.
        return URL_SERVICE + "chapter/" + loginname + "/" + bid + "/" + chapterid + "/index?auto_pay=" + pagenum;
    }

    /***************************************** 阅读器模块end ***************************************************/


    /***************************************** 个人中心模块start ***************************************************/

    /**
     * 个人中心统一的获取验证URL
     *
     * @return
     */
    public static String getVerificationData() {
        return URL_SERVICE + "auth/key";
    }

    /**
     * 管理书签列表
     */
    public static String BookmarksManagementUrl(int pages, int contents) {
        return URL_SERVICE + "bookMark/list?pages=" + pages + "&contents=" + contents;
    }


    /**
     * 已经购买的列表
     *
     * @return
     */
    public static String BoughtBookListUrl(int pages, int contents) {
        return URL_SERVICE + "purchased/list?pages=" + pages + "&contents=" + contents;
    }

    /**
     * 书单评论
     *
     * @return
     */
    public static final String getCommentsList(String content_id, int pages, int contents, int type, String sortname) {
        // sortname is sent as the id parameter, and type is passed through unchanged.
        return URL_SERVICE + "review/list?content_id=" + content_id + "&pages=" + pages + "&contents=" + contents + "&type=" + type + "&id=" + sortname;
    }

    /**
     * 删除书单评论
     *
     * @return
     */
    public static final String getDelComments() {
        return URL_SERVICE + "review/delete";
    }

    /**
     * 添加删除赞书单评论
     *
     * @return
     */
    public static final String getZan(boolean iszan) {
        // true selects the like-add path and false the like-delete path.
        if (iszan) {
            return URL_SERVICE + "review/like/add";
        } else {
            return URL_SERVICE + "review/like/delete";
        }
    }


    /**
     * 提交评论
     *
     * @return
     */

    public static final String getPostCommentsUrl() {
        return URL_SERVICE + "review/add ";
    }

    /**
     * 举报评论
     *
     * @return
     */
    public static final String getReport() {
        return URL_SERVICE + "review/report ";
    }

    public static final String getNoticeUrl(int pages, int contents) {
        return URL_SERVICE + "news/notice/list?pages=" + pages + "&contents=" + contents;
    }

    public static final String getNoticeMsgUrl(int pages, int contents) {
        return URL_SERVICE + "news/praise/list?pages=" + pages + "&contents=" + contents;
    }

    public static final String getDelNotice() {
        return URL_SERVICE + "news/notice/delete";
    }

    public static final String getSignIn() {
        // Uses its own host instead of URL_SERVICE, and appends ?night=true when
        // IMReadApplication.darkTheme is set at call time.
        return IMReadApplication.darkTheme ? "http://m.reader.example/sign" + "?night=true" : "http://m.reader.example/sign";
    }

    public static final String getSpringAds() {
        return URL_SERVICE + "acitivity/prize?activity_id=2&sign=1";
    }

    public static final String getAchieveJifen() {
        // Follows the same dark-theme rule as getSignIn: the flag is added only when darkTheme is
        // true.
        return IMReadApplication.darkTheme ? "http://m.reader.example/growth/list.html" + "?night=true" :
                "http://m.reader.example/growth/list.html";
    }

    public static final String getDuihuan() {
        // Uses the same host-and-night-flag pattern as getSignIn.
        return IMReadApplication.darkTheme ? "http://m.reader.example/xh/xh/list.html" + "?night=true" :
                "http://m.reader.example/xh/xh/list.html";
    }

    public static final String getNoPrompt() {

        return URL_SERVICE + "news/praise/prompt";
    }

    public static final String getShareAchieve() {

        return URL_SERVICE + "auth/share";
    }

    /**
     * 话费充值分成倍率查询
     *
     * @param orderno
     * @return
     */
    public static String PayPhoneListUrl(String orderno) {
        return URL_SERVICE + "auth/balance/list?orderno=" + orderno;
    }

    /**
     * 爱读投票支付校验
     *
     * @return
     */
    public static String PayAidouVer() {
        return URL_SERVICE + "pay/impay/verify";
    }

    /**
     * 爱读投票重新获取验证码
     *
     * @return
     */
    public static String PayAidouVerAgain() {
        return URL_SERVICE + "pay/impay/yzm";
    }

    /**
     * 爱读投票正在支付中校验
     *
     * @return
     */
    public static String PayAidouCheck() {
        return URL_SERVICE + "pay/impay/check";
    }

    public static String CHECK_ORDER() {
        // Returns the same path as PayAidouCheck.
        return URL_SERVICE + "pay/impay/check";
    }

    public static String ADD_ORDER() {
        // Returns the same "pay" endpoint as PayZfbUrl and PayPhoneVerialfy.
        return URL_SERVICE + "pay";
    }

    public static String Aggrement_url() {
        // The page address switches on IMReadApplication.darkTheme exactly as getSignIn does.
        return IMReadApplication.darkTheme ? "http://m.reader.example/xh/xh_c/compact_xh.html" + "?night=true" :
                "http://m.reader.example/xh/xh_c/compact_xh.html";
    }

    public static String MiguAgreement() {
        // The same dark-theme switch applies here, read at call time.
        return IMReadApplication.darkTheme ? "http://m.reader.example/iframe/compact-sigle.html" + "?night=true" :
                "http://m.reader.example/iframe/compact-sigle.html";
    }

    public static String NearReadUrl(int pages, int contents) {
        return URL_SERVICE + "me/recentReading?pages=" + pages + "&contents=" + contents;
    }

    public static String ReadHistoryDel() {
        return URL_SERVICE + "me/recentReading/delete";
    }

    public static String PARTICULAR(int pages) {
        // contents is the literal 20, not DEFAULT_CONTENTS_SIZE, so changing that default has no
        // effect here.
        return URL_SERVICE + "me/particulars?pages=" + pages + "&contents=" + 20;
    }

    public static String SparkTaskCenterUrl() {

        return URL_SERVICE + "me/sign/page";
    }

    public static String getTaskUrl() {

        return URL_SERVICE + "me/task/list";
    }

    public static String SparkTaskCenter_SignUrl() {

        return URL_SERVICE + "me/sign";
    }

    /**
     * 意见反馈
     *
     * @return
     */
    public static String FeedBaceUrl() {
        return URL_SERVICE + "person/advice";
    }

    public static String MiguLoginUrl() {
        return URL_SERVICE + "auth/login/bind/sso";
    }

    public static String MiguBind() {
        return URL_SERVICE + "migu/check/bind";
    }

    public static String MiguQuit() {
        return URL_SERVICE + "migu/logout";
    }

    public static String MiguBindYzm() {
        return URL_SERVICE + "migu/get/bind/yzm";
    }

    public static String MiguSms(String phone, String backUrl, CMIntentInfoEntity CMIntentInfoEntity, String userID) {
        // Only backUrl is URL-encoded. phone goes in as smsContent and userID as cm. The book and
        // chapter ids come from the entity, so a null entity throws NullPointerException.
        return URL_SERVICE + "migu/login/sms?smsContent=" +
                phone + "&cm=" + userID + "&redirectUrl=" + URLEncoder.encode(backUrl) + "&bookId=" + CMIntentInfoEntity.getBookid() + "&chapterId=" + CMIntentInfoEntity.getChapterid();
    }

    public static String MiguCode() {
        return URL_SERVICE + "migu/code";
    }

    public static String MiguPayBookInfo() {
        return URL_SERVICE + "order/log";
    }

    public static String MyTagUrl() {
        return URL_SERVICE + "me/label/list";
    }

    public static String AddMyTagUrl() {
        return URL_SERVICE + "me/label/add";
    }

    public static String DeteteMyTagUrl() {
        return URL_SERVICE + "me/label/delete";
    }

    public static String MiguInitBind() {
        return URL_SERVICE + "migu/get/bind";
    }

    public static String MiguUnBind() {
        return URL_SERVICE + "migu/mobile/unbind";
    }

    public static String MyAchieveHelpUrl() {
        // Unlike the neighbouring page URLs, this one never adds a night flag.
        return "http://m.reader.example/growth/detail.html";
    }

    public static String MyAchievementUrl(String userid) {
        // The trailing number is whole days since the Unix epoch, computed by integer division.
        // For example, 1,000,000,000 ms becomes 1,000,000 s, then 16,666 min, then 277 h, then 11,
        // so the URL changes once a day. Because a query already exists, dark theme adds
        // &night=true.
        String usid = "http://m.reader.example/growth/readHistory.html?user_id=" + userid + "&referer=2&" + System.currentTimeMillis() / 1000 / 60 / 60 / 24;
        return IMReadApplication.darkTheme ? usid + "&night=true" :
                usid;
    }

    /***************************************** 个人中心模块end ***************************************************/


    /***************************************** SingleSpark模块start ***************************************************/
    public static String getSearchBribeLorUrl(String searchString, int pagenumber, int order) {
        // searchString is appended without encoding, unlike in SearchUrl, and order is sent as
        // type.
        return URL_SERVICE + "api/page/search?kw=" + searchString
                + "&pages=" + pagenumber
                + "&type=" + order;
    }

    public static String getSparkArticleContent(String contentid) {
        return URL_SERVICE + "api/info?content_id=" + contentid;
    }

    public static String getSparkExpertContent(String id) {
        return URL_SERVICE + "api/expert/info?id=" + id;
    }

    /**
     * 获取专家相关的文章或者信息
     *
     * @param id
     * @param pages
     * @param contents
     * @return
     */
    public static String getSparkExpertArticleOrInfo(String id, boolean isArt, int pages, int contents) {
        // isArt true sends type=2 and false sends type=1. As in PageUrl, pages fills blocks and
        // contents fills pages.
        return URL_SERVICE + "api/expert/relevant?id=" + id
                + "&type=" + (isArt ? 2 : 1)
                + "&blocks=" + pages
                + "&pages=" + contents;

    }

    /**
     * 一朵自定义专题页获取URL
     *
     * @param pageid
     * @param pages
     * @param contents
     * @return
     */
    public static String SparkPageUrl(int pageid, int pages, int contents) {
        // Uses the same argument-to-slot mapping as PageUrl, on the api/page path.
        return URL_SERVICE + "api/page/content?page_id=" + pageid + "&blocks=" + pages + "&pages=" + contents;
    }

    /**
     * 一朵自定义分组页获取URL
     *
     * @param pageid
     * @return
     */
    public static String SparkGroupUrl(int pageid) {
        return URL_SERVICE + "api/group/content?id=" + pageid;
    }
    /***************************************** SingleSpark模块end ***************************************************/

    /***************************************** 精选集模块start ***************************************************/

    /**
     * 获取精选集列表
     *
     * @param sheetid 精选集id
     * @param pages
     * @param contents
     * @return
     */
    public static String BookListUrl(String sheetid, int pages, int contents, String spm, String scm) {
        // contents is placed before pages in the query, the reverse of the argument order.
        return URL_SERVICE + "bookSheet/list?sheet_id=" + sheetid + "&contents=" + contents + "&pages=" + pages + "&spm=" + spm + "&scm=" + scm;
    }

    /**
     * 添加删除精选集收藏
     *
     * @param isadd true add 反之删除
     * @return
     */
    public static String BookListCollUrl(boolean isadd) {

        // true selects the collection add path and false the delete path.
        if (isadd) {
            return URL_SERVICE + "bookSheet/collection/add";
        } else {
            return URL_SERVICE + "bookSheet/collection/delete";
        }
    }

    /**
     * 获取精选集信息
     *
     * @param pages 分页
     * @param items 分页
     * @return
     */
    public static String BookCollectionListUrl(int pages, int items) {
        // items is sent as contents.
        return URL_SERVICE + "bookSheet/list/user?pages=" + pages + "&contents=" + items;
    }

    /***************************************** 精选集模块end ***************************************************/

    /***************************************** 登录注册模块start ***************************************************/

    /**
     * login Url
     *
     * @return
     */
    public static String Login_url() {
        return URL_SERVICE + "auth/login/custom";
    }

    /**
     * 注册接口
     *
     * @return
     */
    public static String Register_url() {
        return URL_SERVICE + "auth/register";
    }

    /**
     * 上传头像接口
     *
     * @return
     */
    public static String Postheadportrait_url() {
        return URL_SERVICE + "file/portraitImg";
    }

    /**
     * 重置密码接口
     *
     * @return
     */
    public static String Forgetpwd_url() {
        return URL_SERVICE + "auth/reset/password";
    }

    /**
     * 更改密码接口
     *
     * @return
     */
    public static String ChangePwdUrl() {
        return URL_SERVICE + "auth/update/password";
    }

    /**
     * 微信支付
     *
     * @return
     */
    public static String PayWeChatUrl() {
        return URL_SERVICE + "cert/pay";
    }

    /**
     * 支付宝支付
     *
     * @return
     */
    public static String PayZfbUrl() {
        // Shares its endpoint with ADD_ORDER and PayPhoneVerialfy.
        return URL_SERVICE + "pay";
    }

    /**
     * 绑定手机号Url
     *
     * @return
     */
    public static String BindPhoneUrl() {
        return URL_SERVICE + "auth/bind/update";
    }

    /**
     * 个人信息同步到服务器
     *
     * @return
     */
    public static String PersonaldataToServier() {
        return URL_SERVICE + "auth/edit/info";
    }

    /**
     * 迷笛充值验证
     *
     * @return
     */
    public static String PayPhoneVerialfy() {
        return URL_SERVICE + "pay";
    }


    /**
     * 迷笛账号注册
     *
     * @return
     */
    public static String MiguRegister(String accountname, String pwd, String pwdencode, String checkcode) {
        // Maps accountname to username, pwd to cmrepassWord, pwdencode to cmPassWordEncode and
        // checkcode to cmpicValidate, all appended as given.
        return URL_SERVICE + "migu/register?username=" + accountname + "&cmrepassWord=" + pwd +
                "&cmPassWordEncode=" + pwdencode + "&cmpicValidate=" + checkcode;
    }

    /**
     * 迷笛充值订单
     *
     * @return
     */
    public static String MiguRecharge(String number) {
        // number is sent as price.
        return URL_SERVICE + "migu/rechange?price=" + number;
    }

    /**
     * 迷笛购买订单
     *
     * @return
     */
    public static String MiguOrder(int count, CMIntentInfoEntity usercminfo, String username, int checkcode) {// 迷笛购买章节
        // When checkcode equals DEFAULT_FIRM_NUM (0 unless reassigned), firmnum is left out.
        // Otherwise firmnum is checkcode minus one, so checkcode 3 sends firmnum=2 and checkcode 1
        // sends firmnum=0. The book and chapter ids come from the entity, and username goes out as
        // cm.
        if (checkcode == DEFAULT_FIRM_NUM)
            return URL_SERVICE + "migu/orderPost?count=" + count + "&book_id=" + usercminfo.getBookid() + "&chapter_id=" + usercminfo.getChapterid() + "&cm=" + username;
        else
            return URL_SERVICE + "migu/orderPost?count=" + count + "&book_id=" + usercminfo.getBookid() + "&chapter_id=" + usercminfo.getChapterid() + "&cm=" + username + "&firmnum=" + (checkcode - 1);
    }

    /**
     * 第三方注册或登录
     *
     * @return
     */
    public static String ThirdLoginUrl() {
        return URL_SERVICE + "auth/login/sso";
    }

    /**
     * 第三方注册或绑定登录（缺省手机号）
     */
    public static String ThirdBindLoginUrl() {
        // Returns the same path as ThirdLoginUrl.
        return URL_SERVICE + "auth/login/sso";
    }

    /***************************************** 登录注册模块end ***************************************************/
}
