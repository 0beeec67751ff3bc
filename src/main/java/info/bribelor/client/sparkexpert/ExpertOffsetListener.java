/*
 * Watches the app bar's vertical offset and sorts it into expanded, collapsed or intermediate
 * states. It restyles the activity's toolbar, title, icon and menu only when the state changes.
 * The state lives in the activity's scrollState field, which the activity's icon and menu methods
 * also read.
 */
package info.bribelor.client.sparkexpert;

import android.support.design.widget.AppBarLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;

final class ExpertOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  final SparkExpertActivity activity;
  final ContentEntity entity;

  ExpertOffsetListener(SparkExpertActivity activity, ContentEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  @Override public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    // Offset 0 means fully expanded, and offsets run negative as the bar collapses. With a total
    // scroll range of 300, -300 counts as collapsed and -150 as intermediate.
    if (offset == 0) {
      if (activity.scrollState != ExpertScrollState.EXPANDED) {
        // State is written before setToolBarNightIcon and setMenuResId run, because both choose
        // their resources from scrollState.
        activity.scrollState = ExpertScrollState.EXPANDED;
        activity.collapsingToolbar.setTitle("");
        appBarLayout.setBackgroundResource(R.color.transparent);
        activity.toolbar.setBackgroundResource(R.color.transparent);
        appBarLayout.setBackgroundResource(R.color.transparent);
        activity.toolbar.setBackgroundResource(R.color.transparent);
        // Toolbar.inflateMenu adds to the existing menu, so clearing it first keeps items from
        // doubling.
        activity.resetToolbarMenu();
        if (IMReadApplication.darkTheme) {
          activity.toolbar.setNavigationIcon(activity.setToolBarNightIcon());
        } else {
          activity.toolbar.setNavigationIcon(activity.setToolBarDayIcon());
        }
        activity.toolbar.inflateMenu(activity.setMenuResId());
      }
    } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
      if (activity.scrollState != ExpertScrollState.COLLAPSED) {
        activity.scrollState = ExpertScrollState.COLLAPSED;
        activity.resetToolbarMenu();
        if (IMReadApplication.darkTheme) {
          activity.toolbar.setNavigationIcon(activity.setToolBarNightIcon());
          activity.toolbar.setBackgroundResource(R.color.color_primary);
        } else {
          activity.toolbar.setBackgroundResource(R.color.colorPrimary);
          activity.toolbar.setNavigationIcon(activity.setToolBarDayIcon());
        }
        activity.collapsingToolbar.setTitle(entity.getName());
        activity.toolbar.inflateMenu(activity.setMenuResId());
      }
    } else {
      // The intermediate state leaves the icon and menu as the last full state set them.
      if (activity.scrollState != ExpertScrollState.INTERNEDIATE) {//中间状态
        activity.collapsingToolbar.setTitle("");//设置title不显示
        activity.scrollState = ExpertScrollState.INTERNEDIATE;
        appBarLayout.setBackgroundResource(R.color.transparent);
        activity.toolbar.setBackgroundResource(R.color.transparent);
      }
    }
  }
}
