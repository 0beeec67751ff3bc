/*
 * Receives the push SDK's callbacks. A transparent message carries a JSON payload: its "pushcmd"
 * picks a screen, and its first "detail" entry supplies that screen's parameters.
 * onReceiveMessageData sends a feedback receipt first and acts only if that succeeds. Most
 * commands open MainActivity before starting their target, so the target ends up above the main
 * screen. Login-gated screens go through LoginInterceptor instead. An unknown command opens only
 * the main screen. A parse failure is logged and launches nothing.
 */
package info.bribelor.client.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.StringUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.discovery.activity.BookListActivity;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.other.bookdetail.BookDetailActivity;
import info.bribelor.client.other.calassify.BookClassifyActivity;
import info.bribelor.client.personaldata.AiDouActivity;
import info.bribelor.client.personaldata.CenterActivity;
import info.bribelor.client.personaldata.MyTagActivity;
import info.bribelor.client.personaldata.PerticularActivity;
import info.bribelor.client.sparkarticle.SparkArticleActivity;
import info.bribelor.client.sparkimage.SparkImageActivity;
import info.bribelor.client.sparkvideo.SparkVIdeoContentActivity;
import info.bribelor.client.store.activity.StoreDetailListActivity;
import info.bribelor.client.util.TrackingParams;
import info.bribelor.client.util.logininterceptor.LoginInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package：info.bribelor.client.service
 *
 * 个推接收消息信息类
 */
public class PushMessageReceiver extends GTIntentService {

    /**
     * Holds the object parsed from the first "detail" entry. It is reset to an empty object for
     * each payload that carries no "detail" entry.
     */
    private JSONObject pushData;

    @Override
    public void onReceiveServicePid(Context context, int i) {
        Logger.e("sun-Pid=" + i);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger.i("sun-action=" + gtCmdMessage.getAction());
    }

    //收到透传消息,有效载荷（payload）
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Only the task id, message id and payload feed the handling below.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        //第三方回执调用接口，actioniid 可根据项目需求设置
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Logger.i("sun-result=" + result);
        // Returns early on a missing payload or a false receipt result. Either way, the message
        // opens no screen.
        if (payload == null||!result) {
            return;
        }

        // Decoded with the platform default charset, which on Android is UTF-8.
        String data = new String(payload);
        Logger.i("sun-data=" + data);

