/*
 * Shows the user's task-center screen: level, grade value, medal image, sign-in streak, a table of
 * daily tasks and a sign-in button, plus three entries that return to the caller with a chosen
 * start mode. initView creates the presenter and asks it for data. The presenter answers through
 * showCenterView, which fills the header, prepares the button and the entries through initBtnSign,
 * and appends one row per task. A tap on the button calls the presenter's toSignin, and toSignOk
 * then clears the rows, fetches again and marks the button as done. Every colour and icon choice
 * reads the shared IMReadApplication.darkTheme flag.
 */
package info.bribelor.client.personaldata;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.rippleview.MaterialRippleLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.personaldata.model.PersonalDataResponse;
import info.bribelor.client.personaldata.model.TaskItem;
import info.bribelor.client.personaldata.presenter.SigninPresenter;
import info.bribelor.client.personaldata.presenter.impl.SparkTaskCenterPresenterImpl;
import info.bribelor.client.personaldata.view.SignInView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.libraryinformation.DensityUtils;

import java.util.ArrayList;

/**
 * The activity is its own listener for toolbar menu items and view clicks. It also acts as the
 * SignInView, which the presenter calls back.
 */
public class CenterActivity extends IMreadActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, SignInView {

    /**
     * Fields bound by annotation must not be private, because the binder class in this package
     * assigns them directly.
     */
    @Bind(R.id.lt_card_view)
    CardView ltCardView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.level_name)
    TextView levelName;
    @Bind(R.id.level)
    TextView level;
    @Bind(R.id.growth_name)
    TextView growthName;
    @Bind(R.id.growth)
    TextView growth;
    @Bind(R.id.integral_name)
    TextView integralName;
    @Bind(R.id.integral)
    TextView integral;
    @Bind(R.id.toolbar_ll)
    LinearLayout toolbarLl;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.info)
    TextView infoText;
    @Bind(R.id.btn_sign_in)
    TextView btnSignIn;
    @Bind(R.id.tasklistcardview)
    CardView tasklistcardview;
    @Bind(R.id.goto_work)
    TextView gotoWork;
    @Bind(R.id.news_img)
    ImageView newsImg;
    @Bind(R.id.news_ll)
    LinearLayout newsLl;
    @Bind(R.id.video_img)
    ImageView videoImg;
    @Bind(R.id.video_ll)
    LinearLayout videoLl;
    @Bind(R.id.read_img)
    ImageView readImg;
    @Bind(R.id.read_ll)
    LinearLayout readLl;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.tasklist)
    LinearLayout tasklist;
    @Bind(R.id.news_rip)
    MaterialRippleLayout newsRip;
    @Bind(R.id.video_rip)
    MaterialRippleLayout videoRip;
    @Bind(R.id.achieve_medal)
    ImageView achieveMedal;


    /**
     * Set in initView before the first request. Every later call (getCenterData, toSignin) depends
     * on that order.
     */
    private SigninPresenter presenter;
    private GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 3);


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The menu listener is attached before the data request, so the toolbar works while loading.
     * The presenter must exist before getCenterData is called on it.
     */
    @Override
    protected void initView() {

        toolbar.setOnMenuItemClickListener(this);

        presenter = new SparkTaskCenterPresenterImpl(this);

        presenter.getCenterData();
        //该配置为"1"时隐藏资讯和视频入口
        if (PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.HIDE_NEWS_VIDEO_ENTRY).equals("1")) {
            // Hiding the ripple wrappers, not only the inner layouts, removes the whole entry,
            // including its touch feedback.
            newsRip.setVisibility(View.GONE);
            videoRip.setVisibility(View.GONE);
        }

    }

    /**
     * A todaySign value of 1 means the user has already signed today, so the button is greyed and
     * left without a listener. Any other value makes it clickable with the active colours. The
     * entry icons and their click listeners are set on every call, whichever branch runs.
     */
    private void initBtnSign(PersonalDataResponse body) {
        VectorDrawableCompat drawable;
        if (body.getContent().getTodaySign() == 1) { //已签到
            changebtnSignInTheme();
        } else {
            btnSignIn.setOnClickListener(this);

            if (IMReadApplication.darkTheme) {
                btnSignIn.setBackgroundColor(getResources().getColor(R.color.sky_blue_dark));
                btnSignIn.setTextColor(getResources().getColor(R.color.base_bg_color_dark));
            } else {
                btnSignIn.setBackgroundColor(getResources().getColor(R.color.sky_blue));
                btnSignIn.setTextColor(getResources().getColor(R.color.base_white));
            }
        }
        if (IMReadApplication.darkTheme) {
            // Each of the three entry icons is loaded as a vector drawable from the dark or light
            // selector, matching the current theme.
            drawable = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(),
                    R.drawable.left_menu_news_selector_dark, null);
            newsImg.setImageDrawable(drawable);
            drawable = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(),
                    R.drawable.left_menu_video_selector_dark, null);
            videoImg.setImageDrawable(drawable);
            drawable = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(),
                    R.drawable.left_menu_read_selector_dark, null);
            readImg.setImageDrawable(drawable);
        } else {
            drawable = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(),
                    R.drawable.left_menu_news_selector, null);
            newsImg.setImageDrawable(drawable);
            drawable = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(),
                    R.drawable.left_menu_video_selector, null);
            videoImg.setImageDrawable(drawable);
            drawable = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(),
                    R.drawable.left_menu_read_selector, null);
            readImg.setImageDrawable(drawable);
        }
        newsLl.setOnClickListener(this);
        videoLl.setOnClickListener(this);
        readLl.setOnClickListener(this);
    }


    /**
     * Public because it is called both while drawing the screen and right after a successful
     * sign-in. setClickable(false) stops further taps from reaching onClick, so toSignin cannot be
     * sent twice from this button.
     */
    public void changebtnSignInTheme() {
        if (IMReadApplication.darkTheme) {
            btnSignIn.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
            btnSignIn.setTextColor(getResources().getColor(R.color.font_color_dark));
        } else {
            btnSignIn.setBackgroundColor(getResources().getColor(R.color.spark_gray));
            btnSignIn.setTextColor(getResources().getColor(R.color.base_white));
        }
        btnSignIn.setText("已签到");
        btnSignIn.setClickable(false);
    }


    /**
     * The sign-in check is a separate if, while the three entries are chained. Each entry stores
     * its mode in the shared splashMode (video 1, read 2, news 0) and sets RESULT_OK before
     * finishing, so the caller can read both.
     */
    @Override
    public void onClick(View v) {
        if (v == btnSignIn) {
            presenter.toSignin();
        }
        if (v == videoLl) { //视频tab
            IMReadApplication.splashMode = 1;
            setResult(RESULT_OK);
            finshActivity();
        } else if (v == readLl) { //阅读tab
            IMReadApplication.splashMode = 2;
            setResult(RESULT_OK);
            finshActivity();

        } else if (v == newsLl) { //资讯tab
            IMReadApplication.splashMode = 0;
            setResult(RESULT_OK);
            finshActivity();
        }
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_center;
    }

    /**
     * The menu resource follows the theme flag as it is when the menu is built.
     */
    @Override
    protected int setMenuResId() {
        return IMReadApplication.darkTheme ? R.menu.menu_sparktask_center_dark : R.menu.menu_sparktask_center;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    /**
     * The toolbar's home button closes the screen the same way the entries do, but without setting
     * a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The duihuan item opens WebViewActivity with the URL passed under the extra key intent_url.
     * True is returned for every item, so no menu click falls through to other handlers.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.duihuan:
                startActivity(new Intent(CenterActivity.this, WebViewActivity.class).putExtra(
                        "intent_url", ApiUrls.getDuihuan()));
        }
        return true;
    }

    /**
     * Fills the screen from one response. It is called once after initView and again after each
     * successful sign-in, which is why toSignOk empties the task list first.
     */
    @Override
    public void showCenterView(PersonalDataResponse personalDataResponse) {

        getSupportActionBar().setTitle("任务中心");
        levelName.setText(personalDataResponse.getContent().getGrade_name());
        growthName.setText(personalDataResponse.getContent().getGrowth_value());
        // Appending an empty string turns the grade value into text before it is set.
        integralName.setText(personalDataResponse.getContent().getGrade_value() + "");

        //设置勋章
        HttpFactory.getInstance().loadImg(personalDataResponse.getContent().getGrade_url(), achieveMedal);
        // The streak text starts with a four-character prefix, so the digits begin at index 4 and
        // the span end grows with the digit count. For example, 7 gives 连续签到7天 with span 4–5, 42
        // gives span 4–6, and 150 gives span 4–7.
        int signCount = personalDataResponse.getContent().getSerialSign();
        ForegroundColorSpan color;
        if (IMReadApplication.darkTheme) {
            color = new ForegroundColorSpan(getResources().getColor(
                    R.color.base_green_dark));
        } else {
            color = new ForegroundColorSpan(getResources().getColor(
                    R.color.base_green));
        }

        //设置连续签到颜色
        title.setText("连续签到" + signCount + "天");
        // The span is built on a plain copy of the text, and title.setText(builder) then replaces
        // it.
        SpannableStringBuilder builder = new SpannableStringBuilder(title.getText().toString());
        if (signCount > 9 && signCount <= 99) {
            builder.setSpan(color, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (signCount > 99) {
            builder.setSpan(color, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(color, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        title.setText(builder);
        initBtnSign(personalDataResponse);
        // An empty TaskItem is placed first, so index 0 becomes the header row and the real tasks
        // start at index 1. With three tasks from the server, the loop draws four rows.
        ArrayList<TaskItem> list = new ArrayList<TaskItem>();
        list.add(new TaskItem());
        list.addAll(personalDataResponse.getContent().getTask_list());

        for (int i = 0; i < list.size(); i++) {
            View view = null;
            if (i == 0) {
                // The header uses the same row layout as the tasks, so the columns line up. Only
                // its texts differ.
                view = LayoutInflater.from(CenterActivity.this).inflate(
                        R.layout.layout_center_text, null);

                TextView task = (TextView) view.findViewById(R.id.task);
                TextView reward = (TextView) view.findViewById(R.id.reward);
                TextView schedule = (TextView) view.findViewById(R.id.schedule);
                task.setText("任务");
                reward.setText("奖励");
                schedule.setText("进度");

            } else {
                view = LayoutInflater.from(CenterActivity.this).inflate(
                        R.layout.layout_center_text, null);
                TextView task = (TextView) view.findViewById(R.id.task);
                TextView reward = (TextView) view.findViewById(R.id.reward);
                TextView schedule = (TextView) view.findViewById(R.id.schedule);
                task.setText(list.get(i).getTask_name());
                reward.setText(list.get(i).getReward());
                // cycle_cnt is the count done today and credit_cnt is the target shown after the
                // slash. When they are equal, the row shows the finished text instead of a
                // fraction.
                int cycle_cnt = list.get(i).getCycle_cnt();
                int continuest = list.get(i).getCredit_cnt();
                if (cycle_cnt != continuest) {
                    schedule.setText("今日" + cycle_cnt + "/" + continuest);
                    ForegroundColorSpan schedulecolor;
                    if (IMReadApplication.darkTheme) {
                        schedulecolor = new ForegroundColorSpan(getResources().getColor(
                                R.color.sky_blue_dark));
                    } else {
                        schedulecolor = new ForegroundColorSpan(getResources().getColor(
                                R.color.sky_blue));
                    }
                    SpannableStringBuilder scheduleText = new SpannableStringBuilder(schedule.getText().toString());
                    //将数字进度设置颜色
                    if (cycle_cnt > 9 && cycle_cnt <= 99) {
                        scheduleText.setSpan(schedulecolor, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (cycle_cnt > 99) {
                        scheduleText.setSpan(schedulecolor, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        scheduleText.setSpan(schedulecolor, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    schedule.setText(scheduleText);
                } else {
                    schedule.setText("今日已完成");
                    if (IMReadApplication.darkTheme) {
                        schedule.setTextColor(getResources().getColor(R.color.sky_blue_dark));
                    } else {
                        schedule.setTextColor(getResources().getColor(R.color.sky_blue));
                    }
                }
            }

            // Each row is appended at full width and 36dp high, converted to pixels. Rows are
            // never removed here, so a second call without clearing would duplicate them.
            tasklist.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(36.0F));
        }

    }

    /**
     * Called by the presenter once sign-in succeeds. The rows are removed before getCenterData
     * runs again, so the reloaded task list replaces the old one instead of adding to it. The
     * button is greyed at once, without waiting for the new data.
     */
    @Override
    public void toSignOk() {
        TaskRewardHelper.getGrad(CenterActivity.this, 1, "30", "1");
        tasklist.removeAllViews();
        presenter.getCenterData();
        changebtnSignInTheme();
    }
}
