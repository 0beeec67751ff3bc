/*
 * Attaches the activity's twelve annotated view fields to views found in its layout, and detaches
 * them again. Each bind step looks up an id in the source and casts the view to the field's type.
 * Unbind nulls the same fields so the activity stops holding the views.
 */
package info.bribelor.client.sparkexpert;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

/**
 * The fields it writes must stay non-private, since this class assigns them directly from the same
 * package.
 */
public class SparkExpertActivity$$ViewBinder<T extends info.bribelor.client.sparkexpert.SparkExpertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and castView fails
    // when the view's class does not match the field. The quoted text names the field in those
    // failure messages.
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.img_people, "field 'imgPeople'");
    target.imgPeople = finder.castView(view, R.id.img_people, "field 'imgPeople'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.txt_desc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.collapsing_content, "field 'collapsingContent'");
    target.collapsingContent = finder.castView(view, R.id.collapsing_content, "field 'collapsingContent'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    // Ids here must match the @Bind annotations in SparkExpertActivity, so renaming a layout id
    // means changing both.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
  }

  @Override public void unbind(T target) {
    // Clears every field bound above, in the same order, so a field added to bind also needs a
    // line here.
    target.imgBg = null;
    target.imgPeople = null;
    target.txtName = null;
    target.txtDesc = null;
    target.collapsingContent = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.rootView = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.cardView = null;
  }
}
