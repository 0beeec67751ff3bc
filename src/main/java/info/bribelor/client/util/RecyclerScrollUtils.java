/*
 * After a load-more, smoothly scrolls a RecyclerView a little past the last visible item, or back
 * to the top.
 */
package info.bribelor.client.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 加载更多后滚动列表的工具
 */
public final class RecyclerScrollUtils {
    /**
     * Casts to GridLayoutManager, so any other manager throws ClassCastException; itemCount is not
     * read. Example: last visible item 9 scrolls toward position 11.
     */
    public static void GridLoadMoreToScroll(RecyclerView recyclerView, int itemCount) {
    	GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
        if(layoutManager != null) {
            recyclerView.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() +2);
        }

    }

    public static void ListLoadMoreToScroll(RecyclerView recyclerView, int itemCount) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if(layoutManager != null) {
            // One position further instead of two: last visible 9 scrolls toward 10, and with
            // nothing visible the call returns -1, so the target is 0.
            recyclerView.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
        }

    }

    public static void ListLoadMoreToScrollFrist(RecyclerView recyclerView) {
    	recyclerView.smoothScrollToPosition(0);
        

    }
}
