/*
 * Fills MainActivity's view fields from views found by resource id, and clears them again. bind
 * needs a source whose layout already holds every id. Each lookup is required, so a missing view
 * makes the finder fail rather than leave a field null. castView converts the found View to the
 * field's declared type.
 */
package info.bribelor.client.main;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixlara.corelibrary.widget.fab.FloatingActionButton;

import info.bribelor.client.R;
import info.bribelor.client.main.leftmenu.LeftMenuView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for all seven lookups. The quoted field names only label failure
    // messages.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.left_menu, "field 'leftMenu'");
    target.leftMenu = finder.castView(view, R.id.left_menu, "field 'leftMenu'");
    view = finder.findRequiredView(source, R.id.content_main_layout, "field 'contentMainLayout'");
    target.contentMainLayout = finder.castView(view, R.id.content_main_layout, "field 'contentMainLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = finder.castView(view, R.id.fab_menu, "field 'fabMenu'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.drawerLayout = null;
    target.leftMenu = null;
    target.contentMainLayout = null;
    target.appBarLayout = null;
    target.fabMenu = null;
    target.contentView = null;
  }
}
