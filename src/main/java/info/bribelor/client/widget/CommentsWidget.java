/*
 * Shows a comment bar with a comment count, a login prompt and a write-comment entry, and sends
 * taps either to the comment editor or to the comment list. init() inflates layout_comments_view
 * into this FrameLayout and registers the widget as click listener on six child views.
 * setCommentsInfo should be called before any tap, because onClick copies the content id, type and
 * resource it stores into the launch Bundle. Day or night colors come from
 * IMReadApplication.darkTheme in applyTheme. Login state is read from IMReadApplication.userModel
 * and its token.
 */
package info.bribelor.client.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.comments.CommentsEditActivity;
import info.bribelor.client.comments.CommentsListActivity;
import info.bribelor.client.util.Navigator;

public class CommentsWidget extends FrameLayout implements View.OnClickListener {
    private View rootView;
    private TextView loginText;
    private TextView commentsText;
    private LinearLayout baseLayout;
    private LinearLayout cornersLayout;
    private LinearLayout msgLayout;
    private TextView msgNumText;
    private ImageView msgIcon;
    /**
     * commentsType, resource and contentId hold 0, null and null until setCommentsInfo runs;
     * onClick sends whatever values they have at that moment.
     */
    private int commentsType;
    private String resource;
    private String contentId;
    /**
     * Text colors of commentsText as inflated; light mode restores these instead of a fixed color.
     */
    private ColorStateList defaultCommentsColor;

    public CommentsWidget(Context context) {
        super(context);
        init();
    }

    public CommentsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化方法
     */
    private void init() {
        // Inflated with no parent and attached with addView at the end of init, so FrameLayout's
        // default layout params replace the XML root params.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comments_view, null);
        msgIcon = (ImageView) rootView.findViewById(R.id.msg);
        loginText = (TextView) rootView.findViewById(R.id.login);
        commentsText = (TextView) rootView.findViewById(R.id.comments_text);
        baseLayout = (LinearLayout) rootView.findViewById(R.id.base_ll);
        cornersLayout = (LinearLayout) rootView.findViewById(R.id.corners_ll);
        msgLayout = (LinearLayout) rootView.findViewById(R.id.msg_ll);
        loginText.setOnClickListener(this);
        msgIcon.setOnClickListener(this);
        cornersLayout.setOnClickListener(this);
        commentsText.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        msgNumText = (TextView) rootView.findViewById(R.id.msg_num);
        msgNumText.setOnClickListener(this);
        // Captured before applyTheme can recolor commentsText. If this were read after a dark
        // pass, light mode would restore the dark color.
        defaultCommentsColor = commentsText.getTextColors();
        applyTheme();
        // Placeholder text meaning there are no comments. refresh() compares against this exact
        // string, and setCommentsInfo sets it for a count of "0".
        msgNumText.setText("暂无");
        addView(rootView);
    }

