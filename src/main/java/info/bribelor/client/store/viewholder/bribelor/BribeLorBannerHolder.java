/*
 * Row holder for a full-width banner block. setContent clears the root, then collapses the row
 * when the block has no content, or else adds the banner view BookCardFactory builds from the
 * block at half-screen-width height. A headCount of 0 gives the row the larger top margin.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.util.BookCardFactory;

public class BribeLorBannerHolder extends BaseInfoViewHolder {
    public BribeLorBannerHolder(Context context, View v) {
        super(context, v);
    }

    public void setContent(int position, int headCount) {
        // Children are only managed when the root is a ViewGroup; otherwise nothing changes.
        if (mView instanceof ViewGroup) {
            ((ViewGroup) mView).removeAllViews();

            BlockEntity entity = getEntity();
            if (entity == null || entity.getContentlist() == null || entity.getContentlist().size() == 0) {
                setEmptyView(null);
            } else {
                showView(null);
                View v = BookCardFactory.getInstance().setInfoBannerView(getContext(), entity, position, getView());
                // A null view from the factory also collapses the row.
                if (v != null) {
                    ((ViewGroup) mView).addView(v, getFullBannerLayoutParams());

                    if (headCount == 0) {
                        mView.setLayoutParams(getTBLayoutParams(true));
                    } else {
                        mView.setLayoutParams(getTBLayoutParams(false));
                    }
                } else {
                    setEmptyView(null);
                }
            }
        }
    }
}
