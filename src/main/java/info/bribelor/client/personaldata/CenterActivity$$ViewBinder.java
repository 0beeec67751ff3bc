/*
 * Binds each view field of the task-center activity to its widget, and releases them again. bind
 * looks up every id in the given source through the Butter Knife Finder, casts the view to the
 * field's declared type, and writes it straight into the target's package-visible field. unbind
 * sets the same fields back to null. The two methods must list the same fields: a field added to
 * one belongs in the other. Every id bound here must also exist in the activity's layout.
 */
package info.bribelor.client.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixlara.corelibrary.widget.rippleview.MaterialRippleLayout;

import info.bribelor.client.R;

/**
 * The type parameter is bounded by the activity, so this binder can serve the activity or any
 * subclass of it. Butter Knife finds this class by the target's class name plus the $$ViewBinder
 * suffix.
 */
public class CenterActivity$$ViewBinder<T extends info.bribelor.client.personaldata.CenterActivity>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. Each pair of lines first requires the id to
        // be present, then casts the found view to the type of the field it is written into.
        View view;
        // findRequiredView fails when the id is missing from the source, and the quoted text names
        // the field in that failure message. Without this check, a missing view would only show up
        // later as a null field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.level_name, "field 'levelName'");
        target.levelName = finder.castView(view, R.id.level_name, "field 'levelName'");
        view = finder.findRequiredView(source, R.id.level, "field 'level'");
        target.level = finder.castView(view, R.id.level, "field 'level'");
        view = finder.findRequiredView(source, R.id.growth_name, "field 'growthName'");
        target.growthName = finder.castView(view, R.id.growth_name, "field 'growthName'");
        view = finder.findRequiredView(source, R.id.growth, "field 'growth'");
        target.growth = finder.castView(view, R.id.growth, "field 'growth'");
        view = finder.findRequiredView(source, R.id.integral_name, "field 'integralName'");
        target.integralName = finder.castView(view, R.id.integral_name, "field 'integralName'");
        view = finder.findRequiredView(source, R.id.integral, "field 'integral'");
        target.integral = finder.castView(view, R.id.integral, "field 'integral'");
        view = finder.findRequiredView(source, R.id.toolbar_ll, "field 'toolbarLl'");
        target.toolbarLl = finder.castView(view, R.id.toolbar_ll, "field 'toolbarLl'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // The id info is written into the field infoText, while the message text says 'info'.
        // Renaming the field means changing this assignment, not the id.
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.infoText = finder.castView(view, R.id.info, "field 'info'");
        view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn'");
        target.btnSignIn = finder.castView(view, R.id.btn_sign_in, "field 'btnSignIn'");
        view = finder.findRequiredView(source, R.id.lt_card_view, "field 'ltCardView'");
        target.ltCardView = finder.castView(view, R.id.lt_card_view, "field 'ltCardView'");
        view = finder.findRequiredView(source, R.id.tasklistcardview, "field 'tasklistcardview'");
        target.tasklistcardview = finder.castView(view, R.id.tasklistcardview, "field 'tasklistcardview'");
        view = finder.findRequiredView(source, R.id.goto_work, "field 'gotoWork'");
        target.gotoWork = finder.castView(view, R.id.goto_work, "field 'gotoWork'");
        view = finder.findRequiredView(source, R.id.news_img, "field 'newsImg'");
        target.newsImg = finder.castView(view, R.id.news_img, "field 'newsImg'");
        view = finder.findRequiredView(source, R.id.news_ll, "field 'newsLl'");
        target.newsLl = finder.castView(view, R.id.news_ll, "field 'newsLl'");
        view = finder.findRequiredView(source, R.id.video_img, "field 'videoImg'");
        target.videoImg = finder.castView(view, R.id.video_img, "field 'videoImg'");
        view = finder.findRequiredView(source, R.id.video_ll, "field 'videoLl'");
        target.videoLl = finder.castView(view, R.id.video_ll, "field 'videoLl'");
        view = finder.findRequiredView(source, R.id.read_img, "field 'readImg'");
        target.readImg = finder.castView(view, R.id.read_img, "field 'readImg'");
        view = finder.findRequiredView(source, R.id.read_ll, "field 'readLl'");
        target.readLl = finder.castView(view, R.id.read_ll, "field 'readLl'");
        // Both card views and the task list container are bound here. The activity appends task
        // rows to tasklist after each data load.
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.tasklist, "field 'tasklist'");
        target.tasklist = finder.castView(view, R.id.tasklist, "field 'tasklist'");
        // The two ripple wrappers are bound as well, so the activity can hide the news and video
        // entries as a whole rather than only their inner layouts.
        view = finder.findRequiredView(source, R.id.news_rip, "field 'newsRip'");
        target.newsRip = finder.castView(view, R.id.news_rip, "field 'newsRip'");
        view = finder.findRequiredView(source, R.id.video_rip, "field 'videoRip'");
        target.videoRip = finder.castView(view, R.id.video_rip, "field 'videoRip'");
        view = finder.findRequiredView(source, R.id.achieve_medal, "field 'achieveMedal'");
        target.achieveMedal = finder.castView(view, R.id.achieve_medal, "field 'achieveMedal'");
    }

    /**
     * Clears every reference set in bind, in the same order, so a finished activity no longer
     * holds its view tree. Any code that runs after this sees null in every one of these fields.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.levelName = null;
        target.level = null;
        target.growthName = null;
        target.growth = null;
        target.integralName = null;
        target.integral = null;
        target.toolbarLl = null;
        target.appBarLayout = null;
        target.title = null;
        target.infoText = null;
        target.btnSignIn = null;
        target.ltCardView = null;
        target.tasklistcardview = null;
        target.gotoWork = null;
        target.newsImg = null;
        target.newsLl = null;
        target.videoImg = null;
        target.videoLl = null;
        target.readImg = null;
        target.readLl = null;
        target.cardView = null;
        target.tasklist = null;
        target.newsRip = null;
        target.videoRip = null;
        target.achieveMedal = null;
    }
}
