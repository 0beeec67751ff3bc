/*
 * Fills the view fields of a LeftMenuView from its inflated layout, and clears them again later.
 * bind looks up each resource id under source, checks that the view is there, casts it to the
 * declared field type and writes it straight into the target. unbind nulls the same 36 fields.
 * LeftMenuView.init reaches bind through ButterKnife.bind(this, contentView), so the ids are
 * searched only in the inflated menu layout, and bind must finish before any LeftMenuView method
 * touches these fields.
 */
package info.bribelor.client.main.leftmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

/**
 * ButterKnife finds this binder by the target class name plus the $$ViewBinder suffix. The bound
 * on T lets it serve LeftMenuView and any subclass. It can assign the fields directly because they
 * are package-private in the same package.
 */
public class LeftMenuView$$ViewBinder<T extends LeftMenuView> implements ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView throws as soon as an id is absent from source,
     * and castView throws if the view it finds is not of the field's type. So a layout missing any
     * of these ids fails on the first such line, and the fields assigned before it stay set.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The quoted field description and the repeated id are used only to build the error
        // message that names the field that failed.
        target.userHeardImg = finder.castView((View) finder.findRequiredView(source, R.id.user_heard_img, "field 'userHeardImg'"), R.id.user_heard_img, "field 'userHeardImg'");
        target.rel = finder.castView((View) finder.findRequiredView(source, R.id.rel, "field 'rel'"), R.id.rel, "field 'rel'");
        target.cookieName = finder.castView((View) finder.findRequiredView(source, R.id.cookie_name, "field 'cookieName'"), R.id.cookie_name, "field 'cookieName'");
        target.fastLogin = finder.castView((View) finder.findRequiredView(source, R.id.fast_login, "field 'fastLogin'"), R.id.fast_login, "field 'fastLogin'");
        target.themeImg = finder.castView((View) finder.findRequiredView(source, R.id.theme_img, "field 'themeImg'"), R.id.theme_img, "field 'themeImg'");
        target.userBg = finder.castView((View) finder.findRequiredView(source, R.id.user_bg, "field 'userBg'"), R.id.user_bg, "field 'userBg'");
        // The news, video and read tabs each bind an icon, a label and a container. updateTabStyle
        // restyles all nine together, so these ids have to resolve as a set.
        target.news_img = finder.castView((View) finder.findRequiredView(source, R.id.news_img, "field 'news_img'"), R.id.news_img, "field 'news_img'");
        target.news_text = finder.castView((View) finder.findRequiredView(source, R.id.news_text, "field 'news_text'"), R.id.news_text, "field 'news_text'");
        target.news_ll = finder.castView((View) finder.findRequiredView(source, R.id.news_ll, "field 'news_ll'"), R.id.news_ll, "field 'news_ll'");
        target.video_img = finder.castView((View) finder.findRequiredView(source, R.id.video_img, "field 'video_img'"), R.id.video_img, "field 'video_img'");
        target.video_text = finder.castView((View) finder.findRequiredView(source, R.id.video_text, "field 'video_text'"), R.id.video_text, "field 'video_text'");
        target.video_ll = finder.castView((View) finder.findRequiredView(source, R.id.video_ll, "field 'video_ll'"), R.id.video_ll, "field 'video_ll'");
        target.read_img = finder.castView((View) finder.findRequiredView(source, R.id.read_img, "field 'read_img'"), R.id.read_img, "field 'read_img'");
        target.read_text = finder.castView((View) finder.findRequiredView(source, R.id.read_text, "field 'read_text'"), R.id.read_text, "field 'read_text'");
        target.read_ll = finder.castView((View) finder.findRequiredView(source, R.id.read_ll, "field 'read_ll'"), R.id.read_ll, "field 'read_ll'");
        target.gradeImg = finder.castView((View) finder.findRequiredView(source, R.id.grade_img, "field 'gradeImg'"), R.id.grade_img, "field 'gradeImg'");
        target.gradeName = finder.castView((View) finder.findRequiredView(source, R.id.grade_name, "field 'gradeName'"), R.id.grade_name, "field 'gradeName'");
        target.gradeLayt = finder.castView((View) finder.findRequiredView(source, R.id.grade_layt, "field 'gradeLayt'"), R.id.grade_layt, "field 'gradeLayt'");
        // line1, line2 and line3 take the accent colour of the news, video and read tab in
        // updateTabStyle, and go transparent when their tab is not selected.
        target.line1 = finder.castView((View) finder.findRequiredView(source, R.id.line1, "field 'line1'"), R.id.line1, "field 'line1'");
        target.line2 = finder.castView((View) finder.findRequiredView(source, R.id.line2, "field 'line2'"), R.id.line2, "field 'line2'");
        target.line3 = finder.castView((View) finder.findRequiredView(source, R.id.line3, "field 'line3'"), R.id.line3, "field 'line3'");
        // Each imgN is bound just before the row it belongs to. updateMenuIcons gives img1 to img6
        // the notice, nearbrowse, bookshelf, money, center and set icons, in that order.
        target.img1 = finder.castView((View) finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.noticeRel = finder.castView((View) finder.findRequiredView(source, R.id.notice_rel, "field 'noticeRel'"), R.id.notice_rel, "field 'noticeRel'");
        target.img2 = finder.castView((View) finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.nearRel = finder.castView((View) finder.findRequiredView(source, R.id.near_rel, "field 'nearRel'"), R.id.near_rel, "field 'nearRel'");
        target.img3 = finder.castView((View) finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.bookshelfRel = finder.castView((View) finder.findRequiredView(source, R.id.bookshelf_rel, "field 'bookshelfRel'"), R.id.bookshelf_rel, "field 'bookshelfRel'");
        target.img4 = finder.castView((View) finder.findRequiredView(source, R.id.img4, "field 'img4'"), R.id.img4, "field 'img4'");
        target.moneyRel = finder.castView((View) finder.findRequiredView(source, R.id.money_rel, "field 'moneyRel'"), R.id.money_rel, "field 'moneyRel'");
        target.img5 = finder.castView((View) finder.findRequiredView(source, R.id.img5, "field 'img5'"), R.id.img5, "field 'img5'");
        target.centerRel = finder.castView((View) finder.findRequiredView(source, R.id.center_rel, "field 'centerRel'"), R.id.center_rel, "field 'centerRel'");
        target.img6 = finder.castView((View) finder.findRequiredView(source, R.id.img6, "field 'img6'"), R.id.img6, "field 'img6'");
        target.setRel = finder.castView((View) finder.findRequiredView(source, R.id.set_rel, "field 'setRel'"), R.id.set_rel, "field 'setRel'");
        target.moneyNum = finder.castView((View) finder.findRequiredView(source, R.id.money_num, "field 'moneyNum'"), R.id.money_num, "field 'moneyNum'");
        target.subItemView = finder.castView((View) finder.findRequiredView(source, R.id.sub_item_view, "field 'subItemView'"), R.id.sub_item_view, "field 'subItemView'");
        // initHeader shows or hides red_spot from the notice and praise message flags.
        target.red_spot = finder.castView((View) finder.findRequiredView(source, R.id.red_spot, "field 'red_spot'"), R.id.red_spot, "field 'red_spot'");
    }

    /**
     * Clears every field that bind assigned, so the target stops holding references to the
     * inflated views. Only the fields are nulled. Any LeftMenuView method run after this throws a
     * NullPointerException at the first bound field it uses.
     */
    @Override
    public void unbind(T target) {
        target.userHeardImg = null;
        target.rel = null;
        target.cookieName = null;
        target.fastLogin = null;
        target.themeImg = null;
        target.userBg = null;
        target.news_img = null;
        target.news_text = null;
        target.news_ll = null;
        target.video_img = null;
        target.video_text = null;
        target.video_ll = null;
        target.read_img = null;
        target.read_text = null;
        target.read_ll = null;
        target.gradeImg = null;
        target.gradeName = null;
        target.gradeLayt = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.img1 = null;
        target.noticeRel = null;
        target.img2 = null;
        target.nearRel = null;
        target.img3 = null;
        target.bookshelfRel = null;
        target.img4 = null;
        target.moneyRel = null;
        target.img5 = null;
        target.centerRel = null;
        target.img6 = null;
        target.setRel = null;
        target.moneyNum = null;
        target.subItemView = null;
        target.red_spot = null;

    }

}
