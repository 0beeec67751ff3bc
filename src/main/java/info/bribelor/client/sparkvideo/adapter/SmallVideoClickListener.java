/*
 * Forwards a tap on a small-style card to the adapter's ReaderView, passing
 * SparkVideoFragment.groupId, two zeros, the entry at the stored position and the card's content
 * view.
 */
package info.bribelor.client.sparkvideo.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.sparkvideo.SparkVideoFragment;

/**
 * 小图样式单集点击事件
 */
final class SmallVideoClickListener extends EffectiveClickListener {

    final SparkVideoViewHolderSmall holder;
    /**
     * Fixed when the listener is made; the holder creates a new listener on every bind.
     */
    final int position;

    SmallVideoClickListener(SparkVideoViewHolderSmall holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClickEffective(View view) {
        //通知videoView单集视频
        holder.adapter.videoView.onStyleItemClick(SparkVideoFragment.groupId, 0, 0, holder.adapter.sparkJasons.get(position), holder.smContentView);
    }
}
