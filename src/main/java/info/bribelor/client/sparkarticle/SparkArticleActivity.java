/*
 * Screen showing one spark article with its comments, a theme-aware toolbar menu and a font size
 * popup. initView reads a ContentEntity from the intent extras and hands its content id to
 * SparkArticlePresenterImpl, whose results arrive in showView as a SparkInfoEntity. showView
 * stores that entity, records browsing and a reward, converts the related items and modify time,
 * and feeds the article widget. Until showView runs, sparkInfoEntity is null, which is why the
 * sharing and broadcast paths check it. Menu clicks, broadcasts and activity results then all act
 * on that stored entity.
 */
package info.bribelor.client.sparkarticle;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.skin.SkinStyle;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SparkInfoEntity;
import info.bribelor.client.sparkarticle.presenter.SparkArticlePresenter;
import info.bribelor.client.sparkarticle.presenter.impl.SparkArticlePresenterImpl;
import info.bribelor.client.sparkarticle.view.SparkArticleView;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.ShareHelper;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.client.util.TimeUtils;
import info.bribelor.client.widget.CommentsWidget;
import info.bribelor.libraryinformation.entity.ArticleEntity;
import info.bribelor.libraryinformation.article.CloseListener;
import info.bribelor.libraryinformation.article.ItemClickListener;
import info.bribelor.libraryinformation.article.SparkArticleWidget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SparkArticleActivity extends IMreadActivity implements Toolbar.OnMenuItemClickListener, LoadingViewCallBack, SparkArticleView, CloseListener, ItemClickListener {
    /**
     * The presenter is created in initView only when extras exist and stays null otherwise, which
     * is why onErrorCallBack checks it.
     */
    private SparkArticlePresenter presenter;
    @Bind(R.id.parent_view)
    LinearLayout parentView;
    @Bind(R.id.articleView)
    SparkArticleWidget articleView;
    @Bind(R.id.commentsWidget)
    CommentsWidget commentsWidget;

    private SparkInfoEntity sparkInfoEntity;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Override
    public void OnItemClick(ArticleEntity contentEntity) {
        // The clicked recommendation is converted to a ContentEntity and opened through Navigator;
        // the zero and null arguments are passed as they stand.
        Navigator.navigatorForContentView(this, 0, 0, 0, ClientUtils.getContentEntity(contentEntity), null);
    }

    @Override
    public void OnViewClose() {
        finshActivity();
    }

    @Override
    public void actionEventBroadCast(int eventId, String message) {
        // The base class handles the broadcast first. Only ids 5 and 6 act here: they refresh the
        // comments and, once the entity is loaded, parse message as an integer, so a non-numeric
        // message throws NumberFormatException.
        super.actionEventBroadCast(eventId, message);
        switch (eventId) {
            case 5:
            case 6:
                if (commentsWidget != null) {
                    commentsWidget.refresh();
                    if (sparkInfoEntity != null)
                        TaskRewardHelper.IsNeedGrade(this, Integer.parseInt(message), sparkInfoEntity.getType() + "", sparkInfoEntity.getContent_id());
                }
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // The base class draws its loading, empty and error states over parentView and reports
        // back through this activity's callbacks.
        return parentView;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    public void hideMenu() {
        if (toolbar != null && toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // With no extras, the presenter stays null and no menu click listener is set.
            showEmpty("数据为空", null);
        } else {
            // The extras must carry a ContentEntity under intent_entity; its content id is the
            // only value the presenter receives.
            ContentEntity entity = bundle.getParcelable("intent_entity");

            getSupportActionBar().setTitle("");
            // Comments stay hidden until showView sees a review status of 1.
            commentsWidget.setVisibility(View.GONE);

            presenter = new SparkArticlePresenterImpl(this, this, entity.getContent_id());

            // Loading starts here and its results come back through showView; onErrorCallBack
            // repeats this same call as a retry.
            presenter.initData();

            toolbar.setOnMenuItemClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                case 10103:
                    // Both request codes share one reward call, which relies on sparkInfoEntity
                    // having been stored by showView.
                    TaskRewardHelper.getGrad(this, 17, sparkInfoEntity.getType() + "", sparkInfoEntity.getContent_id());
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The widget is released before the base class teardown runs.
        if (articleView != null) {
            articleView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onEmptyCallBack() {
        finshActivity();
    }

    @Override
    public void onErrorCallBack() {
        if (presenter != null) {
            presenter.initData();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_change_theme:
                // The flag is flipped first because the skin choice and later theme reads, such as
                // setMenuResId and FontSizePopup, all depend on it.
                IMReadApplication.darkTheme = !IMReadApplication.darkTheme;
                SkinManager.setSkinStyle(this, IMReadApplication.darkTheme ? SkinStyle.Dark : SkinStyle.Light, null);
                sendBroadcast(new Intent(AppConstants.themeChangeAction));
                break;
            case R.id.action_font_size:
                if (articleView != null) {
                    // The popup starts at the widget's current font size, which should lie in the
                    // popup's 0 to 4 range, and drops down from the toolbar.
                    new FontSizePopup(this, articleView.getFontSize(), new ArticleFontSizeListener(this)).show(toolbar);
                }
                break;
            case R.id.action_share:
                // Sharing does nothing until showView has stored the entity.
                if (sparkInfoEntity != null) {
                    new ShareHelper(this, "5", sparkInfoEntity.getContent_id())
                        .shareMethods(sparkInfoEntity.getName(), sparkInfoEntity.getBrief(), sparkInfoEntity.getImage_url(), sparkInfoEntity.getShare_url(), 17);
                }
                break;
            default:
        }
        // Returns true for every item, including unknown ones, so no click is passed on.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (commentsWidget != null) {
            commentsWidget.refreshIsLogin();
        }
    }

    @Override
    protected void onThemeChange(boolean state) {
        // inflateMenu appends to the existing menu, so clearing first keeps the old items from
        // piling up next to the new ones.
        if (toolbar != null && toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }

        if (IMReadApplication.darkTheme) {
            // A 0 id would leave the current navigation icon unchanged; here the method returns a
            // fixed drawable.
            if (setToolBarNightIcon() != 0) {
                toolbar.setNavigationIcon(setToolBarNightIcon());
            }
            toolbar.inflateMenu(R.menu.menu_article_dark);
            toolbar.setBackgroundResource(R.color.color_primary);
        } else {
            if (setToolBarDayIcon() != 0) {
                toolbar.setNavigationIcon(setToolBarDayIcon());
            }
            toolbar.inflateMenu(R.menu.menu_article);
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }

        // Theme changes are passed on to the article widget and the comments widget so their
        // content recolors too.
        if (articleView != null) {
            articleView.onThemeChange();
        }

        if (commentsWidget != null) {
            commentsWidget.refreshTheme();
        }
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_spark_article;
    }

    @Override
    protected int setMenuResId() {
        // This mirrors the choice in onThemeChange, so the first menu matches the current theme.
        return IMReadApplication.darkTheme ? R.menu.menu_article_dark : R.menu.menu_article;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    public void showView(SparkInfoEntity entity) {

        // Browse history and the reward grade are recorded before the entity is stored for later
        // menu and broadcast use.
        ClientUtils.addNearBrowseData(this, entity);
        TaskRewardHelper.getGrad(this, 15, entity.getType() + "", entity.getContent_id());

        sparkInfoEntity = entity;

        // publishTime starts as the raw string, so a ParseException from the yyyyMMddHHmmss parse
        // leaves the value unformatted.
        String publishTime = entity.getModify_time();
        try {
            publishTime = TimeUtils.setTime(entity.getModify_time(), new SimpleDateFormat("yyyyMMddHHmmss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ArrayList<ArticleEntity> interfixs = new ArrayList<>();
        // Related items are converted one to one and in order; getInterfixs must not be null,
        // while an empty list gives the widget no recommendations.
        for (int i = 0; i < entity.getInterfixs().size(); i++) {
            interfixs.add(ClientUtils.getArticleRecommendEntity(entity.getInterfixs().get(i)));
        }

        // The loading adapter shows this activity's loading dialog around the widget's content
        // load and hides it afterwards.
        articleView.initData(entity.getName(), entity.getBrief(), entity.getContent_path(), entity.getSource_id(), publishTime, interfixs, new ArticleLoadingAdapter(this));
        articleView.setOnCloseListener(this);
        articleView.setOnRecommendListener(this);

        // Only a review status of 1 reveals the comments widget, with the review count passed as a
        // string; any other status leaves it hidden as set in initView.
        if (entity.getReview_status() == 1) {
            commentsWidget.setVisibility(View.VISIBLE);
            commentsWidget.setCommentsInfo(entity.getReview_num() + "", entity.getContent_id(), entity.getType(), entity.getName());
        }
    }
}
