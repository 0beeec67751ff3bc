/*
 * Adapts one NewAidouModel content bean into a list. The row count comes from the bean's inner
 * list, and every row is an AiDouViewHolder inflated from layout_pay_aidou_item. Each row is bound
 * with the whole bean plus its position and is given the PayAiDouView to report to.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.personaldata.model.NewAidouModel;
import info.bribelor.client.personaldata.view.PayAiDouView;
import info.bribelor.client.personaldata.viewholder.AiDouViewHolder;

public class AiDouAdapter extends SwipeAdapter<BaseContentViewHolder> {

    private NewAidouModel.SuccessBean.ContentBean mDataList;
    private PayAiDouView mBaseView;

    public AiDouAdapter(NewAidouModel.SuccessBean.ContentBean list, PayAiDouView baseView) {
        mDataList = list;
        mBaseView = baseView;
    }

    @Override
    public int getSwipeItemCount() {
        // The bean and its getList() must both be non-null, or this throws NullPointerException.
        return mDataList.getList().size();
    }

    @Override
    public BaseContentViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_aidou_item, parent, false);
        AiDouViewHolder viewHolder = new AiDouViewHolder(parent.getContext(), view);
        return viewHolder;
    }

    @Override
    public void onSwipeBindViewHolder(BaseContentViewHolder holder, int position) {
        // The view is handed over before the content. The cast below holds because
        // onSwipeCreateViewHolder only ever creates AiDouViewHolder instances.
        holder.setBaseView(mBaseView);
        ((AiDouViewHolder) holder).setContent(mDataList, position);
    }

    @Override
    public boolean setSwipe() {
        // This is a constant false, while BookCollectionAdapter returns its constructor flag.
        return false;
    }
}
