/*
 * Supplies a ViewPager with a fixed list of fragments and matching tab titles. Both lists are
 * copied when the adapter is built. FragmentStatePagerAdapter saves the state of pages that go off
 * screen and destroys them. Because getItemPosition always returns POSITION_NONE, every page is
 * rebuilt on notifyDataSetChanged.
 */
package info.bribelor.client.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class SparkListPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * A null argument throws NullPointerException in addAll.
     */
    public SparkListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> mTabList) {
        super(fm);
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(mTabList);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells ViewPager that no existing page keeps its place, so a data change recreates every
        // page.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, the base PagerAdapter title (null) is used.
        if (titles == null || titles.size() == 0) {
            return super.getPageTitle(position);
        }

        // Positions past the end of the title list also fall back, so fewer titles than fragments
        // is allowed.
        if (position < titles.size()) {
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }

    }
}
