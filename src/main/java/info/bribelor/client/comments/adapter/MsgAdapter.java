/*
 * Feeds a swipeable list of message rows, each shown as either a praise row (content style 2 or 3,
 * ViewHolder1) or a reply row (style 1, ViewHolder2). getItemViewType picks the row type,
 * onSwipeCreateViewHolder inflates the matching layout, and onSwipeBindViewHolder passes the bean
 * to that holder's setContent. setContent fills the texts and picks colors from
 * IMReadApplication.darkTheme and the bean's read flag. The adapter owns its own list: addData
 * appends, removeData drops an item by id, and changeList marks every item read. Both holders keep
 * the adapter to reach its Context for colors.
 */
package info.bribelor.client.comments.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.image.ImageLoadManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.RadianImage;
import com.ixlara.corelibrary.widget.rippleview.MaterialRippleLayout;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuLayout;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.PageState;
import info.bribelor.client.comments.CommentsListActivity;
import info.bribelor.client.comments.bean.MsgBean;
import info.bribelor.client.comments.view.MsgView;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * SwipeAdapter calls the onSwipe* and getSwipeItemCount methods in place of the usual RecyclerView
 * adapter methods. setSwipe reports whether rows may swipe open.
 */
public class MsgAdapter extends SwipeAdapter<SwipeViewHolder> {
    /**
     * Filled by copying the caller's elements in the constructor and in addData, so later changes
     * to the caller's list do not reach the adapter.
     */
    private ArrayList<MsgBean> mList = new ArrayList<>();
    private boolean mSwipe;
    /**
     * Read by both holders for color resources. gotoCommentsListActivity casts it to Activity, so
     * it must be an Activity when that method runs.
     */
    Context mContext;
    MsgView mBaseView;
    /**
     * Row types returned by getItemViewType and matched in onSwipeCreateViewHolder.
     */
    private final static int TYPE_ZAN = 0x01;
    private final static int TYPE_REPLY = 0x02;

    public MsgAdapter(Context context, ArrayList<MsgBean> datas, boolean swipe, MsgView v) {
        this.mList.addAll(datas);
        mBaseView = v;
        mSwipe = swipe;
        mContext = context;
    }

    @Override
    public boolean setSwipe() {
        // Fixed by the constructor's swipe argument; nothing here changes it afterwards.
        return mSwipe;
    }

    @Override
    public int getItemViewType(int position) {
        // content style 1 is a reply, styles 2 and 3 are praises
        if (mList.get(position).getContent_style() == 1) {
            return TYPE_REPLY;
        } else if (mList.get(position).getContent_style() == 2 || mList.get(position).getContent_style() == 3) {
            return TYPE_ZAN;
        }

        // Any content style other than 1, 2 or 3 gives -1.
        return -1;
    }

    public void addData(ArrayList<MsgBean> datas) {
        this.mList.addAll(datas);
        // Redraws the whole list, not just the appended range.
        this.notifyDataSetChanged();
    }

    @Override
    public int getSwipeItemCount() {
        // Row count is the size of the adapter's own copy of the data.
        return mList.size();
    }