            try {
                // A payload that is not a JSON object throws JSONException here. The catch below
                // logs it before any screen is started.
                JSONObject jsonObject= new JSONObject(data);
                JSONArray jsonArray = jsonObject.optJSONArray("detail");
                int length = jsonArray == null ? 0 : jsonArray.length();
                // Reset per message, so the optString calls below fall back to their defaults
                // instead of reading the previous message's values.
                pushData = new JSONObject();
                if(length>0) {
                    // getString returns the first element as text, whether it is a nested object
                    // or a string holding JSON. The text must parse as an object, or a
                    // JSONException ends handling. Later entries are ignored.
                    String pushDatatr = jsonArray.getString(0);
                    pushData = new JSONObject(pushDatatr);
                 }
                // optString returns "" for a missing command. That matches no branch and falls
                // through to the final else.
                String pushcmd = jsonObject.optString("pushcmd");
                // Command "0" opens only the main screen.
                if (pushcmd.equals("0")) {
                    launchMainActivity(context);
                } else if (pushcmd.equals("2")) {
                    // Store block list: the block id and the page id are passed as ints. Both
                    // default to "1" when missing.
                    launchMainActivity(context);
                    Intent intent = new Intent(context, StoreDetailListActivity.class);
                    String pageid = pushData.optString("page_id", "1");
                    String blockid=pushData.optString("block_id", "1");
                    String content = pushData.optString("content", "");
                    String pages=pushData.optString("pages", "1");
                    // StringUtils.parseInt turns the text ids into int extras. For example, a
                    // payload with page_id "7" puts 7 under intent_page_id.
                    intent.putExtra("intent_page_id", StringUtils.parseInt(pageid));
                    intent.putExtra("intent_block_id", StringUtils.parseInt(blockid));
                    // Command "2" always uses this fixed title and empty spm and scm, whatever the
                    // payload holds.
                    intent.putExtra("intent_title","推送书籍");
                    intent.putExtra("intent_spm", "");
                    intent.putExtra("intent_scm", "");
                    // NEW_TASK is required because this context is a service, not an activity.
                    // Every startActivity call in this class adds it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }  else if (pushcmd.equals("3")) {
                    launchMainActivity(context);
                    // Command "3" opens a book's detail page.
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    String bid=pushData.optString("bid", "1");
                    String book_name=pushData.optString("book_name", "1");
                    String pageid = pushData.optString("page_id", "1");
                    String blockid=pushData.optString("block_id", "1");
                    String type = pushData.optString("type", "");
                    String position=pushData.optString("position", "");
                    String location =pushData.optString("location", "");
                    String spm = pushData.optString("spm", "");
                    String scm = pushData.optString("scm", "");
                    ContentEntity contentEntity=new ContentEntity();
                    contentEntity.setName(book_name);
                    contentEntity.setContent_id(bid);
                    intent.putExtra("intent_spm", spm);
                    intent.putExtra("intent_scm", scm);
                    // The book travels as a ContentEntity: bid is its content id and book_name its
                    // name, both defaulting to "1". The payload's spm and scm are passed through
                    // unchanged.
                    intent.putExtra("intent_entity", contentEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("4")) {//开屏
                    // Set before the main screen is launched, so the value is already in place
                    // when it starts. Command "5" does the same with 2.
                    IMReadApplication.splashMode=0;
                    launchMainActivity(context);
                } else if (pushcmd.equals("5")) {//固定开屏
                    IMReadApplication.splashMode=2;
                    launchMainActivity(context);
                }  else if (pushcmd.equals("6")) {
                    launchMainActivity(context);
                    // Command "6" opens the category screen.
                    Intent intent = new Intent(context, BookClassifyActivity.class);
                    String pageid = pushData.optString("page_id", "1");
                    String blockid=pushData.optString("block_id", "1");
                    String location =pushData.optString("location", "1");
                    // Position is read from "blockposition", not "position". Location and position
                    // default to "1".
                    String position=pushData.optString("blockposition", "1");
                    String type = pushData.optString("type", "");
                    String category_id=pushData.optString("category_id", "");
                    String title=pushData.optString("title", "");
                    ContentEntity contentEntity=new ContentEntity();
                    contentEntity.setName(title);
                    contentEntity.setContent_id(category_id);
                    // In this branch the block id is put as a String while the page id is parsed
                    // to an int.
                    intent.putExtra("intent_block_id", blockid);
                    intent.putExtra("intent_page_id", StringUtils.parseInt(pageid));
                    intent.putExtra("intent_title", contentEntity.getName());
                    // Page and block ids pass to TrackingParams.getSPM as text, while position and
                    // location are parsed first. With no "detail", the call receives "1", "1" and
                    // the parsed value of "1" twice.
                    intent.putExtra("intent_spm", TrackingParams.getSPM(pageid, blockid, StringUtils.parseInt(position), StringUtils.parseInt(location)));
                    // scm is built from the parsed "type", which defaults to "", and the category
                    // id.
                    intent.putExtra("intent_scm", TrackingParams.getSCM(StringUtils.parseInt(type), category_id));
                    intent.putExtra("intent_entity", contentEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("7")) {//书单
                    launchMainActivity(context);
                    ContentEntity entity=new ContentEntity();
                    Intent intent = new Intent(context, BookListActivity.class);
                    // Command "7" carries only the sheet id, which defaults to "", inside a
                    // ContentEntity.
                    entity.setContent_id(pushData.optString("sheet_id",""));
                    intent.putExtra("intent_entity", entity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(pushcmd.equals("8")){//我的爱豆
                    launchMainActivity(context);
                    final Bundle intent = new Bundle();
                    // Each login-gated command stores a request code under LOGIN_BUNDLE_KEY and
                    // passes the same number as the last argument. The commands use 432, 433, 435
                    // and 437, one each.
                    intent.putInt("LOGIN_BUNDLE_KEY", 432);
                    LoginInterceptor.interceptorNewTask(context, AiDouActivity.class.getName(), intent, 432);
                }else if(pushcmd.equals("9")){//我的标签
                    // Command "9" goes straight to the interceptor without opening MainActivity
                    // first.
                    final Bundle intent = new Bundle();
                    intent.putInt("LOGIN_BUNDLE_KEY", 433);
                    LoginInterceptor.interceptorNewTask(context, MyTagActivity.class.getName(), intent, 433);
                }else if(pushcmd.equals("10")){//个人中心
                    launchMainActivity(context);
                    final Bundle intent = new Bundle();
                    intent.putInt("LOGIN_BUNDLE_KEY", 435);
                    LoginInterceptor.interceptorNewTask(context, CenterActivity.class.getName(), intent, 435);
                } else if(pushcmd.equals("11")){
                    launchMainActivity(context);
                    // Command "11" opens a web page from "url", which defaults to "". Its title
                    // comes from "intent_title", falling back to the app name.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("intent_back", true);
                    String title=pushData.optString("intent_title",context.getResources().getString(R.string.app_name));
                    intent.putExtra("intent_title",title);
                    String url= pushData.optString("url","");
                    intent.putExtra("intent_url", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("12")){//分类
                    // Command "12" repeats the category handling of "6" line for line.
                    launchMainActivity(context);
                    Intent intent = new Intent(context, BookClassifyActivity.class);
                    String pageid = pushData.optString("page_id", "1");
                    String blockid=pushData.optString("block_id", "1");
                    String location =pushData.optString("location", "1");
                    String position=pushData.optString("blockposition", "1");
                    String type = pushData.optString("type", "");
                    String category_id=pushData.optString("category_id", "");
                    String title=pushData.optString("title", "");
                    ContentEntity contentEntity=new ContentEntity();
                    contentEntity.setName(title);
                    contentEntity.setContent_id(category_id);
                    intent.putExtra("intent_block_id", blockid);
                    intent.putExtra("intent_page_id", StringUtils.parseInt(pageid));
                    intent.putExtra("intent_title", contentEntity.getName());
                    intent.putExtra("intent_spm", TrackingParams.getSPM(pageid, blockid, StringUtils.parseInt(position), StringUtils.parseInt(location)));
                    intent.putExtra("intent_scm", TrackingParams.getSCM(StringUtils.parseInt(type), category_id));
                    intent.putExtra("intent_entity", contentEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("14")) {
                    launchMainActivity(context);
                    // Command "14" differs from "11" in two ways: it reads the title from "title",
                    // and it adds intent_intent_login set to true.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("intent_back", true);
                    intent.putExtra("intent_intent_login", true);
                    String title = pushData.optString("title", context.getResources().getString(R.string.app_name));
                    intent.putExtra("intent_title", title);
                    String url = pushData.optString("url", "");
                    intent.putExtra("intent_url", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("15")) {
                    launchMainActivity(context);
                    // Command "15" is login-gated like "8" and "10", with its own request code.
                    final Bundle bundle = new Bundle();
                    bundle.putInt("LOGIN_BUNDLE_KEY", 437);
                    LoginInterceptor.interceptorNewTask(context, PerticularActivity.class.getName(), bundle, 437);
                } else if (pushcmd.equals("16")) {//资讯
                    launchMainActivity(context);
                    Intent intent = new Intent(context, SparkArticleActivity.class);
                    ContentEntity entity=new ContentEntity();
                    // Commands "16", "17" and "18" differ only in the activity started. Each
                    // passes content_id, defaulting to "1", in a ContentEntity.
                    entity.setContent_id(pushData.optString("content_id", "1"));
                    intent.putExtra("intent_entity", entity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("17")) {//图文
                    launchMainActivity(context);
                    Intent intent = new Intent(context, SparkImageActivity.class);
                    ContentEntity entity=new ContentEntity();
                    entity.setContent_id(pushData.optString("content_id", "1"));
                    intent.putExtra("intent_entity", entity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("18")) {//视频
                    launchMainActivity(context);
                    Intent intent = new Intent(context, SparkVIdeoContentActivity.class);
                    ContentEntity entity=new ContentEntity();
                    entity.setContent_id(pushData.optString("content_id", "1"));
                    intent.putExtra("intent_entity", entity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }  else if (pushcmd.equals("19")) {
                    launchMainActivity(context);
                    // Command "19" builds the same book-detail intent as "3".
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    String bid=pushData.optString("bid", "1");
                    String book_name=pushData.optString("book_name", "1");
                    String pageid = pushData.optString("page_id", "1");
                    String blockid=pushData.optString("block_id", "1");
                    String type = pushData.optString("type", "");
                    String position=pushData.optString("position", "");
                    String location =pushData.optString("location", "");
                    String spm = pushData.optString("spm", "");
                    String scm = pushData.optString("scm", "");
                    ContentEntity contentEntity=new ContentEntity();
                    contentEntity.setName(book_name);
                    contentEntity.setContent_id(bid);
                    intent.putExtra("intent_spm", spm);
                    intent.putExtra("intent_scm", scm);
                    intent.putExtra("intent_entity", contentEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else {
                    // Reached by any unlisted value, such as "1", "13" or an empty command.
                    launchMainActivity(context);
                }
            } catch (JSONException e) {
                // Handling stops here. Any main screen already launched before the failure stays
                // open, but no target screen follows.
                e.printStackTrace();
                Logger.i("sun-JSONException" + e);
            }


    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        // Kept in a static field so other code can read the current client id.
        IMReadApplication.clientId = s;
        Logger.e("sun-Globe.clientid="+ IMReadApplication.clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Logger.i("sun---OnlineState=" + b);
    }

    /**
     *
     * Launches the main activity.
     *
     * @param ct
     */
    private static void launchMainActivity(Context ct) {
        // CLEAR_TOP removes activities above an existing MainActivity in its task. NEW_TASK allows
        // the start from a non-activity context.
        Intent intent = new Intent(ct, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        ct.startActivity(intent);
    }
}
