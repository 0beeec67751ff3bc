/*
 * Recycler adapter for the notice list with optional swipe-to-delete rows. Incoming pages pass
 * through screeningList, which applies read flags saved in SharedPreferences and drops filtered
 * items, both at construction and in addData. changeList marks every notice read and saves flags
 * for type-1 notices. ViewHolder binds one notice and attaches click and delete listeners that
 * report back to the NoticeView.
 */
package info.bribelor.client.comments.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.widget.rippleview.MaterialRippleLayout;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.PageState;
import info.bribelor.client.comments.bean.NoticeBean$ContentBean;
import info.bribelor.client.comments.view.NoticeView;
import info.bribelor.client.util.ThemeColors;
import info.bribelor.client.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Every row uses view type 1 and is built by ViewHolder.
 */
public class NoticeAdapter extends SwipeAdapter<NoticeAdapter.ViewHolder> {

    /**
     * Backing list, created at field initialization, so it is empty while the constructor runs
     * screeningList.
     */
    private ArrayList<NoticeBean$ContentBean> mList = new ArrayList<>();
    /**
     * Returned from setSwipe to turn swipe menus on or off for all rows.
     */
    private boolean mSwipe;
    /**
     * Package-visible so listeners and runnables in this package can reach the view.
     */
    NoticeView mBaseView;

    /**
     * screeningList runs before mBaseView is assigned; its empty-list check only posts a delayed
     * runnable here, with no direct call on the view.
     */
    public NoticeAdapter(ArrayList<NoticeBean$ContentBean> list, boolean swipe, NoticeView noticeView) {
        mList.addAll(screeningList(list));
        mBaseView = noticeView;
        mSwipe = swipe;
    }

    //全部标记为已读，并把通知的已读状态记录到本地
    final void changeList() {
        for (NoticeBean$ContentBean item : mList) {
            item.setStatus(2);
            // Only type-1 notices get a saved flag; other types are marked read only in memory.
            if (item.getNews_type() == 1) {
                // The key is the hash of id, type and create_time joined as text, stored as a
                // decimal string. For example id "7", type 1 and time "t" give "71t".hashCode().
                SharedPreferencesUtil.putBoolean((item.getId() + item.getNews_type() + item.getCreate_time()).hashCode() + "", true);
            }
        }
        notifyDataSetChanged();
    }


    //同步本地记录的已读状态，并筛除本地已标记的通知
    private ArrayList<NoticeBean$ContentBean> screeningList(ArrayList<NoticeBean$ContentBean> newlist) {

        // An item whose saved flag is true is set to status 2, which binds with the read
        // background.
        for (NoticeBean$ContentBean item : newlist) {
            if (item.getNews_type() == 1 && SharedPreferencesUtil.getBoolean((item.getId() + item.getNews_type() + item.getCreate_time()).hashCode() + "", false)) {
                item.setStatus(2);
            }
        }

        // The loop shortens size and steps i back after each removal, so the element shifted into
        // slot i is checked too.
        int size = newlist.size();
        for (int i = 0; i < size; i++) {
            // This key is id followed by news_type, with no create_time and no hashing.
            String key = newlist.get(i).getId() + newlist.get(i).getNews_type();
            Logger.i("lee----key==" + key + SharedPreferencesUtil.getBoolean(key, false));
            if (newlist.get(i).getNews_type() == 1 && SharedPreferencesUtil.getBoolean(key, false)) {
                Logger.i("lee----key-筛选=" + key);
                newlist.remove(i);
                size--;
                i--;
            }
        }

        // The 100 ms post happens only when the filtered page is empty and nothing is displayed
        // yet.
        if (newlist.size() == 0 && mList.isEmpty())
            new Handler().postDelayed(new NoticeEmptyRunnable(this),100);
        return newlist;
    }