    @Override
    public SwipeViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType is neither TYPE_ZAN nor TYPE_REPLY.
        SwipeViewHolder holder = null;
        View v;
        switch (viewType) {
            case TYPE_ZAN:
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_msg_item1, parent, false);
                holder = new ViewHolder1(this, v);
                break;
            case TYPE_REPLY:
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_msg_item2, parent, false);
                holder = new ViewHolder2(this, v);
                break;
        }
        return holder;
    }

    @Override
    public void onSwipeBindViewHolder(SwipeViewHolder holder, int position) {
        // Uses the same style tests as getItemViewType, so the cast matches the holder created for
        // that row. If the two tests stop agreeing, these casts throw ClassCastException.
        if (mList.get(position).getContent_style() == 1) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            holder2.setContent(mBaseView, mList.get(position), position);
        } else if (mList.get(position).getContent_style() == 2 || mList.get(position).getContent_style() == 3) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            holder1.setContent(mBaseView, mList.get(position), position);
        }
    }

    /**
     * Removes only the first item whose id equals content_id; if none matches, the list is
     * unchanged. For example, removing the id at index 1 of three items removes and notifies index
     * 1 and leaves two items. Removing the last remaining item leaves size 0 and shows the
     * MSG_EMPTY_DATA page.
     */
    public void removeData(String content_id) {
        Logger.i("dev---content_id=" + content_id);
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId().equals(content_id)) {
                mList.remove(i);
                // Notifies only the removed index rather than the whole set. Rows below it shift
                // up without being rebound, so their stored positions are not refreshed.
                notifyItemRemoved(i);
                break;
            }
        }
        if (mList.size() == 0) {
            mBaseView.showEmpty(PageState.MSG_EMPTY_DATA, "暂无回复或赞", "");
        }
    }

    final void gotoCommentsListActivity(MsgBean bean) {
        Bundle bundle = new Bundle();
        // The numeric type is turned into a string by concatenation, because every extra in this
        // bundle is put as a String.
        bundle.putString("intent_type", bean.getType() + "");
        bundle.putString("content_id", bean.getContent_id());
        bundle.putString("intent_comments", bean.getId());
        bundle.putString("intent_resource", bean.getResource_name());
        Navigator.readyGo((Activity) mContext, CommentsListActivity.class, bundle);
        // Sets praise_message on the shared user model to 0 after starting the navigation.
        IMReadApplication.userModel.setPraise_message(0);
    }

    final void changeList() {
        for (MsgBean b : mList) {
            // Read value 2 is the state that setContent draws with the base background instead of
            // the unread color.
            b.setRead(2);
        }
        // Creates the Handler on the calling thread, so this must run on a thread with a Looper,
        // such as the main thread. NotifyDataRunnable runs 500 ms later.
        new Handler().postDelayed(new NotifyDataRunnable(this), 500);
    }

    public static class ViewHolder1 extends SwipeViewHolder {
        @Bind(R.id.nickname)
        TextView nickname;
        @Bind(R.id.name_des)
        TextView name_des;
        @Bind(R.id.info)
        TextView info;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.source)
        TextView source;
        @Bind(R.id.head_img)
        RadianImage head_img;
        @Bind(R.id.smContentView)
        LinearLayout smContentView;
        @Bind(R.id.info_ll)
        LinearLayout info_ll;
        @Bind(R.id.btDelete)
        TextView btDelete;
        @Bind(R.id.swipeMenuLayout)
        SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.mater_rel)
        MaterialRippleLayout mater_rel;
        /**
         * Kept only to reach the adapter's Context for color resources.
         */
        final MsgAdapter adapter;
        public ViewHolder1(MsgAdapter msgAdapter, View itemView) {
            super(itemView);
            adapter = msgAdapter;
            // Must run after super so the @Bind fields are filled before setContent uses them.
            ButterKnife.bind(this, itemView);
        }

        public void setContent(MsgView msgView, MsgBean bean, int position) {

            // Shows the zan_deault image until the remote image at getImage_url loads.
            ImageLoadManager.getInstance().loadImg(bean.getImage_url(),head_img,R.mipmap.zan_deault);
            // Names longer than 16 characters are cut and the other-people wording is used. For
            // example, a 20-character name shows its first 16 characters plus "...", followed by
            // "等人赞了你"; a name of 16 or fewer shows whole with "赞了你".
            if (bean.getUser_name().length() > 16) {
                nickname.setText(bean.getUser_name().substring(0, 16) + "...");
                name_des.setText("等人赞了你");
            } else {
                nickname.setText(bean.getUser_name());
                name_des.setText("赞了你");
            }

            Logger.i("dev---手机厂商=" + Build.MANUFACTURER);

            info.setText(bean.getContent());

            if (IMReadApplication.darkTheme) {
                info.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color_dark));
            } else {
                info.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color));

            }
            source.setText("来自《" + bean.getResource_name() + "》");

            try {
                // Formats create_time through TimeUtils with the pattern yyyy-MM-dd HH:mm:ss. If
                // parsing fails, the time text is cleared so a recycled row does not keep the
                // previous item's time.
                time.setText(TimeUtils.setTime(bean.getCreate_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            } catch (ParseException e) {
                e.printStackTrace();
                time.setText("");
            }

            smContentView.setOnClickListener(new MsgItemClickListener(this, bean));

            // Read 1 gets the unread background and read 2 the base one. Any other value leaves
            // whatever background the recycled view already had.
            if (IMReadApplication.darkTheme) {
                if (bean.getRead() == 1) {
                    smContentView.setBackgroundResource(R.color.comments_item_unread_bg_dark);
                } else if (bean.getRead() == 2) {
                    smContentView.setBackgroundResource(R.color.base_bg_color_dark);
                }
            } else {
                if (bean.getRead() == 1) {
                    smContentView.setBackgroundResource(R.color.comments_item_unread_bg_light);
                } else if (bean.getRead() == 2) {
                    smContentView.setBackgroundResource(R.color.base_bg_color);
                }
            }

            if (IMReadApplication.darkTheme) {
                info_ll.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.base_bg_gray_dark));
                mater_rel.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.orange_red_dark));
            } else {
                info_ll.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.base_bg_gray));
                mater_rel.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.orange_red));
            }

            // The listener keeps the bean and the position as of this bind.
            btDelete.setOnClickListener(new Holder1NoPromptListener(this,bean, position));

        }



    }

    public static class ViewHolder2 extends SwipeViewHolder {
        @Bind(R.id.nickname)
        TextView nickname;
        @Bind(R.id.name_des)
        TextView name_des;
        @Bind(R.id.info)
        TextView info;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.source)
        TextView source;
        @Bind(R.id.comments_context)
        TextView comments_context;
        @Bind(R.id.head_img)
        RadianImage head_img;
        @Bind(R.id.smContentView)
        LinearLayout smContentView;
        @Bind(R.id.info_ll)
        LinearLayout info_ll;
        @Bind(R.id.btDelete)
        TextView btDelete;
        @Bind(R.id.swipeMenuLayout)
        SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.mater_rel)
        MaterialRippleLayout mater_rel;
        final MsgAdapter adapter;

        public ViewHolder2(MsgAdapter msgAdapter, View itemView) {
            super(itemView);
            adapter = msgAdapter;
            ButterKnife.bind(this, itemView);
        }

        public void setContent(MsgView msgView, MsgBean bean, int position) {

            // Reply rows use the same placeholder image as praise rows.
            ImageLoadManager.getInstance().loadImg(bean.getImage_url(),head_img,R.mipmap.zan_deault);
            // Unlike ViewHolder1, the name is shown in full with no 16-character cut.
            nickname.setText(bean.getUser_name());
            name_des.setText("回复了你");
            // Limits the reply text to two lines.
            info.setLines(2);
            // A null or empty reply shows "该评论已删除" in place of the reply text.
            if (TextUtils.isEmpty(bean.getReply_content())) {
                info.setText("该评论已删除");
            } else {
                info.setText(bean.getReply_content());
            }
            if (IMReadApplication.darkTheme) {
                info.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color_dark));
            } else {
                info.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color));

            }

            source.setText("来自《" + bean.getResource_name() + "》");

            try {
                // Same date parsing as ViewHolder1: a ParseException leaves the time text empty.
                time.setText(TimeUtils.setTime(bean.getCreate_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            } catch (ParseException e) {
                e.printStackTrace();
                time.setText("");
            }

            // comments_context holds the bean's content, separate from the reply text in info. It
            // falls back to the same deleted-comment wording when the content is null or empty.
            if (TextUtils.isEmpty(bean.getContent())) {
                comments_context.setText("该评论已删除");
            } else {
                comments_context.setText(bean.getContent());
            }

            if (IMReadApplication.darkTheme) {
                comments_context.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color_dark));
            } else {
                comments_context.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color));

            }

            // Clicks on reply rows go through MsgGotoCommentsListener instead of the
            // MsgItemClickListener used by praise rows.
            smContentView.setOnClickListener(new MsgGotoCommentsListener(this, bean));

            // Uses the same read-flag rule as ViewHolder1: only values 1 and 2 set a background.
            if (IMReadApplication.darkTheme) {
                if (bean.getRead() == 1) {
                    smContentView.setBackgroundResource(R.color.comments_item_unread_bg_dark);
                } else if (bean.getRead() == 2) {
                    smContentView.setBackgroundResource(R.color.base_bg_color_dark);
                }
            } else {
                if (bean.getRead() == 1) {
                    smContentView.setBackgroundResource(R.color.comments_item_unread_bg_light);
                } else if (bean.getRead() == 2) {
                    smContentView.setBackgroundResource(R.color.base_bg_color);
                }
            }

            if (IMReadApplication.darkTheme) {
                info_ll.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.base_bg_gray_dark));
                mater_rel.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.orange_red_dark));
            } else {
                info_ll.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.base_bg_gray));
                mater_rel.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.orange_red));
            }

            // Captures the bind-time position along with the bean, as the praise row does.
            btDelete.setOnClickListener(new Holder2NoPromptListener(this, bean, position));

        }

    }
}
