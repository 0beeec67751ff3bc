/*
 * Pages through a book's chapter catalogue in a swipe list with swiping off, and tracks which
 * chapter is current. The list grows at either end through addNextData and addPreData. chapterId
 * names the current chapter and chapter_index holds its position: notifyCurrentChapter sets it by
 * searching the list, and ViewHolder.setContent sets it again whenever that row is bound.
 * getNextChapterId and getPreChapterId step from chapter_index, reversing direction when
 * order_type is "desc". Each row is coloured as selected, paid and locked, or normal, and a paid
 * chapter is checked against the local database to see whether it is already stored.
 */
package info.bribelor.client.widget.bookmenu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.widget.bookmenu.BookMenuCallback;

import java.util.ArrayList;

/**
 * 章节列表分页
 */

public class ChapterAdapter extends SwipeAdapter<ChapterAdapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list object itself, not a copy, so adds and removes made
     * here also change the caller's list.
     */
    private ArrayList<CatalogEntity> list = new ArrayList<CatalogEntity>();
    int normalColor;
    int selectedColor;
    int lockColor;
    BookMenuCallback listener;
    String book_id;
    private int total;
    private String order_type;
    /**
     * Starts at -1 until a current chapter is found; until then getCurrentChapterIndex falls back
     * to the first entry.
     */
    int chapter_index = -1;
    String chapterId;

    /**
     * Created once per adapter and used only to check whether a paid chapter is already stored in
     * the book's catalog table.
     */
    DbManager finalDb;
    Drawable lock;

    public ChapterAdapter(ArrayList<CatalogEntity> list, String chapterId, String book_id, String order_type, int total, int normalColor, int selectedColor,
                          int lockColor, Drawable lock, BookMenuCallback listener) {
        this.list = list;
        this.chapterId = chapterId;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.lockColor = lockColor;
        this.lock = lock;
        this.listener = listener;
        this.book_id = book_id;
        this.total = total;
        this.order_type = order_type;
        finalDb = DbManager.create(IMReadApplication.getInstance().getContext(), "bribelor.db");
    }

    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lt_book_menu_chapter_item, parent, false);
        return new ViewHolder(this, parent.getContext(), v);
    }

    /**
     * 加载下一页数据
     */
    public void addNextData(ArrayList<CatalogEntity> list1) {
        list.addAll(list1);
        notifyDataSetChanged();
    }

    /**
     * 向前添加数据
     */
    public void addPreData(ArrayList<CatalogEntity> list1) {
        // Every existing position shifts by the size of list1. chapter_index is only updated when
        // the current chapter's row is rebound or notifyCurrentChapter runs.
        list.addAll(0, list1);
        notifyDataSetChanged();
    }

    public void refreshData(ArrayList<CatalogEntity> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 当前章节
     */
    public CatalogEntity getCurrentChapterIndex() {
        // Out-of-range indexes are clamped to the ends: with 10 entries, -1 gives entry 0 and 12
        // gives entry 9. An empty list makes list.get throw IndexOutOfBoundsException.
        if (chapter_index < 0) {
            return list.get(0);
        }
        if (chapter_index >= list.size()) {
            return list.get(list.size() - 1);
        }
        return list.get(chapter_index);
    }


    /**
     * 获取下一章节
     */
    public CatalogEntity getNextChapterId() {
        // In "desc" order the next chapter sits one position earlier: with chapter_index 5, next
        // is 4 instead of 6. The method returns null past either end of the loaded entries.
        int next = chapter_index + 1;
        if (order_type.equals("desc")) {
            next = chapter_index - 1;
        }
        if (next >= list.size() || next < 0) {
            return null;
        }
        return list.get(next);
    }

    /**
     * 获取上一章节
     */
    public CatalogEntity getPreChapterId() {
        // Mirrors getNextChapterId: with chapter_index 5, pre is 4 in ascending order and 6 in
        // "desc" order.
        int pre = chapter_index - 1;
        if (order_type.equals("desc")) {
            pre = chapter_index + 1;
        }
        if (pre < 0 || pre >= list.size()) {
            return null;
        }
        return list.get(pre);
    }


    @Override
    public void onSwipeBindViewHolder(ViewHolder viewHolder, int position) {

        // setEntity must come first because setContent reads mEntity and may also store this
        // position as the adapter's chapter_index.
        viewHolder.setEntity(list.get(position));
        viewHolder.setContent(position);
    }

    @Override
    public int getSwipeItemCount() {
        return list.size();
    }

    public void notifyColor(int normalColor, int selectColor, int lockColor, Drawable lock) {
        this.normalColor = normalColor;
        this.selectedColor = selectColor;
        this.lockColor = lockColor;
        this.lock = lock;
        notifyDataSetChanged();
    }

    /**
     * Finds the first entry whose cid matches, records its position and sets its fee type to 0 so
     * its row no longer shows as paid. If no entry matches, chapterId still changes but
     * chapter_index keeps its old value.
     */
    public void notifyCurrentChapter(String chapterId) {
        this.chapterId = chapterId;
        for (int i = 0; i < list.size(); i++) {
            CatalogEntity catalogEntity = list.get(i);
            if (catalogEntity.getCid().equals(chapterId)) {
                chapter_index = i;
                catalogEntity.setFeeType(0);
                // Removing the same object and inserting it back at i leaves the list order
                // unchanged.
                list.remove(i);
                list.add(i, catalogEntity);
                list.get(i).setFeeType(0);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only updates the values that rows and navigation read; the list itself is left as it is.
     */
    public void notifyData(String book_id, int total, String order_type){
        this.book_id = book_id;
        this.total = total;
        this.order_type = order_type;
        notifyDataSetChanged();
    }


    @Override
    public boolean setSwipe() {
        return false;
    }

    public static class ViewHolder extends SwipeViewHolder {

        @Bind(R.id.chapter_name)
        TextView chapterName;
        @Bind(R.id.chapter_lock)
        ImageView chapterLock;
        @Bind(R.id.btn_chapter)
        RelativeLayout btnChapter;
        private Context mContext;
        CatalogEntity mEntity;

        final ChapterAdapter adapter;

        public ViewHolder(ChapterAdapter adapter, Context context, View view) {
            super(view);
            this.adapter = adapter;
            mContext = context;
            ButterKnife.bind(this, view);
        }

        public void setContent(int position) {
            chapterName.setText(mEntity.getChapterName());
            // Selected takes priority over paid: the current chapter is shown in the selected
            // colour with no lock, whatever its fee type. Binding this row also stores its
            // position as chapter_index.
            if (mEntity.getCid().equals(adapter.chapterId)) {
                //当前章节选中
                adapter.chapter_index = position;
                chapterName.setTextColor(adapter.selectedColor);
                chapterLock.setVisibility(View.INVISIBLE);
            } else if (mEntity.getFeeType() != 0) {
                //非当前章节是收费，改变颜色
                chapterName.setTextColor(adapter.lockColor);
                chapterLock.setVisibility(View.VISIBLE);
                chapterLock.setImageDrawable(adapter.lock);
                // A paid chapter whose cid already has a row in this book's catalog table is shown
                // like a free one. The query runs during every bind of a paid row.
                if (adapter.finalDb.checkDataCountWithTableName(CatalogEntity.class, SqlBuilder.getCatalogTable(adapter.book_id),
                        SqlBuilder.sqlWhereWithCatalogId(mEntity.getCid())) > 0) {
                    //非当前章节收费，下载了。将章节颜色改为不是当前被选中的
                    chapterName.setTextColor(adapter.normalColor);
                    chapterLock.setVisibility(View.INVISIBLE);
                } else {
                    chapterName.setTextColor(adapter.lockColor);
                    chapterLock.setVisibility(View.VISIBLE);
                    chapterLock.setImageDrawable(adapter.lock);
                }
            } else {
                //非当前章节 ，不是收费的
                chapterName.setTextColor(adapter.normalColor);
                chapterLock.setVisibility(View.INVISIBLE);
            }
            // The listener reads mEntity through the holder at tap time.
            btnChapter.setOnClickListener(new ChapterClickListener(this));
        }

        public void setEntity(CatalogEntity entity) {
            this.mEntity = entity;
        }
    }

}