    /**
     * Appended pages go through the same filtering. An empty page also posts the empty-state
     * runnable, but only while mList is still empty.
     */
    public void addData(ArrayList<NoticeBean$ContentBean> list) {
        mList.addAll(screeningList(list));
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type means every row is inflated from layout_notice_item.
        return 1;
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public boolean setSwipe() {
        // SwipeAdapter asks this to decide whether rows can be swiped.
        return mSwipe;
    }


    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType 1 inflates the notice row; any other value inflates item_emity.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notice_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                break;

        }
        return new ViewHolder(this, view);
    }

    @Override
    public void onSwipeBindViewHolder(ViewHolder holder, int position) {
        // The position is passed through to the delete listener.
        holder.setContent(mBaseView, mList.get(position), position);
    }


    public void removeData(String news_id, int position) {
        // Checked before removal: deleting the only remaining notice shows the empty page at once.
        if (mList.size() == 1) {
            Logger.i("lee-----delete走这里了" + position);
            mBaseView.showEmpty(PageState.MSG_EMPTY_DATA, "暂无通知", "");
        }
        // Every entry with a matching id is removed, each at its own index; the position argument
        // is only logged.
        for (int i = 0; i < mList.size(); i++) {
            if (news_id.equals(mList.get(i).getId())) {
                mList.remove(i);
                notifyItemRemoved(i);
                // Stepping back keeps the next element, now shifted into slot i, from being
                // skipped.
                i--;
            }
        }
        Logger.i("lee-----delete-" + position);
    }


    /**
     * Views are bound by ButterKnife from layout_notice_item; the adapter reference is kept for
     * listeners.
     */
    public static class ViewHolder extends SwipeViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.subtitle)
        TextView subtitle;
        @Bind(R.id.info)
        TextView info;
        @Bind(R.id.time)
        TextView time;

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.btDelete)
        TextView btDelete;
        @Bind(R.id.smContentView)
        LinearLayout smContentView;
        @Bind(R.id.mater_rel)
        MaterialRippleLayout mater_rel;

        final NoticeAdapter adapter;

        public ViewHolder(NoticeAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        public void setContent(NoticeView baseView, final NoticeBean$ContentBean bean, int position) {
            HttpFactory.getInstance().loadImg(bean.getImage_url(),img);
            title.setText(bean.getName());
            subtitle.setText(bean.getIcon_word());


            try {
                // The pattern must match create_time. On ParseException, or when the content is
                // empty, the field is cleared.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // TimeUtils formats the time with this parser.
                time.setText(TimeUtils.setTime(bean.getCreate_time(), sdf));

            } catch (ParseException e) {
                e.printStackTrace();
                time.setText("");
            }
            //过滤内容中的特殊字符
            if (!TextUtils.isEmpty(bean.getContent())) {
                info.setText(StringUtils.filterCharacter(bean.getContent()));
            } else {
                info.setText("");
            }

            // Listeners are created again on each bind, so they hold the bean and position of the
            // current data.
            smContentView.setOnClickListener(new NoticeItemClickListener(this, baseView, bean));
            btDelete.setOnClickListener(new NoticeDeleteClickListener(this, baseView, bean, position));


            // The row background follows the app-wide dark theme flag; status 1 gets the unread
            // color and any other status gets the base color.
            if (IMReadApplication.darkTheme) {
                mater_rel.setBackgroundColor(Color.parseColor(ThemeColors.darkBgColor));
                if (bean.getStatus() == 1) {
                    smContentView.setBackgroundResource(R.color.comments_item_unread_bg_dark);
                } else {
                    smContentView.setBackgroundResource(R.color.base_bg_color_dark);
                }
            } else {
                mater_rel.setBackgroundColor(Color.parseColor(ThemeColors.lightBgColor));
                if (bean.getStatus() == 1) {
                    smContentView.setBackgroundResource(R.color.comments_item_unread_bg_light);
                } else {
                    smContentView.setBackgroundResource(R.color.base_bg_color);
                }
            }
        }
    }
}
