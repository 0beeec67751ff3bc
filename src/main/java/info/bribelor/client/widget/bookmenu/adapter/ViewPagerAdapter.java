/*
 * Serves a fixed list of ready-made page views to a ViewPager. Each view is added to the container
 * when its page is shown and removed when the page is dropped, and page titles are looked up by
 * position.
 */
package info.bribelor.client.widget.bookmenu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();

    private ArrayList<String> titles = new ArrayList<String>();

    public ViewPagerAdapter(ArrayList<View> views, ArrayList<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all pages are removed and added again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, the title falls back to "position" plus the index. When the titles run
        // out, it falls back to "title" plus the index: with two titles, position 3 gives
        // "title3".
        if(titles == null || titles.size() == 0)
            return "position"+position  ;
        if(position < titles.size()) {
            return titles.get(position);
        }else
            return "title"+position;
    }

}
