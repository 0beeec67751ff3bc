/*
 * Supplies a ViewPager with a list of fragments and optional tab titles, copying both lists when
 * built. FragmentPagerAdapter keeps each fragment instance in the FragmentManager and only
 * detaches it when off screen. getItemPosition is not overridden, so existing pages stay in place
 * after notifyDataSetChanged.
 */
package info.bribelor.client.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreListPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public StoreListPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments.clear();
        // A null list leaves the pager empty, with getCount returning 0.
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        this.titles.clear();
        // A null title list gives untitled tabs and no error.
        if (titles != null) {
            this.titles.addAll(titles);
        }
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
    public CharSequence getPageTitle(int position) {
        if (titles == null || titles.size() == 0) {
            return super.getPageTitle(position);
        }

        // Returns a title only for positions inside the title list; other positions get the base
        // title (null).
        if (position < titles.size()) {
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

}
