/*
 * Feeds bookshelf entries to a swipe-capable list and builds either cover cards or list rows from
 * one adapter-wide display type. It keeps the caller's list reference and changes it in place, so
 * the shelf view and this adapter work on the same entries. The type field drives both holder
 * creation and binding, so changeShowStyle rebuilds everything with a full refresh. Selection,
 * download progress, deletion and updates after reading all change entries in that list and then
 * notify the affected rows. Reordering after reading, and the progress refresh for sort type 24,
 * run one second later through a Handler.
 */
package info.bribelor.client.shelf.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import info.bribelor.client.R;
import info.bribelor.client.base.PageState;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.shelf.view.BookShelfView;
import info.bribelor.client.shelf.viewholder.BookShelfCardViewHolder;
import info.bribelor.client.shelf.viewholder.BookShelfListViewHolder;
import info.bribelor.client.shelf.viewholder.BookShelfStyleViewHolder;

import java.util.ArrayList;

public class BookShelfAdapter extends SwipeAdapter<BookShelfStyleViewHolder> {

    BookShelfView mShelfView;
    ArrayList<BookShelfEntity> mDataList;
    private Context mContext;
    /**
     * Display style: 21 inflates the cover card layout, 22 the list row, and anything else an
     * empty placeholder; the constructor replaces this default.
     */
    private int type = 21;

