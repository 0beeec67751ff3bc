/*
 * Shows a list of CMPayReChargeEntity records as rows inflated from item_cm_recharge, one row per
 * entry, each bound by a RechargeViewHolder that also receives the shared ReaderView.
 */
package info.bribelor.client.cmpay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.cm.CMPayReChargeEntity;
import info.bribelor.client.cmpay.viewholder.RechargeViewHolder;

import java.util.ArrayList;

public class CmPayRechargeAdapter extends SwipeAdapter<BaseContentViewHolder> {
    /**
     * Kept by reference, not copied, so getSwipeItemCount follows later changes the caller makes
     * to this list.
     */
    ArrayList<CMPayReChargeEntity> mCMPayReChargeEntities;
    ReaderView mBaseView ;

    public CmPayRechargeAdapter( ArrayList<CMPayReChargeEntity> mCMPayReChargeEntities,ReaderView view) {
        this.mCMPayReChargeEntities = mCMPayReChargeEntities;
        this.mBaseView = view;
    }


    @Override
    public boolean setSwipe() {
        return false;
    }

    @Override
    public int getSwipeItemCount() {
        return mCMPayReChargeEntities.size();
    }

    @Override
    public void onSwipeBindViewHolder(BaseContentViewHolder holder, final int position) {
        // The cast holds because onSwipeCreateViewHolder only ever builds a RechargeViewHolder;
        // the holder gets the whole list plus its position.
        holder.setBaseView(mBaseView);
        ((RechargeViewHolder)holder).setContent(mCMPayReChargeEntities,position);
    }

    @Override
    public BaseContentViewHolder onSwipeCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cm_recharge, parent, false);
        return new RechargeViewHolder(parent.getContext(),view);
    }
}
