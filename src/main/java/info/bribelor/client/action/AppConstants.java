/*
 * Holds shared configuration as public static fields: tab titles, third-party app IDs, action name
 * strings, integer mode codes, two boolean flags and key names.
 */
package info.bribelor.client.action;

/**
 * 默认常量配置
 */

public final class AppConstants {

    /**
     * Three tab titles in display order; the array reference is final but its elements can still
     * be reassigned.
     */
    public final static String tabNames[] = {"书架", "书城", "发现"};

    public static String qqAppId = "YOUR_QQ_APP_ID";      // qq app id

    /**
     * Every action string here starts with the package name info.bribelor.client.
     */
    public static String themeChangeAction = "info.bribelor.client.update.theme.change";   //  换肤 Action

    public static String actionChangeAction = "info.bribelor.client.update.action.change";
    public static String refreshAction = "info.bribelor.client.refresh";   //  刷新 Action
    public static String collectionAction = "info.bribelor.client.collection";   //  收藏 Action
    public static String refreshDataAction = "info.bribelor.client.refresh.data";   //  数据刷新 Action
    public static String loginSuccessAction = "info.bribelor.client.login.success";   //  登录成功 Action
    public static String adsPushAction = "info.bribelor.client.broadcastrecevier_ads_push"; //广告推送 Action
    public static String zanAction = "info.bribelor.client.broadcastrecevier.zan";
    public static String commentSuccessAction = "info.bribelor.client.broadcastrecevier.pinlun.success";//评论成功
    public static String msgLoginSuccessAction = "info.bribelor.client.broadcastrecevier.msg.login.success";//消息登录成功
    public static String msgRefreshSuccessAction = "info.bribelor.client.broadcastrecevier.msg.Refresh.success";//消息刷新成功


    //频道变更 Action
    public static String channelChangeAction = "info.bribelor.client.channel.change";

    /**
     * Integer codes running from -1 for modeInvalid to 4; like the other fields here they are not
     * final, so an assignment anywhere changes them for the whole process.
     */
    public static int modeSingle = 1;
    public static int modeNone = 0;
    public static int modeDouble = 2;
    public static int modeTriple = 3;
    public static int modeQuad = 4;
    public static int modeInvalid = -1;

    public static boolean sdkFlag = false;

    public static boolean updateFlag = false;

    public static String speechAppId = "YOUR_IFLYTEK_APP_ID";  //科大讯飞开发平台AppID

    public static String rollingScreenKey = "ROLLING_SCREEN";
    public static String pageTurningKey = "PAGE_TURNING";
    public static String authorNameKey = "AUTHOR_NAME";
}
