/*
 * Application subclass that keeps itself in a static instance and, on creation, runs a fixed
 * start-up sequence. The sequence upgrades the database, lowers Glide's memory category, refreshes
 * user info, sets up the speech engine and preferences, fetches tasks, and matches the reader
 * theme to the skin. Its public static fields are process-wide state read and written by other
 * screens, such as the current user, the task list, the page and sort modes, the dark-theme flag
 * and the splash mode.
 */
package info.bribelor.client;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.iflytek.cloud.SpeechUtility;
import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;

import info.bribelor.client.action.AppConstants;
import info.bribelor.client.bean.TaskListEntity;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.client.util.DatabaseUpdater;
import info.bribelor.client.util.UserSessionHelper;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;

public class IMReadApplication extends BaseApplication {
    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static IMReadApplication instance;
    //用户信息
    public static UserModel userModel;
    public static TaskListEntity taskList;
    public static boolean inited = false;
    public static String pageMode = "1";
    public static String sortMode = "1";
    public static boolean darkTheme;
    public static int splashMode;
    // 主界面当前的标签页: 0 资讯, 1 视频, 2 阅读
    public static int currentTab;
    // 推送的 clientid
    public static String clientId;
    public static boolean isCommentTextExpand;


    private void initComponents() {
        DatabaseUpdater.updatedDB(this); // 升级数据库
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW);

        UserSessionHelper.upUserInfo(this, null);

        //科大讯飞语音组件初始化
        SpeechUtility.createUtility(this, "appid=" + AppConstants.speechAppId);

        PreferenceUtils.getInstence();

        TaskRewardHelper.getTaskEntity(null);

        // A dark skin forces reader theme 4 and sets darkTheme; any other skin moves the reader
        // off theme 4 back to 0, so the skin and the reader theme stay in step.
        if (SkinManager.getSkinStyle(this) == SkinStyle.Dark) {
            darkTheme = true;
            if (ReaderThemeUtils.getTheme() != 4) {
                ReaderThemeUtils.setTheme(4);
            }
        } else {
            darkTheme = false;
            if (ReaderThemeUtils.getTheme() == 4) {
                ReaderThemeUtils.setTheme(0);
            }
        }
    }

    public static IMReadApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so code run during the base class start-up can already
        // reach getInstance.
        instance = this;
        super.onCreate();
        initComponents();
    }


}