    public BookShelfAdapter(final Context mContext, ArrayList<BookShelfEntity> mDataList, BookShelfView shelfView, int type) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mShelfView = shelfView;
        this.type = type;
    }

    @Override
    public BookShelfStyleViewHolder onSwipeCreateViewHolder(ViewGroup parent, final int viewType) {
        BookShelfStyleViewHolder viewHolder;
        View v;
        // Switches on the adapter-wide type instead of viewType; getItemViewType returns that same
        // value, so the two always agree.
        switch (type) {
            case 21:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_shelf_book_cover, parent, false);
                viewHolder = new BookShelfCardViewHolder(parent.getContext(), v);
                break;
            case 22:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_shelf_book_list, parent, false);
                viewHolder = new BookShelfListViewHolder(parent.getContext(), v);
                break;
            default:
                // An unknown type gets a plain base holder, and the bind switch gives it no
                // content.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                viewHolder = new BookShelfStyleViewHolder(parent.getContext(), v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onSwipeBindViewHolder(final BookShelfStyleViewHolder holder, int position) {
        // Every holder gets the shelf view and its entity; only the two known types then receive
        // the list size and position through setContent.
        holder.setView(mShelfView);
        holder.setEntity(mDataList.get(position));

        switch (type) {
            // These casts rely on the holder having been created for the same type, which holds
            // because changeShowStyle refreshes the whole list.
            case 21:
                ((BookShelfCardViewHolder) holder).setContent(mDataList.size(), position);
                break;
            case 22:
                ((BookShelfListViewHolder) holder).setContent(mDataList.size(), position);
                break;
        }
    }

    @Override
    public int getSwipeItemCount() {
        return mDataList.size();
    }

    public ArrayList<BookShelfEntity> getmDataList() {
        return mDataList;
    }

    //移动
    private void movePosition(final int position, final BookShelfEntity bookShelfEntity, final boolean isMoveToFirst) {
        // Runs one second later on a Handler bound to the calling thread's looper; position is the
        // index at call time and is used unchanged when the task fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataList.remove(position);
                if (isMoveToFirst) {
                    mDataList.add(0, bookShelfEntity);
                    mShelfView.recyclerViewMoveToPosition(0);
                } else {
                    // Appending to the end: with 5 entries, removing index 2 and re-adding puts
                    // the book at index 4, and the view scrolls to 4.
                    mDataList.add(mDataList.size(), bookShelfEntity);
                    mShelfView.recyclerViewMoveToPosition(mDataList.size() - 1);
                }
                // A full refresh is needed because every index between the old and new place
                // shifts.
                notifyDataSetChanged();
            }
        }, 1000);
    }

    @Override
    public int getItemViewType(int position) {
        // Same value for every row, so all rows share one holder kind.
        return type;
    }

    public void addData(ArrayList<BookShelfEntity> bookShelfEntityArrayList) {
        // Appends to the shared list in place; the argument list itself is not kept.
        mDataList.addAll(bookShelfEntityArrayList);
        notifyDataSetChanged();
    }

    public void refreshData(ArrayList<BookShelfEntity> entities) {
        // Clears before copying, so passing the adapter's own list would leave it empty.
        mDataList.clear();
        mDataList.addAll(entities);
        notifyDataSetChanged();
    }

    public void setmDataList(ArrayList<BookShelfEntity> mDataList) {
        // Replaces the reference without notifying, so the caller has to trigger a refresh.
        this.mDataList = mDataList;
    }

    public void changeShowStyle(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void refreshPositionChapterName(int position, final BookShelfEntity bookShelfEntity) {
        // Reads the stored sort type (default 23), using the same codes changeSort uses: 25 and 31
        // update the entry in place, 23 moves it to the front, or to the end when ISNEARREAD is
        // set, and 24 asks the view to update read progress after one second.
        int type = SharedPreferencesUtil.getInt("BOOK_SHELF_SORTING_TYPE", 23);
        switch (type) {
            case 25:
            case 31:
                // Copies the reading fields onto the existing entry at position, so it keeps its
                // place and only that row is redrawn.
                mDataList.get(position).setChapter_name(bookShelfEntity.getChapter_name());
                mDataList.get(position).setPlayorder(bookShelfEntity.getPlayorder());
                mDataList.get(position).setCount(bookShelfEntity.getCount());
                mDataList.get(position).setMark_time(bookShelfEntity.getMark_time());
                mDataList.get(position).setReadProgressbar(bookShelfEntity.getReadProgressbar());
                notifyItemChanged(position);
                break;
            case 23:
                if (SharedPreferencesUtil.getBoolean("ISNEARREAD", false)) {
                    movePosition(position, bookShelfEntity, false);
                } else {
                    movePosition(position, bookShelfEntity, true);
                }

                break;
            case 24:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mShelfView.ReadProgressUpdate();
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public boolean setSwipe() {
        // Swiping is turned off for every row.
        return false;
    }

    /**
     * 开启删除前控制CheckBox显示状态
     */
    public void controlCheckBoxIsShow(boolean show) {

        // Hiding the boxes also clears every check, so the next delete mode starts with nothing
        // selected.
        for (BookShelfEntity item : mDataList) {
            item.setCheckShow(show);
            if (!show) {
                item.setCheck(false);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * 开启删除前控制CheckBox的选中状态
     */
    public void controlCheckBoxSelected(int position, String content_id) {
        // Toggles the check of the first entry whose id matches and redraws only that row;
        // position is not used, and an empty id does nothing.
        if (!TextUtils.isEmpty(content_id)) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getContent_id().equals(content_id)) {
                    if (mDataList.get(i).isCheck()) {
                        mDataList.get(i).setCheck(false);
                    } else {
                        mDataList.get(i).setCheck(true);
                    }
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /***
     * 刷新中名著下载进度条
     *
     * @param downloadProgressbar 下载进度
     * @param conteng_id          小说ID
     */
    public void refreshDownProgressbar(int downloadProgressbar, String conteng_id) {
        for (int i = 0; i < mDataList.size(); i++) {
            // Every entry with this id is updated, not only the first one.
            if (conteng_id.equals(mDataList.get(i).getContent_id())) {
                mDataList.get(i).setDownloadProgressbar(downloadProgressbar);
                notifyItemChanged(i);
            }
        }
    }


    /***
     * 初始化下载中名著进度条
     */
    public void initDownProgressbar() {
        // Each checked entry gets progress 100 and keeps its box visible; unchecked entries are
        // left as they are.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isCheck()) {
                mDataList.get(i).setDownloadProgressbar(100);
                mDataList.get(i).setCheckShow(true);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 删除书籍
     */
    public void delBook(String book_id) {
        Logger.i("sun-book_id=" + book_id);
        if (!TextUtils.isEmpty(book_id)) {
            // Entries whose content id matches are removed, and each removal is notified at its
            // index.
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getContent_id().equals(book_id)) {
                    notifyItemRemoved(i);
                    mDataList.remove(i);
                }
            }
            // An empty list after deletion switches the view to the empty shelf page.
            if (mDataList.size() == 0) {
                mShelfView.showEmpty(PageState.MSG_EMPTY_DATA, "亲，书架还空荡荡的哦", "去书城逛逛");
            }

        }
    }

}
