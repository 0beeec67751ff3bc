package com.ixlara.corelibrary.widget.tag;

/**
 * Tap on a tag of a {@link TagListView}.
 */
public interface OnTagClickListener {
    void onTagClick(TagView tagView, Tag tag);
}
