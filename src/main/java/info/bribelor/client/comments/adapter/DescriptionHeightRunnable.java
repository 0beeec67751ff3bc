/*
 * Sizes a comment description to its collapsed or expanded height and shows the expand arrow only
 * when the text has more lines than the holder's limit.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import info.bribelor.client.comments.bean.CommentsBean$ContentBean;

final class DescriptionHeightRunnable implements Runnable {
    final CommentsAdapter$ViewHolder2 holder;
    final CommentsBean$ContentBean bean;

    DescriptionHeightRunnable(CommentsAdapter$ViewHolder2 viewHolder2, CommentsBean$ContentBean bean) {
        holder = viewHolder2;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // Line counts exist only after layout; before layout getLineCount returns 0, so the arrow
        // stays hidden.
        holder.expandImg.setVisibility(holder.descriptionView.getLineCount() > holder.maxDescripLine ? View.VISIBLE : View.GONE);
        int preH = holder.descriptionView.getHeight();
        // The delta brings the height to lineHeight × lineCount when expanded, or lineHeight ×
        // maxDescripLine when collapsed. With lineHeight 40, six lines and a limit of 3, that
        // gives 240 or 120.
        int height = bean.isExpand() ?
                (holder.descriptionView.getLineHeight() * holder.descriptionView.getLineCount() - preH) :
                (holder.descriptionView.getLineHeight() * holder.maxDescripLine - preH);
        if (holder.expandImg.getVisibility() == View.VISIBLE) {
            holder.descriptionView.setHeight(preH + height);
        } else {
            // Short text never collapses, so it gets its full height.
            holder.descriptionView.setHeight(holder.descriptionView.getLineHeight() * holder.descriptionView.getLineCount());
        }
    }
}
