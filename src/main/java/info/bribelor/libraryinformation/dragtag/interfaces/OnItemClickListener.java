package info.bribelor.libraryinformation.dragtag.interfaces;

import android.support.v7.widget.RecyclerView;

/**
 * A tag was tapped outside edit mode.
 */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
