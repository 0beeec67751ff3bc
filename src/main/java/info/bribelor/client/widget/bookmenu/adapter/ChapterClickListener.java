/*
 * Handles a tap on a chapter row through EffectiveClickListener's onClickEffective. When a
 * callback is set, a free chapter (fee type 0) first becomes the adapter's current chapter, and
 * then the callback runs. A paid chapter is reported with the paid flag true and leaves the
 * current chapter unchanged.
 */
package info.bribelor.client.widget.bookmenu.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.log.Logger;

final class ChapterClickListener extends EffectiveClickListener {
    final ChapterAdapter.ViewHolder holder;

    ChapterClickListener(ChapterAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClickEffective(View v) {
        Logger.e("ChapterAdapter setOnClickListener listener:" + holder.adapter.listener);
        if (holder.adapter.listener != null) {
            if(holder.mEntity.getFeeType() == 0){
                holder.adapter.chapterId = holder.mEntity.getCid();
                holder.adapter.notifyCurrentChapter(holder.adapter.chapterId);
            }
            holder.adapter.listener.onChapterClick(v, holder.mEntity.getCid(), holder.mEntity.getChapterIndex(),holder.mEntity.getFeeType() == 0 ? false:true);
        }
    }
}
