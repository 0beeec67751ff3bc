/*
 * Adapter for a book's chapter list. It owns the catalog entries, the id of the chapter being read
 * and a database handle. On each bind it gives the holder the entry at that position plus the
 * current chapter id, and the holder uses book_id and finalDb to check for stored content.
 * refreshData, addData and setChecked change that state and redraw every row.
 */
package info.bribelor.client.other.bookdetail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.CatalogEntity;

import java.util.ArrayList;

public class ChapterAdapter extends SwipeAdapter<ChapterAdapter$ViewHolder> {

    private ReaderView baseView;
    private ArrayList<CatalogEntity> list = new ArrayList<>();
    private String chapter_id;

    public ChapterAdapter(ArrayList<CatalogEntity> mList, String book_id, String chapter_id, ReaderView baseView) {
        // The passed list itself is kept, so refreshData and addData also change the caller's
        // list.
        list = mList;
        this.baseView = baseView;
        this.book_id = book_id;
        this.chapter_id = chapter_id;
        finalDb = DbManager.create(IMReadApplication.getInstance().getContext(), "bribelor.db");
    }

    @Override
    public int getSwipeItemCount() {
        return list.size();
    }

    @Override
    public boolean setSwipe() {
        return false;
    }

    @Override
    public void onSwipeBindViewHolder(ChapterAdapter$ViewHolder holder, int position) {
        holder.setEntity(list.get(position));
        holder.setContent(baseView, chapter_id);
    }

    /**
     * The view holder reads this to choose the book's catalog table.
     */
    String book_id;
    DbManager finalDb;

    public void refreshData(ArrayList<CatalogEntity> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setChecked(String chapter_id) {
        // A null or empty id is ignored, which keeps the previous highlight and skips the redraw.
        if(!TextUtils.isEmpty(chapter_id)) {
            this.chapter_id = chapter_id;
            notifyDataSetChanged();
        }
    }

    public void addData(ArrayList<CatalogEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ChapterAdapter$ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        final View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_chapter_item, parent, false);
        return new ChapterAdapter$ViewHolder(this, parent.getContext(), layout);
    }
}
