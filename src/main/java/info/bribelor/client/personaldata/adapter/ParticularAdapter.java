/*
 * Drives a swipeable list of ParticularEntity rows, where each row's view_type picks the holder.
 * Type 1 gets a detail row, type 2 a NoMoreViewHolder row, and any other value a bare
 * BaseContentViewHolder. The list passed in is kept by reference, so addData appends to the
 * caller's own list. Swipe follows the constructor flag.
 */
package info.bribelor.client.personaldata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.bean.ParticularEntity;

import java.util.ArrayList;

public class ParticularAdapter extends SwipeAdapter<BaseContentViewHolder> {
    private ArrayList<ParticularEntity> mList = new ArrayList<>();
    Context mContext;
    private boolean mSwipe;

    public ParticularAdapter(Context context, ArrayList<ParticularEntity> list, boolean swipe) {
        mSwipe = swipe;
        // This replaces the list created in the field initializer with the caller's list itself.
        // Changes the caller makes to that list are therefore seen here.
        mList = list;
        mContext = context;
    }

    public void addData(ArrayList<ParticularEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // view_type is read here to create the holder and again on bind. Both reads must agree
        // with the casts in onSwipeCreateViewHolder's counterpart.
        return mList.get(position).getView_type();
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public void onSwipeBindViewHolder(BaseContentViewHolder holder, int position) {
        // Each cast relies on the holder built for the same view type. Types other than 1 and 2
        // fall through without binding.
        switch (mList.get(position).getView_type()) {
            case 1:
                ((ParticularAdapter$ViewHolder) holder).setContent(mList.get(position));
                break;
            case 2:
                ((ParticularAdapter$NoMoreViewHolder) holder).setContent();
                break;
        }
    }

    @Override
    public BaseContentViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        BaseContentViewHolder viewHolder;
        switch (viewType) {
            case 1:
                View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_particular_item, parent, false);
                viewHolder = new ParticularAdapter$ViewHolder(this, mContext, mainView);
                break;
            case 2:
                View mainView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_nomore_item, parent, false);
                viewHolder = new ParticularAdapter$NoMoreViewHolder(this, mContext, mainView1);
                break;
            // Unknown view types get a plain holder over the item_emity layout, built with the
            // parent's context rather than mContext.
            default:
                View mainView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                viewHolder = new BaseContentViewHolder(parent.getContext(), mainView2);
                break;
        }
        return viewHolder;
    }

    @Override
    public boolean setSwipe() {
        return mSwipe;
    }
}