    /**
     * 应用主题
     */
    private void applyTheme() {
        if (IMReadApplication.darkTheme) {
            commentsText.setTextColor(getResources().getColor(R.color.font_color_dark));
            baseLayout.setBackgroundResource(R.color.main_color_dark);
            cornersLayout.setBackgroundResource(R.drawable.shape_corners_white_dark);
            VectorDrawableCompat drawableDark;
            drawableDark = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_single_spark_commend_orange_dark, null);
            msgIcon.setImageDrawable(drawableDark);
        } else {
            commentsText.setTextColor(defaultCommentsColor);
            baseLayout.setBackgroundResource(R.color.base_white);
            cornersLayout.setBackgroundResource(R.drawable.shape_corners_white);
            VectorDrawableCompat drawableLight;
            drawableLight = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_single_spark_commend_orange, null);
            msgIcon.setImageDrawable(drawableLight);
        }
    }

    /**
     * getContext() is cast to Activity, so the widget must be created with an Activity context or
     * a ClassCastException is thrown. Taps on loginText, commentsText or cornersLayout go through
     * LoginInterceptor with CommentsEditActivity as the target, LOGIN_BUNDLE_KEY 439 and request
     * code 440. Taps on msgIcon, msgNumText or msgLayout open CommentsListActivity directly
     * through Navigator. Both paths save the target's name under START_COMMITNAME first.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (loginText == v || commentsText == v || cornersLayout == v) {
            // The type is sent as a string built by concatenation, e.g. commentsType 3 becomes
            // "3".
            bundle.putString("intent_type", commentsType + "");
            bundle.putString("content_id", contentId);
            bundle.putString("intent_comments", "");
            bundle.putString("intent_resource", resource);
            bundle.putInt("LOGIN_BUNDLE_KEY", 439);
            SharedPreferencesUtil.put("START_COMMITNAME",
                    "CommentsEditActivity");
            info.bribelor.client.util.logininterceptor.LoginInterceptor
                    .interceptor((Activity) getContext(), CommentsEditActivity.class
                            .getName(), bundle, 440);
        } else if (msgIcon == v || msgNumText == v || msgLayout == v) {
            bundle.putString("intent_type", commentsType + "");
            bundle.putString("content_id", contentId);
            bundle.putString("intent_comments", "");
            bundle.putString("intent_resource", resource);
            SharedPreferencesUtil.put("START_COMMITNAME",
                    "CommentsListActivity");
            Navigator.readyGo((Activity) getContext(), CommentsListActivity.class, bundle);
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Adds one to the shown count locally. The placeholder becomes "1" and "5" becomes "6";
        // any other text goes through StringUtils.parseInt before one is added. applyTheme runs
        // first, which also undoes any setTrans colors.
        applyTheme();
        if (msgNumText.getText().toString().equals("暂无")) {
            msgNumText.setText("1");
        } else {
            int count = StringUtils.parseInt(msgNumText.getText().toString()) + 1;
            msgNumText.setText(String.valueOf(count));
        }
    }

    /**
     * 刷新是否登录
     */
    public void refreshIsLogin() {
        // Logged in means userModel is non-null and its token is non-empty; in that case the login
        // text is hidden. When logged out, only loginText is shown again, and commentsText keeps
        // whatever text it already had.
        if (IMReadApplication.userModel != null && !TextUtils.isEmpty(IMReadApplication
                .userModel.getToken())) {
            loginText.setVisibility(GONE);
            commentsText.setText("发表评论");
        } else {
            loginText.setVisibility(VISIBLE);
        }
    }

    /**
     * 刷新主题
     */
    public void refreshTheme() {
        applyTheme();
    }

    /**
     * num must not be null, since equals is called on it. "0" shows the placeholder and, for a
     * logged-in user, the first-comment prompt. Any other value is shown exactly as given,
     * together with the regular post prompt that refreshIsLogin also uses.
     */
    public void setCommentsInfo(String num, String contentId, int commentsType, String
            resource) {
        this.contentId = contentId;
        this.commentsType = commentsType;
        this.resource = resource;
        if (num.equals("0")) {
            msgNumText.setText("暂无");
            if (IMReadApplication.userModel != null && !TextUtils.isEmpty(IMReadApplication
                    .userModel.getToken())) {
                loginText.setVisibility(GONE);
                commentsText.setText("抢沙发");
            } else {
                loginText.setVisibility(VISIBLE);
            }
        } else {
            msgNumText.setText(num);
            if (IMReadApplication.userModel != null && !TextUtils.isEmpty(IMReadApplication
                    .userModel.getToken())) {
                loginText.setVisibility(GONE);
                commentsText.setText("发表评论");
            } else {
                loginText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置变透明
     */
    public void setTrans() {
        // Overrides the background and text colors set by applyTheme. A later refresh() or
        // refreshTheme() calls applyTheme and replaces them again.
        baseLayout.setBackgroundColor(Color.parseColor("#9a000000"));
        commentsText.setTextColor(getResources().getColor(R.color.base_white));
        cornersLayout.setBackgroundResource(R.drawable.shape_corners_dark_trans);
    }
}
