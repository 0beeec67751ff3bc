/*
 * Switches the book list's app bar between expanded, collapsed and in-between looks as the user
 * scrolls. The scroll offset picks the state, and the activity's shared state field makes each
 * look apply only once per change. Expanded clears the title, makes the bars transparent and shows
 * the collect button. Collapsed colours the toolbar for the theme, shows the title and hides the
 * header content. In between hides the button and brings the header content back.
 */
package info.bribelor.client.discovery.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final BookListActivity activity;

    AppBarOffsetListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded. For example, with a total scroll range of 300, an
        // offset of -300 collapses and -120 falls in between.
        if (verticalOffset == 0) {
            // The callback fires on every scrolled pixel, so this check makes each branch's view
            // changes run only when the state changes.
            if (activity.state != AppBarState.EXPANDED) {
                activity.state = AppBarState.EXPANDED;
                activity.collapsingToolbar.setTitle("");
                appBarLayout.setBackgroundResource(R.color.transparent);
                activity.toolbar.setBackgroundResource(R.color.transparent);
                appBarLayout.setBackgroundResource(R.color.transparent);
                activity.toolbar.setBackgroundResource(R.color.transparent);
                if (activity.fab.isHidden()) {
                    activity.fab.show(true);
                }
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (activity.state != AppBarState.COLLAPSED) {
                // onThemeChange applies the same theme colour again while collapsed, because this
                // branch does not run again until the state changes.
                if (IMReadApplication.darkTheme) {
                    activity.toolbar.setBackgroundResource(R.color.color_primary);
                } else {
                    activity.toolbar.setBackgroundResource(R.color.colorPrimary);
                }
                activity.collapsingToolbar.setTitle("书单详情");
                activity.state = AppBarState.COLLAPSED;
                // The in-between branch shows this content again when the bar starts to expand.
                activity.collapsing_content.setVisibility(View.GONE);
            }
        } else {
            if (activity.state != AppBarState.INTERNEDIATE) {
                // The button stays hidden through the collapsed state and shows again only when
                // fully expanded.
                if (!activity.fab.isHidden()) {
                    activity.fab.hide(true);
                }
                activity.collapsingToolbar.setTitle("");
                activity.state = AppBarState.INTERNEDIATE;
                appBarLayout.setBackgroundResource(R.color.transparent);
                activity.toolbar.setBackgroundResource(R.color.transparent);
                if (activity.collapsing_content.getVisibility() == View.GONE) {
                    activity.collapsing_content.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
