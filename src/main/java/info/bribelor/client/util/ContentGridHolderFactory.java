/*
 * Supplies banner holders by creating a fresh ImageBannerHolder on each request. No holder
 * instance is shared between slides.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.widget.banner.holder.HolderCreator;

import info.bribelor.client.store.viewholder.ImageBannerHolder;

final class ContentGridHolderFactory implements HolderCreator<ImageBannerHolder> {
    final BookCardFactory owner;

    ContentGridHolderFactory(BookCardFactory owner) {
        this.owner = owner;
    }

    @Override
    public final ImageBannerHolder createHolder() {
        return new ImageBannerHolder();
    }
}
