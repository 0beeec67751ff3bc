/*
 * Lets the user reorder channels in a selected list and move channels between that list and a
 * recommended list, then reports the outcome when the screen closes. initView styles the cards and
 * starts a PageListStoreImpl presenter, which fills the drag and unsigned views through
 * showSelectedView and showUnSelectedView. Listener classes in this package route taps, moves and
 * removals back into moveChannel, transferChannel and the package-visible fields. Each edit sets
 * both the changed field and a persisted preference flag. onDestroy weighs those two together with
 * selected to decide between broadcasting channelChangeAction with a position and telling the
 * presenter to delete all items.
 */
package info.bribelor.client.store.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.store.page.PageListStore;
import info.bribelor.client.store.page.impl.PageListStoreImpl;
import info.bribelor.client.store.view.TabSelectView;
import info.bribelor.client.util.ThemeColors;
import info.bribelor.libraryinformation.dragtag.DragRecyclerView;
import info.bribelor.libraryinformation.dragtag.UnsignedRecyclerView;

import java.util.List;

/**
 * 频道设置页
 */

public class ChannelSettingActivity extends IMreadActivity implements View.OnClickListener,
        TabSelectView {
    /**
     * Preference key for the persisted edited flag. It is set to true on every edit and never
     * cleared in this class, so it carries over into later visits to the screen.
     */
    private final String editKey = "Channel_edit";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_tip)
    TextView txtTip;
    @Bind(R.id.btn_edit)
    TextView btnEdit;
    @Bind(R.id.dragView)
    DragRecyclerView dragView;
    @Bind(R.id.card_view1)
    CardView cardView1;
    @Bind(R.id.unsignedView)
    UnsignedRecyclerView unsignedView;
    @Bind(R.id.card_view2)
    CardView cardView2;
    @Bind(R.id.lt_recommend)
    RelativeLayout ltRecommend;
    @Bind(R.id.lt_parent)
    LinearLayout ltParent;

    /**
     * Presenter created in initView. It receives moves and transfers, and its list callbacks land
     * in showSelectedView and showUnSelectedView.
     */
    private PageListStore presenter;

    /**
     * Starts as the intent's position and is overwritten by ItemClickListener when a channel is
     * tapped. The selected flag below records that such a tap happened.
     */
    int selectedPosition = 0;
    boolean selected = false;

    /**
     * Prefers the drag view's current selection, which can differ from the stored value after
     * reordering. Falls back to the stored value when the view is not bound.
     */
    private int getSelectedPosition() {
        if (dragView != null) {
            return dragView.getSelected();
        } else {
            return selectedPosition;
        }
    }

    /**
     * True only for an edit made during this visit, unlike the persisted flag, which may have been
     * set by an earlier visit.
     */
    private boolean changed = false;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_channel_setting;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected View getLoadingTargetView() {
        return ltParent;
    }

    @Override
    protected void initView() {

        getSupportActionBar().setTitle("我的频道");
        selected = false;
        changed = false;
        // Defaults to position 0 when the opening intent carries no extra.
        selectedPosition = getIntent().getIntExtra("intent_entity", 0);
        // getDimension returns pixels, and the cast truncates. For example, 2dp at density 2 gives
        // 4, so each card margin becomes -4.
        int margin = (int) getResources().getDimension(R.dimen.dimen_2dp);
        /** Android5.0以下版本将卡片外边距设为负值 */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ((LinearLayout.LayoutParams) cardView1.getLayoutParams()).setMargins(0 - margin, 0 - margin, 0 - margin, 0 - margin);
            // Changing LayoutParams in place does not trigger a new layout by itself, so each card
            // asks for one.
            cardView1.requestLayout();
            ((LinearLayout.LayoutParams) cardView2.getLayoutParams()).setMargins(0 - margin, 0 - margin, 0 - margin, 0 - margin);
            cardView2.requestLayout();
        }
        if (IMReadApplication.darkTheme) {
            cardView1.setCardBackgroundColor(Color.parseColor(ThemeColors.DAY_THEME_COLOR));
            cardView2.setCardBackgroundColor(Color.parseColor(ThemeColors.DAY_THEME_COLOR));

        } else {
            cardView1.setCardBackgroundColor(Color.parseColor(ThemeColors.NIGHT_THEME_COLOR));
            cardView2.setCardBackgroundColor(Color.parseColor(ThemeColors.NIGHT_THEME_COLOR));
        }
        // The activity is passed both as context and as the view that receives the list callbacks.
        // All listeners call into this presenter, so it must exist before any list is shown.
        presenter = new PageListStoreImpl(this, this);
        presenter.start();

        // The tip stays hidden until edit mode starts, either from the button or from a long
        // press.
        txtTip.setVisibility(View.GONE);
        btnEdit.setOnClickListener(this);
    }

    /**
     * Called by ItemMoveListener after a drag reorder. It records the edit and then forwards both
     * positions to the presenter.
     */
    final void moveChannel(int frompos, int topos) {
        SharedPreferencesUtil.putBoolean(editKey, true);
        changed = true;
        Logger.e("onItemMove fromPosition:" + frompos + " toPosition:" + topos);
        presenter.moveItemToChanged(frompos, topos);
    }

    /**
     * isRecommend true means the item left the selected list for the recommended list, and false
     * means the reverse. Both paths add the item to the receiving view before telling the
     * presenter.
     */
    final void transferChannel(boolean isRecommend, int pos, String item) {
        SharedPreferencesUtil.putBoolean(editKey, true);
        changed = true;
        if (isRecommend) {
            unsignedView.addItem(item);
            presenter.moveItemToRecommend(pos, item);
            // Shows the recommend section again if an empty list hid it and it now holds at least
            // one item.
            if (unsignedView.getDatas() != null && unsignedView.getDatas().size() > 0 && ltRecommend.getVisibility() == View.GONE) {
                ltRecommend.setVisibility(View.VISIBLE);
                cardView2.setVisibility(View.VISIBLE);
            }
        } else {
            dragView.addItem(item);
            presenter.moveItemToPage(pos, item);
            // The section is hidden only when the unsigned view reports exactly one item at this
            // point.
            if (unsignedView.getDatas().size() == 1) {
                ltRecommend.setVisibility(View.GONE);
                cardView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The label text doubles as the mode state: 编辑 enters long-press mode and 完成 leaves
            // it. Because LongPressListener sets 完成, the next tap after a long press exits the
            // mode. Nothing happens until the drag view has data.
            case R.id.btn_edit: {
                if (dragView.getDatas() != null) {
                    if (btnEdit.getText().equals("编辑")) {
                        btnEdit.setText("完成");
                        txtTip.setVisibility(View.VISIBLE);
                        dragView.startLongPressMode();
                    } else {
                        btnEdit.setText("编辑");
                        txtTip.setVisibility(View.GONE);
                        dragView.quitLongPressMode();
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Examples of the outcome. After a tap, the tapped position is broadcast. After an edit in
        // this visit, with the flag persisted, the drag view's selection is broadcast. When there
        // is no tap, no edit this visit and no flag, the presenter deletes all items.
        if ((SharedPreferencesUtil.getBoolean(editKey, false) && changed) || selected) {
            Intent intent = new Intent(AppConstants.channelChangeAction);
            if (selected) {
                intent.putExtra("intent_entity", selectedPosition);
            } else {
                intent.putExtra("intent_entity", getSelectedPosition());
            }
            sendBroadcast(intent);
        } else {
            // If the flag was persisted by an earlier visit but nothing changed now, neither the
            // broadcast nor the delete happens.
            if (!SharedPreferencesUtil.getBoolean(editKey, false)) {
                presenter.delAllItem();
            }
        }
        // super runs last, so the presenter and views are still usable in the steps above.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showSelectedView(List<String> tabList) {
        // Wires each drag-list event to its listener and highlights the position passed in through
        // the intent before building the view.
        dragView.setDatas(tabList)
                .onItemClick(new ItemClickListener(this))
                .onLongPress(new LongPressListener(this))
                .onItemRemoved(new ItemRemovedToRecommendListener(this))
                .onItemChanged(new ItemMoveListener(this))
                .keepItemCount(1)
                .setSelected(selectedPosition)
                .build();
    }

    @Override
    public void showUnSelectedView(List<String> recommends) {
        // An empty recommendation list hides its section; transferChannel shows the section again
        // once an item arrives.
        if (recommends.size() == 0) {
            ltRecommend.setVisibility(View.GONE);
            cardView2.setVisibility(View.GONE);
        }
        unsignedView.hanZiDatas(recommends)
                .onItemRemoved(new ItemRemovedToPageListener(this))
                .build();
    }
}
