/*
 * A two-page message screen. Its ViewPager holds MsgFragment at index 0 and NoticeFragment at
 * index 1, and two tab views switch between them through TabClickListener with those indexes. Each
 * broadcast action 7 sends the message-refresh broadcast after the base class has handled the
 * action.
 */
package info.bribelor.client.comments;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.comments.fragment.MsgFragment;
import info.bribelor.client.comments.fragment.NoticeFragment;

/**
 * 消息: replies and likes (MsgFragment) on page 0, notices (NoticeFragment) on page 1. A tab title
 * switches the page once the user is logged in (TabClickListener); after that login the message
 * list is reloaded.
 */
public class NoticeOrMsgActivity extends IMreadActivity {
    /**
     * Package-private, and it is set in initView.
     */
    ViewPager viewpager;
    private Toolbar toolbar;

    @Override
    protected int setLayoutResId() {
        return R.layout.comments_notice_or_msg;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        // Looked up once and then cached, so every later call returns the same toolbar.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        // Not cached, so it is looked up on each call.
        return (AppBarLayout) findViewById(R.id.appBarLayout);
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle("消息");
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter keeps the fragments it has made in the fragment manager, so getItem
        // runs only for pages the manager does not already hold.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount bounds position to 0 or 1, so any non-zero position means the notice
                // page.
                return position == 0 ? new MsgFragment() : new NoticeFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The second argument is the page index the tab opens, matching getItem.
        findViewById(R.id.comments_tab_msg).setOnClickListener(new TabClickListener(this, 0));
        findViewById(R.id.comments_tab_notice).setOnClickListener(new TabClickListener(this, 1));
    }

    @Override
    public void actionEventBroadCast(int action, String typeId) {
        // The base class handles the action before the extra broadcast is sent.
        super.actionEventBroadCast(action, typeId);
        // 7: logged in from a tab click
        if (action == 7) {
            sendBroadcast(new Intent(AppConstants.msgRefreshSuccessAction));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
