/*
 * Supplies the tour pages. Positions 0 and 1 get a ProductTourFragment with the two intro layouts,
 * and position 2 gets a ProductTourLastFragment. Each page receives the activity's permission
 * flags as they stand when getItem is called. The page count comes from
 * ProductTourActivity.pageCount.
 */
package info.bribelor.client.other.splash;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import info.bribelor.client.R;

class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    final ProductTourActivity activity;
    public ScreenSlidePagerAdapter(ProductTourActivity activity, FragmentManager fm) {
        super(fm);
        this.activity=activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 2 falls through the switch and returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment =ProductTourFragment.newInstance(R.layout.welcome_fragment1,activity.phoneStateGranted,activity.systemSettingGranted,activity.sdCardGranted);
                break;
            case 1:
                fragment =ProductTourFragment.newInstance(R.layout.welcome_fragment2,activity.phoneStateGranted,activity.systemSettingGranted,activity.sdCardGranted);
                break;
            case 2:
                fragment = ProductTourLastFragment.newInstance(activity.phoneStateGranted,activity.systemSettingGranted,activity.sdCardGranted);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return ProductTourActivity.pageCount;
    }
}
