/*
 * Adapter for a list of book cards: it keeps the entries and the reader callback, inflates the
 * card layout for each new holder, and on bind passes the position, entry and callback to the
 * holder.
 */
package info.bribelor.client.other.bookdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

public class ReadsAdapter extends SwipeAdapter<ReadsAdapter$ViewHolder> {

    private ArrayList<ContentEntity> list = new ArrayList<>();

    public ReadsAdapter(ArrayList<ContentEntity> mList, ReaderView baseView) {
        // The caller's list is kept as is, so refreshData clears and refills that same list.
        list = mList;
        this.baseView = baseView;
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
    public void onSwipeBindViewHolder(ReadsAdapter$ViewHolder holder, int position) {
        // The position is passed through so the holder can give the first card its extra top
        // margin and report the index on click.
        holder.setContent(position, list.get(position), baseView);
    }

    private ReaderView baseView;

    public void refreshData(ArrayList<ContentEntity> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ReadsAdapter$ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        final View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_discovery_book_view, parent, false);
        return new ReadsAdapter$ViewHolder(this, parent.getContext(), layout);
    }

}
