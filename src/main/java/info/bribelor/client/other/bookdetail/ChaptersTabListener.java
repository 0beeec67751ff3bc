/*
 * Ties the detail screen's tab strip to its view pager. Selecting a tab scrolls the pager to the
 * same position with animation. Reselecting the tab at position 1 acts as a sort toggle when its
 * page is a ChaptersFragment: it flips the catalog order and swaps the title icon for the current
 * color theme.
 */
package info.bribelor.client.other.bookdetail;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import info.bribelor.client.other.bookdetail.fragment.ChaptersFragment;
import info.bribelor.client.widget.bookmenu.BookMenuDrawables;

final class ChaptersTabListener implements TabLayout.OnTabSelectedListener {
    final BookDetailActivity activity;

    ChaptersTabListener(BookDetailActivity bookdetailactivity) {
        activity = bookdetailactivity;
    }

    @Override
    public final void onTabReselected( TabLayout.Tab tab) {
        if (tab.getPosition() != 1) {
            return;
        }
        Fragment fragment = activity.adapter.getItem(tab.getPosition());
        if (fragment != null) {
            if (fragment instanceof ChaptersFragment) {
                ((ChaptersFragment)fragment).changeOrderType();
                // The loop acts only at index 1, so the icon changes only when the title list has
                // at least two entries.
                for (int i = 0; i < activity.titles.size(); i++)
                    if (i == 1) {
                        // The icon follows the order string after the toggle: any value containing
                        // "asc" picks the ascending drawable, and everything else picks the
                        // descending one.
                        if (((ChaptersFragment)fragment).getOrderType().contains("asc")) {
                            activity.ImgTitle.setImageDrawable(BookMenuDrawables.getSlideCatalogsAsc(activity.getContext(), activity.colorTheme));
                        } else {
                            activity.ImgTitle.setImageDrawable(BookMenuDrawables.getSlideCatalogsDesc(activity.getContext(), activity.colorTheme));
                        }
                    }

            }
        }
    }

    @Override
    public final void onTabSelected( TabLayout.Tab tab) {
        activity.viewpager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public final void onTabUnselected( TabLayout.Tab tab) {
    }
}
