/*
 * Feeds a swipeable list of BookReadEntity items to the SwipeAdapter base. It keeps its own
 * ArrayList, filled by copying the elements it is given, extended by addData and shortened by
 * removeData. Each item's type picks the layout, and the holder's setContent fills it. When a
 * removal leaves the list empty, the BookReadView is told to show its empty state.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import info.bribelor.client.R;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.personaldata.view.BookReadView;

import java.util.ArrayList;

public class NearBookAdapter extends SwipeAdapter<NearBookAdapter$ViewHolder> {
    private ArrayList<BookReadEntity> mList = new ArrayList<>();
    private BookReadView mBaseView;
    private boolean mSwipe;

    public NearBookAdapter(ArrayList<BookReadEntity> list, boolean swipe, BookReadView baseView) {
        // Elements are copied into the adapter's own list, so later additions or removals on the
        // caller's list do not affect it.
        mList.addAll(list);
        mBaseView = baseView;
        mSwipe = swipe;
    }

    public void addData(ArrayList<BookReadEntity> list) {
        mList.addAll(list);
        // notifyDataSetChanged refreshes every row rather than only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entity's own type decides the layout in onSwipeCreateViewHolder. Type 1 gets the
        // reading-item layout; any other value gets item_emity.
        return mList.get(position).getType();
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public void onSwipeBindViewHolder(NearBookAdapter$ViewHolder holder, int position) {
        holder.setContent(mBaseView, mList.get(position));
    }

    @Override
    public NearBookAdapter$ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R
                        .layout.layout_neares_read_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent,
                        false);
                break;
        }
        return new NearBookAdapter$ViewHolder(this, view);
    }

    @Override
    public boolean setSwipe() {
        // Whether rows can swipe is fixed per instance by the constructor flag.
        return mSwipe;
    }

    /**
     * 删除数据
     *
     * @param content_id 内容ID
     */
    public void removeData(String content_id) {
        int size = mList.size();
        // Only the first entry with a matching content id is removed. The break also stops the
        // loop before it reads past the shortened list. Example: ids [a, b, c] with b removed:
        // index 1 goes, notifyItemRemoved(1) is sent, and [a, c] remains. An unmatched id removes
        // nothing.
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getContent_id().equals(content_id)) {
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // This check runs even when nothing matched, so a call on an already empty list shows the
        // empty state again.
        if (mList.size() == 0) {
            mBaseView.showEmpty("暂无记录", "去书城逛逛");
        }
    }
}
