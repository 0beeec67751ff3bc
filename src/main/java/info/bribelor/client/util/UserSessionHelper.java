/*
 * Login state lives in IMReadApplication.userModel and in row 1 of the database. upUserInfo
 * installs it, saveUserDb and clearToken write row 1 and read it back, and both isLogin overloads
 * and notLoginFinsh test only its token, so userModel must be set before they are called. The
 * overlay methods share the static guidingView with AddWindowRunnable and the click listeners, and
 * each call replaces it, so only the latest overlay is held. isFastClick and checkApkIsExist stand
 * alone.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.personaldata.model.LoginResult;

import org.json.JSONObject;

/**
 * Static helpers for the signed-in user, stored as row 1 of bribelor.db and mirrored in
 * IMReadApplication.userModel. Also shows first-run guide overlays and throttles clicks.
 */
public final class UserSessionHelper {
    /**
     * Set to true by AddWindowRunnable just before an overlay is added; nothing in this class
     * reads it.
     */
    public static boolean guidingShown = false;

    /**
     * Package-visible so AddWindowRunnable can read it when its delayed run fires.
     */
    static View guidingView;

    /**
     * Time of the last accepted click in ms; it starts at 0, so the first call is accepted.
     */
    private static long lastClickTime;

    public static boolean checkApkIsExist(Context context, String packName) {
        boolean flag = false;

        // Null or empty names return false without asking the package manager; any exception
        // during the scan also leaves false.
        if (packName != null && !"".equals(packName)) {
            try {
                for (ApplicationInfo e : context.getPackageManager().getInstalledApplications(0)) {
                    if (e.packageName.equals(packName)) {
                        flag = true;
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }

        return flag;
    }

    /**
     * Logs the user out by writing an emptied model over row 1, so the reloaded
     * IMReadApplication.userModel has an empty token and isLogin returns false.
     */
    public static void clearToken(Context context) {
        DbManager dmh = DbManager.create(context, "bribelor.db");
        UserModel user = new UserModel();
        user.setToken("");
        user.setAutoDownBookShelf("");
        user.setBalance(0);
        user.setBookmark_num(0);
        user.setBooksheet_num(0);
        user.setCreate_time("");
        user.setMobile_num("");
        user.setReadHobby("");
        user.setDefaultStr("");
        user.setModify_time("");
        user.setPay_login(0);
        user.setUser_name("");
        user.setUser_id(0L);
        user.setPortraitUrl("");
        user.setUser_birthday("");
        user.setGrade_name("");
        user.setGrade_url("");
        user.setGrade_value(0);
        user.setMessage(0);
        user.setPraise_message(0);
        user.setNotice_message(0);

        dmh.update(user, "id = 1");
        // The shared model is read back from the database rather than taken from the local object.
        IMReadApplication.userModel = (UserModel) dmh.findById(1, UserModel.class);
    }

    /**
     * Returns false, meaning ignore, when less than 800 ms have passed since the last accepted
     * click; a rejected call does not move lastClickTime. With an accepted click at time t, a call
     * at t+500 returns false, and one at t+900 returns true and becomes the new t. synchronized
     * keeps concurrent callers from both passing.
     */
    public static synchronized boolean isFastClick() {
        boolean isClick = true;
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastClickTime < 800L) {
            isClick = false;
        } else {
            lastClickTime = currentTime;
        }

        return isClick;
    }

    /**
     * Throws if IMReadApplication.userModel is still null.
     */
    public static boolean isLogin() {
        // logged in when a token is stored
        return !TextUtils.isEmpty(IMReadApplication.userModel.getToken());
    }

    public static boolean isLogin(Context context) {
        boolean islogin = true;

        if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            // Logged-out callers are sent to IMreadLoginActivity. FLAG_ACTIVITY_NEW_TASK lets a
            // non-activity context start it, and CLEAR_TOP removes activities above an existing
            // login screen in its task.
            Intent intent = new Intent(context, IMreadLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            islogin = false;
        }

        return islogin;
    }

    public static void notLoginFinsh(Context context) {
        // context must be an Activity when logged out, or the cast throws ClassCastException.
        if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            ((Activity) context).finish();
        }
    }

    public static UserModel saveUserDb(Context context, JSONObject jsonObject, boolean isLogin) {
        Logger.i("kim-saveUserDb-jsonObject");
        // isNull is true both for a missing key and for a JSON null; either case keeps the current
        // model and writes nothing.
        if (jsonObject.isNull("token")) {
            ToastUtils.showToast("服务器返回异常");
            return IMReadApplication.userModel;
        }
        DbManager dmh = DbManager.create(context, "bribelor.db");
        LoginResult login = JsonParser.getInstance().paserObjcet(jsonObject, LoginResult.class);
        UserModel user = new UserModel();

        // A reply that does not parse into a LoginResult with user info is treated the same way.
        if (login == null || login.getUserInfo() == null) {
            ToastUtils.showToast("服务器返回异常");
            return IMReadApplication.userModel;
        }

        user.setBalance(TextUtils.isEmpty("" + login.getUserInfo().getBalance()) ? -1 : login.getUserInfo().getBalance());
        user.setBookmark_num(login.getUserInfo().getBookmark_num());
        user.setBooksheet_num(login.getUserInfo().getBooksheet_num());
        user.setCreate_time(login.getUserInfo().getCreate_time());
        user.setEmail("" + login.getUserInfo().getEmail());

        user.setMobile_num(login.getUserInfo().getMobile_num());
        user.setModify_time(login.getUserInfo().getModify_time());
        user.setPay_login(login.getPay_login());
        user.setPortraitUrl(login.getUserInfo().getPortraitUrl());
        // Configs are read by position: index 2 becomes the reading hobby and index 0 both
        // bookshelf settings, so a non-empty list needs at least three entries.
        if (login.getUserInfo().getConfigs().size() != 0) {
            user.setReadHobby(login.getUserInfo().getConfigs().get(2).getConfig_value());
            user.setSynchronousBookShelf(login.getUserInfo().getConfigs().get(0).getConfig_value());
            user.setAutoDownBookShelf(login.getUserInfo().getConfigs().get(0).getConfig_value());
        }
        user.setToken(login.getToken());
        user.setUser_id(login.getUserInfo().getUser_id());
        user.setUser_name(login.getUserInfo().getUser_name());
        user.setRegist_source(login.getUserInfo().getRegist_source());
        user.setUser_gender(login.getUserInfo().getUser_gender());
        user.setUser_birthday(login.getUserInfo().getUser_birthday());
        user.setGrade_name(login.getUserInfo().getGrade_name());
        user.setGrade_url(login.getUserInfo().getGrade_url());
        user.setGrade_value(login.getUserInfo().getGrade_value());
        user.setMessage(login.getUserInfo().getMessage());
        user.setPraise_message(login.getUserInfo().getPraise_message());
        user.setNotice_message(login.getUserInfo().getNotice_message());
        // With USER_LOGIN_FLAG set, row 1 is updated; otherwise the user is saved as a new record,
        // while the reload below always reads id 1.
        if (SharedPreferencesUtil.getBoolean("USER_LOGIN_FLAG", false)) {
            dmh.update(user, "id =1 ");
        } else {
            dmh.save(user);
        }
        // This reads the hobby from the new user, because the reload of the shared model comes
        // later.
        SharedPreferencesUtil.putString("READ_PREFERENCES", user.getReadHobby());
        // Only calls with isLogin true set the bookshelf request flag and broadcast
        // loginSuccessAction.
        if (isLogin) {
            SharedPreferencesUtil.putBoolean("BOOK_SHELF_REQUEST_FLAG", true);
            context.sendBroadcast(new Intent(AppConstants.loginSuccessAction));
        }
        Logger.i("kim--save-sendBroadcast");
        // The returned model is the one read back from row 1, not the object built above.
        IMReadApplication.userModel = (UserModel) dmh.findById(1, UserModel.class);
        // Compared by simple class name, so only a caller whose class is named exactly
        // CMLoginActivity sets updateFlag.
        if (context.getClass().getSimpleName().equals("CMLoginActivity")) {
            AppConstants.updateFlag = true;
        }
        return IMReadApplication.userModel;
    }

    /**
     * Shows guide overlay 1 to 6 once each. If the guide's GUIDING_* flag is already set, the
     * callback runs at once and nothing is shown. The view is inflated before that check, and a
     * skipped guide puts the previous guidingView back. Guide 1 is added after 1000 ms and the others with
     * no delay. Any other number adds the layout with its defaults.
     */
    public static void showGuiding(final Context context, final int guiding, final ClickCallback callback) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final View previousGuidingView = guidingView;
        // Devices with a navigation bar get the bar layout. Whichever layout is used must hold the
        // ids the chosen branch looks up, or findViewById returns null.
        if (AppUtils.checkDeviceHasNavigationBar(context)) {
            guidingView = LayoutInflater.from(context).inflate(R.layout.layout_bar_guiding, null);
        } else {
            guidingView = LayoutInflater.from(context).inflate(R.layout.layout_guiding, null);
        }

        long delay = 0;

        // Each guide number checks its own preference flag; this method only reads these flags and
        // never sets them.
        if (guiding == 1) {
            if (SharedPreferencesUtil.getBoolean("GUIDING_ONE", false)) {
                guidingView = previousGuidingView;
                if (callback != null) {
                    callback.onClick();
                }
                return;
            }
            guidingView.findViewById(R.id.guiding_bg).setBackgroundResource(R.mipmap.guiding1);

            delay = 1000;
        } else if (guiding == 2) {
            if (SharedPreferencesUtil.getBoolean("GUIDING_TWO", false)) {
                guidingView = previousGuidingView;
                if (callback != null) {
                    callback.onClick();
                }
                return;
            }
            // Guides 2 and 3 share the plain background and differ only in the instruction image.
            guidingView.findViewById(R.id.guiding_bg).setBackgroundResource(R.mipmap.guiding_bg);
            guidingView.findViewById(R.id.instructions_img).setBackgroundResource(R.mipmap.guiding_child2);
        } else if (guiding == 3) {
            if (SharedPreferencesUtil.getBoolean("GUIDING_THREE", false)) {
                guidingView = previousGuidingView;
                if (callback != null) {
                    callback.onClick();
                }
                return;
            }
            guidingView.findViewById(R.id.guiding_bg).setBackgroundResource(R.mipmap.guiding_bg);
            guidingView.findViewById(R.id.instructions_img).setBackgroundResource(R.mipmap.guiding_child3);
        } else if (guiding == 4) {
            if (SharedPreferencesUtil.getBoolean("GUIDING_FOUR", false)) {
                guidingView = previousGuidingView;
                if (callback != null) {
                    callback.onClick();
                }
                return;
            }
            guidingView.findViewById(R.id.guiding_bg).setBackgroundResource(R.mipmap.guiding4);
        } else if (guiding == 5) {
            if (SharedPreferencesUtil.getBoolean("GUIDING_FIVE", false)) {
                guidingView = previousGuidingView;
                if (callback != null) {
                    callback.onClick();
                }
                return;
            }
            // Guide 5 fills all three images and hides btn_img, the same look showListenTip
            // builds; guide 6 below sets only the middle image.
            guidingView.findViewById(R.id.guiding_bg).setBackgroundResource(R.mipmap.guiding_bg);
            guidingView.findViewById(R.id.img_top).setBackgroundResource(R.mipmap.guide_bottom);
            guidingView.findViewById(R.id.img_mid).setBackgroundResource(R.mipmap.guide_mid);
            guidingView.findViewById(R.id.img_bottom).setBackgroundResource(R.mipmap.guide_top);
            guidingView.findViewById(R.id.btn_img).setVisibility(View.GONE);
        } else if (guiding == 6) {
            if (SharedPreferencesUtil.getBoolean("GUIDING_SIX", false)) {
                guidingView = previousGuidingView;
                if (callback != null) {
                    callback.onClick();
                }
                return;
            }
            guidingView.findViewById(R.id.guiding_bg).setBackgroundResource(R.mipmap.guiding_bg);
            guidingView.findViewById(R.id.img_mid).setBackgroundResource(R.mipmap.guide_mid);
            guidingView.findViewById(R.id.btn_img).setVisibility(View.GONE);
        }

        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. AddWindowRunnable reads guidingView when it fires, so
        // another show call within guide 1's 1000 ms would make it add the newer view.
        new Handler().postDelayed(new AddWindowRunnable(wm), delay);
        // The listener is attached right after posting, so it is already set when a delayed view
        // appears. It receives the window manager, the guide number and the callback.
        guidingView.setOnClickListener(new GuideDismissClickListener(wm, guiding, callback));
    }

