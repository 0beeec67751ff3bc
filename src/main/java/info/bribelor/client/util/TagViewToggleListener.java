/*
 * Swaps the contents of a container when clicked. It clears the container and adds one view built
 * by BookCardFactory, choosing the search-tag view or the frame item view from a flag fixed at
 * construction.
 */
package info.bribelor.client.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;

final class TagViewToggleListener implements View.OnClickListener {
    final BookCardFactory owner;
    final ViewGroup container;
    /**
     * The flag is final, so a given listener rebuilds the same kind of view on every click.
     */
    final boolean showTags;
    final Context context;
    final BlockEntity block;
    final int position;
    final ReaderView view;

    TagViewToggleListener(BookCardFactory owner, ViewGroup container, boolean showTags, Context context, BlockEntity block, int position, ReaderView view) {
        this.owner = owner;
        this.container = container;
        this.showTags = showTags;
        this.context = context;
        this.block = block;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Clearing first leaves exactly one child after the add, so repeated clicks do not stack
        // views.
        this.container.removeAllViews();
        if (this.showTags) {
            // The Context, block, position and reader view are the values captured when the
            // listener was built.
            this.container.addView(this.owner.setSearchTagView(this.context, this.block, this.position, this.view));
        } else {
            this.container.addView(this.owner.setFrameItemView(this.context, this.block, this.position, this.view));
        }

    }
}
