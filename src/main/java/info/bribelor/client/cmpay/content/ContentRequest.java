package info.bribelor.client.cmpay.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixlara.corelibrary.http.OkHttpClientFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.EncryptUtil;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.utils.StringUtils;

import info.bribelor.client.bean.cm.CMBindEntity;
import info.bribelor.client.bean.cm.CMBindPayEntity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.bean.cm.CMLoginEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.util.UserSessionHelper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's client for the China Mobile (Migu) pages of ApiUrls: login, registration, the bound
 * phone, chapter orders and ticket recharge. Methods that return a value block and run on worker
 * threads; the others answer through ContentCallback.onContentRequestFinished (types listed there).
 */
public class ContentRequest {

    private final Context context;
    private final ContentCallback callback;
    private final OkHttpClient client = new OkHttpClientFactory().getOkHttpClient(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ContentRequest(Context context) {
        this(context, null);
    }

    public ContentRequest(Context context, ContentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The order of the chapter page at redirectUrl, null when the page asks for none. */
    public CMPayEntity getPayVoData(String sourceid, String redirectUrl) {
        JSONObject json = json(fetch(redirectUrl, null, 0));
        JSONObject pay = json == null ? null : json.optJSONObject("pay");
        return pay == null ? null : JsonParser.getInstance().paserObjcet(pay, CMPayEntity.class);
    }

    /** The phone bound for phone-bill payment, null when the page could not be read. */
    public CMBindEntity getBindPhone(String sourceid) {
        JSONObject success = success(json(fetch(ApiUrls.MiguInitBind(), null, 0)));
        return success == null ? null : JsonParser.getInstance().paserObjcet(success, CMBindEntity.class);
    }

    /** The binding form, null when the page could not be read. */
    public CMBindPayEntity initBindPay(String sourceid) {
        JSONObject success = success(json(fetch(ApiUrls.MiguInitBind(), null, 0)));
        return success == null ? null : JsonParser.getInstance().paserObjcet(success, CMBindPayEntity.class);
    }

    /** Sends the binding SMS code to the form's phone; a refusal is reported as type 55. */
    public boolean getBindVCode(String sourceid, CMBindPayEntity bindPayEntity) {
        Map<String, String> form = new HashMap<>();
        form.put("phone", bindPayEntity.getPhone());
        JSONObject json = json(fetch(ApiUrls.MiguBindYzm(), form, 0));
        if (ok(json)) {
            return true;
        }
        finished(55, message(json));
        return false;
    }

    /** Submits the binding form; the page's answer as it came, null when none came. */
    public String confirmBindPay(CMBindPayEntity bindPayEntity) {
        Map<String, String> form = new HashMap<>();
        form.put("phone", bindPayEntity.getPhone());
        form.put("vcode", bindPayEntity.getVcode());
        if (!TextUtils.isEmpty(bindPayEntity.getVerifyNumField())) {
            form.put(bindPayEntity.getVerifyNumField(), bindPayEntity.getVerifyNum());
        }
        return fetch(ApiUrls.MiguBind(), form, 0);
    }

    public boolean releaseBindPhone(String sourceid) {
        return ok(json(fetch(ApiUrls.MiguUnBind(), new HashMap<String, String>(), 0)));
    }

    public boolean quitCMLogin() {
        return ok(json(fetch(ApiUrls.MiguQuit(), new HashMap<String, String>(), 0)));
    }

    /**
     * Signs in to the app with the China Mobile account of phone (saved like every login);
     * type 16 when it worked.
     */
    public void BindThirdLogin(String nickName, String phone, String sourceid) {
        Map<String, String> form = new HashMap<>();
        form.put("user_identifier", phone);
        form.put("channel", sourceid);
        form.put("nick_name", nickName);
        form.put("cm", cm());
        JSONObject json = json(fetch(ApiUrls.MiguLoginUrl(), form, 0));
        if (ok(json)) {
            signedIn(16, json);
        }
    }

    /** Pays count chapters from the entity's chapter on: type 14 paid, 15 not, with the answer as a PayResult. */
    public void payChapter(CMPayEntity payEntity, int count, CMIntentInfoEntity intentInfo, int checkcode) {
        order(ApiUrls.MiguOrder(count, intentInfo, cm(), checkcode));
    }

    /** payChapter with the coins of the account; count is the number of chapters as text. */
    public void payAidouChapter(CMPayEntity payEntity, CMIntentInfoEntity intentInfo, String count) {
        order(ApiUrls.MiguOrder(StringUtils.parseInt(count), intentInfo, cm(), ApiUrls.DEFAULT_FIRM_NUM));
    }

    /** The Alipay page that recharges amount yuan of tickets, null when there is none. */
    public String chargeByZhifuBao(String amount) {
        JSONObject success = success(json(fetch(ApiUrls.MiguRecharge(amount), null, 0)));
        return success == null ? null : success.optString("url", null);
    }

    /** Fetches the registration captcha: type 22 with the Base64 image, 23 with the reason. */
    public void commonRegisterVCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = json(fetch(ApiUrls.MiguCode(), null, 0));
                if (ok(json) && success(json) != null) {
                    finished(22, success(json).optString("img_url"));
                } else {
                    finished(23, message(json));
                }
            }
        }).start();
    }

    /** Registers a Migu account: type 20 done, 21 with the reason. */
    public void commonRegister(final String userName, final String userPwd, final String vCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = json(fetch(ApiUrls.MiguRegister(userName, userPwd, EncryptUtil.md5(userPwd), vCode),
                        new HashMap<String, String>(), 0));
                finished(ok(json) ? 20 : 21, message(json));
            }
        }).start();
    }

    /**
     * Logs in on the login page (the app's login when none is given): type 10 done, 13 wrong
     * account or password, 11 otherwise.
     */
    public void loginByUserName(String sourceid, final String userName, final String userPwd, final CMLoginEntity loginPage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = loginPage == null || TextUtils.isEmpty(loginPage.getLoginSubmitUrl())
                        ? ApiUrls.Login_url() : loginPage.getLoginSubmitUrl();
                Map<String, String> form = new HashMap<>();
                form.put("username", userName);
                form.put("password", userPwd);
                form.put("cm", cm());
                login(10, json(fetch(url, form, 0)));
            }
        }).start();
    }

    /** The login page the chapter of intentInfo asks for, null when it asks for none. */
    public CMLoginEntity getHBCLoginVO(CMIntentInfoEntity intentInfo) {
        JSONObject json = json(fetch(intentInfo.getRedirecturl(), null, 0));
        JSONObject login = json == null ? null : json.optJSONObject("login");
        return login == null ? null : JsonParser.getInstance().paserObjcet(login, CMLoginEntity.class);
    }

    /**
     * Quick login of this device by SMS, waiting up to waitSeconds for the carrier: type 12 done,
     * 13 refused, 11 otherwise (also when there is no login page).
     */
    public void loginBySMS(String sourceid, CMLoginEntity loginPage, int waitSeconds, CMIntentInfoEntity intentInfo) {
        if (loginPage == null) {
            finished(11, "");
            return;
        }
        String url = ApiUrls.MiguSms(AppUtils.getDeviceToken(context), intentInfo.getRedirecturl(), intentInfo, cm());
        login(12, json(fetch(url, null, waitSeconds)));
    }

    private void login(int type, JSONObject json) {
        if (ok(json)) {
            signedIn(type, json);
        } else {
            int code = json == null || json.optJSONObject("error") == null ? 0 : json.optJSONObject("error").optInt("error_code");
            finished(code == 403 || code == 404 ? 13 : 11, message(json));
        }
    }

    /** Saves the login on the main thread, then reports type. */
    private void signedIn(final int type, final JSONObject json) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UserSessionHelper.saveUserDb(context, json, true);
                finished(type, json);
            }
        });
    }

    private void order(String url) {
        JSONObject json = json(fetch(url, new HashMap<String, String>(), 0));
        finished(ok(json) ? 14 : 15, new PayResult(message(json)));
    }

    private void finished(int type, Object result) {
        if (callback != null) {
            callback.onContentRequestFinished(type, result);
        }
    }

    private static String cm() {
        return PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.CM_PARAM);
    }

    /**
     * The body of url, posting form when it is not null; null when no answer came. waitSeconds
     * above 0 sets how long to wait for it.
     */
    private String fetch(String url, Map<String, String> form, int waitSeconds) {
        Request.Builder builder = new Request.Builder().url(url).headers(Headers.of(ApiUrls.getMapHeaders(null)));
        if (form != null) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> field : form.entrySet()) {
                body.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
            }
            builder.post(body.build());
        }
        OkHttpClient http = waitSeconds > 0 ? client.newBuilder().readTimeout(waitSeconds, TimeUnit.SECONDS).build() : client;
        try (Response response = http.newCall(builder.build()).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException | RuntimeException e) {
            Logger.e("ContentRequest " + url + ": " + e);
            return null;
        }
    }

    private static JSONObject json(String body) {
        try {
            return body == null ? null : new JSONObject(body);
        } catch (Exception e) {
            return null;
        }
    }

    /** The service's rule: no error object, and code 200 (or none). */
    private static boolean ok(JSONObject json) {
        if (json == null || json.optJSONObject("error") != null) {
            return false;
        }
        int code = json.optInt("code", 0);
        return code == 200 || code == 0;
    }

    private static JSONObject success(JSONObject json) {
        return ok(json) ? json.optJSONObject("success") : null;
    }

    /** The text of an answer: its error message, or its success text. */
    private static String message(JSONObject json) {
        if (json == null) {
            return "";
        }
        JSONObject error = json.optJSONObject("error");
        if (error != null) {
            return error.optString("error_msg");
        }
        return json.has("error_msg") ? json.optString("error_msg") : json.optString("success");
    }
}