    /**
     * Unlike showGuiding, this checks no preference and adds the view at once, so the tip appears
     * on every call and guidingShown is not set.
     */
    public static void showListenTip(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (AppUtils.checkDeviceHasNavigationBar(context)) {
            guidingView = LayoutInflater.from(context).inflate(R.layout.layout_bar_guiding, null);
        } else {
            guidingView = LayoutInflater.from(context).inflate(R.layout.layout_guiding, null);
        }
        guidingView.findViewById(R.id.btn_img).setVisibility(View.GONE);
        guidingView.findViewById(R.id.guiding_bg).setBackgroundResource(R.mipmap.guiding_bg);
        guidingView.findViewById(R.id.img_top).setBackgroundResource(R.mipmap.guide_bottom);
        guidingView.findViewById(R.id.img_mid).setBackgroundResource(R.mipmap.guide_mid);
        guidingView.findViewById(R.id.img_bottom).setBackgroundResource(R.mipmap.guide_top);
        wm.addView(guidingView, AppUtils.getDefaultWindowParams());

        // GuideRemoveClickListener gets only the window manager; no guide number or callback is
        // involved.
        guidingView.setOnClickListener(new GuideRemoveClickListener(wm));
    }

    /**
     * Passing null loads row 1 and installs it only when it holds a token; otherwise a fresh empty
     * UserModel is installed, so isLogin sees no token and userModel is never left null. A given
     * model is written to row 1 and installed as the same object.
     */
    public static void upUserInfo(Context context, UserModel userModel) {
        DbManager dmh = DbManager.create(context, "bribelor.db");

        if (userModel == null) {
            userModel = (UserModel) dmh.findById(1, UserModel.class);
            if (userModel == null || TextUtils.isEmpty(userModel.getToken())) {
                IMReadApplication.userModel = new UserModel();
            } else {
                IMReadApplication.userModel = userModel;
            }
        } else {
            dmh.update(userModel, "id = 1");
            IMReadApplication.userModel = userModel;
        }
    }
}
