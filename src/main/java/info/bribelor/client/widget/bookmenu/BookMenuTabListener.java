/*
 * Keeps the reader menu's tab strip, its pager and the catalog and bookmark header views in step.
 * Selecting a tab flips the selected state of the header views and scrolls the pager to the same
 * index, so tab positions must match pager page indices. Tapping the first tab again while it is
 * already selected asks the widget's presenter to reorder the catalog.
 */
package info.bribelor.client.widget.bookmenu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * 书籍阅读界面目录
 * 选项卡监听类
 */

final class BookMenuTabListener implements TabLayout.OnTabSelectedListener {

    final BookMenuWidget widget;
    final ViewPager pager;

    BookMenuTabListener(BookMenuWidget widget, ViewPager pager) {
        this.widget = widget;
        this.pager = pager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 marks the catalog text and order icon selected and the bookmark label
        // unselected, and position 1 does the reverse; any other position leaves all three
        // untouched.
        switch (tab.getPosition()) {
            case 0:
                widget.cat_text.setSelected(true);
                widget.order_img.setSelected(true);
                widget.bookmark_des.setSelected(false);
                break;
            case 1:
                widget.cat_text.setSelected(false);
                widget.order_img.setSelected(false);
                widget.bookmark_des.setSelected(true);
                break;
            default:
                break;
        }
        // Runs for every position, smooth-scrolling the pager to the tab's own index.
        pager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                // Nothing happens without a presenter. The icon is chosen from the presenter's
                // order type as it stands before the reorder request, and then the catalog reloads
                // from page 1.
                if(widget.presenter != null) {
                    if(widget.presenter.getOrderType().equals("")) {
                        widget.order_img.setImageDrawable(
                                BookMenuDrawables.getSlideCatalogsDesc(widget.getContext(), widget.theme));
                    } else {
                        widget.order_img.setImageDrawable(
                                BookMenuDrawables.getSlideCatalogsAsc(widget.getContext(), widget.theme));
                    }
                    widget.showViews();
                    widget.resetScorllView();
                    widget.presenter.changeCatalogsOrder(widget.bookId, 1);
                }
                break;
            default:break;
        }
    }
}
