/*
 * Supplies a swipeable list of NearBrowseEntity cards to the SwipeAdapter base. Every row reports
 * view type 1 and inflates layout_nearbrowse_item. Each holder calls back into getCardLayoutParams
 * to space its card by API level. addData appends and refreshes all rows. removeData drops one row
 * by browse id and puts the ReaderView into its empty state once no rows remain.
 */
package info.bribelor.client.personaldata.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import info.bribelor.client.R;
import info.bribelor.client.base.PageState;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.NearBrowseEntity;

import java.util.ArrayList;

public class NearBrowseAdapter extends SwipeAdapter<NearBrowseAdapter$ViewHolder> {
    private ArrayList<NearBrowseEntity> mList = new ArrayList<>();
    /**
     * Passed to every holder on bind and used for the empty-state call.
     */
    ReaderView mBaseView;
    private Context mContext;

    public NearBrowseAdapter(Context context, ArrayList<NearBrowseEntity> list, ReaderView baseView) {
        mList.addAll(list);
        mBaseView = baseView;
        mContext = context;
    }

    public void addData(ArrayList<NearBrowseEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so only the case-1 branch of onSwipeCreateViewHolder is
        // reached.
        return 1;
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public void onSwipeBindViewHolder(NearBrowseAdapter$ViewHolder holder, int position) {
        holder.setContent(position, mBaseView, mList.get(position));
    }

    @Override
    public NearBrowseAdapter$ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R
                        .layout.layout_nearbrowse_item, parent, false);
                break;
        }
        return new NearBrowseAdapter$ViewHolder(this, view);
    }

    public int getMargin12DP() {
        // getDimension returns pixels for the device density, and the cast drops the fraction.
        // Example: 10dp at density 2.75 is 27.5 px, which becomes 27.
        return (int) mContext.getResources().getDimension(R.dimen.dimen_12dp);
    }

    public int getMargin10DP() {
        return (int) mContext.getResources().getDimension(R.dimen.dimen_10dp);
    }

    public int getMargin8DP() {
        return (int) mContext.getResources().getDimension(R.dimen.dimen_8dp);
    }

    public int getMargin6DP() {
        return (int) mContext.getResources().getDimension(R.dimen.dimen_6dp);
    }

    /**
     * tag marks the first row. On API 21 and up, sides are 12dp and the top is 8dp for the first
     * row or half of that for others, with a half-8dp bottom. Below 21 the same pattern uses 10dp
     * sides and 6dp. Example at density 2, API 21+: the first card gets 24,16,24,8 px and others
     * get 24,8,24,8 px. Halving is integer division, so an odd pixel value rounds down.
     */
    public ViewGroup.LayoutParams getCardLayoutParams(boolean tag) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= 21) {
            int top = tag ? getMargin8DP() : getMargin8DP() / 2;
            int bottom = getMargin8DP() / 2;
            params.setMargins(getMargin12DP(), top, getMargin12DP(), bottom);
        } else {
            int top = tag ? getMargin6DP() : getMargin6DP() / 2;
            int bottom = getMargin6DP() / 2;
            params.setMargins(getMargin10DP(), top, getMargin10DP(), bottom);
        }
        return params;
    }

    /**
     * 删除数据
     *
     * @param browse_id 浏览ID
     */
    public void removeData(String browse_id) {
        int size = mList.size();
        // Removes only the first entry whose browse id matches. The break also keeps the loop from
        // using the stale size after removal. An unmatched id removes nothing.
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getBrowseId().equals(browse_id)) {
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Runs even when nothing was removed, so an empty list always ends in the empty-state
        // call, using the near_browse_data_empty string as its message.
        if (mList.size() == 0) {
            mBaseView.showEmpty(PageState.MSG_EMPTY_DATA, mContext.getResources().getString(R.string.near_browse_data_empty), "");
        }
    }

    @Override
    public boolean setSwipe() {
        // Swipe is enabled for every instance.
        return true;
    }
}
