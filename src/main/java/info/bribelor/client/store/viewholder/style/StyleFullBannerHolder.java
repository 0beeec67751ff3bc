/*
 * Shows a full-width banner by placing the factory's banner view directly into the holder's root
 * view, with no card and no bound fields. setContent does nothing unless the root is a ViewGroup.
 * Otherwise it clears the root, and it calls setEmptyView(null) when there are no entries or the
 * factory returns no banner.
 */
package info.bribelor.client.store.viewholder.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.util.BookCardFactory;

public class StyleFullBannerHolder extends BaseStyleViewHolder {

    public StyleFullBannerHolder(Context context, View view) {
        super(context, view);
    }

    public void setContent(int position, int cardPositon) {
        if (!(mView instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) mView).removeAllViews();

        BlockEntity blockEntity = getEntity();
        if (blockEntity == null || blockEntity.getContentlist() == null || blockEntity.getContentlist().size() == 0) {
            setEmptyView(null);
            return;
        }
        showView(null);
        View bannerView = BookCardFactory.getInstance().setBaseBannerView(getContext(), blockEntity, position, getView());
        if (bannerView != null) {
            ((ViewGroup) mView).addView(bannerView, getFullBannerLayoutParams());
            // Layout params are set only when a banner was added, and cardPositon 0 selects the
            // first-position variant.
            if (cardPositon == 0) {
                mView.setLayoutParams(getTBLayoutParams(true));
            } else {
                mView.setLayoutParams(getTBLayoutParams(false));
            }
        } else {
            setEmptyView(null);
        }
    }
}
