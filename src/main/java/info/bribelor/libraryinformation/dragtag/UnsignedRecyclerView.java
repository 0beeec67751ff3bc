package info.bribelor.libraryinformation.dragtag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import info.bribelor.libraryinformation.dragtag.interfaces.OnItemRemovedListener;

import java.util.List;

/**
 * Grid of the tags not chosen yet: a tap takes the tag out and reports it, so it can go to the chosen list.
 */
public class UnsignedRecyclerView extends TagGridView {
    private OnItemRemovedListener<String> removedListener;

    public UnsignedRecyclerView(Context context) {
        this(context, null);
    }

    public UnsignedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnsignedRecyclerView hanZiDatas(List<String> items) {
        datas.clear();
        datas.addAll(items);
        return this;
    }

    public UnsignedRecyclerView onItemRemoved(OnItemRemovedListener<String> listener) {
        removedListener = listener;
        return this;
    }

    @Override
    void bindTag(TextView view, int position) {
    }

    @Override
    void onTagClick(ViewHolder holder, int position) {
        String item = datas.remove(position);
        getAdapter().notifyItemRemoved(position);
        if (removedListener != null) {
            removedListener.onItemRemoved(position, item);
        }
    }
}
