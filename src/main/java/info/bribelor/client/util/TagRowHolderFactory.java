/*
 * Creates a new ContentBannerHolder whenever the banner asks for one. This factory keeps no other
 * state.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.widget.banner.holder.HolderCreator;

import info.bribelor.client.store.viewholder.ContentBannerHolder;

final class TagRowHolderFactory implements HolderCreator<ContentBannerHolder> {
    final BookCardFactory owner;

    TagRowHolderFactory(BookCardFactory owner) {
        this.owner = owner;
    }

    @Override
    public final ContentBannerHolder createHolder() {
        return new ContentBannerHolder();
    }
}
