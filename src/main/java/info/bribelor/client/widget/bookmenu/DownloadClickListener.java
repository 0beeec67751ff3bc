/*
 * Sends a download click to the menu listener together with a chapter number to start from.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    DownloadClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        if (widget.menuItemClickListener != null) {
            int index = 0;
            // Defaults to 0 when there is no adapter or no current chapter; otherwise it is the
            // next chapter index, so a current index of 4 gives 5.
            if (widget.chapterAdapter != null && widget.chapterAdapter.getCurrentChapterIndex() != null) {
                index = 1 + widget.chapterAdapter.getCurrentChapterIndex().getChapterIndex();
            }

            widget.menuItemClickListener.onDownloadClick(v, index);
        }
    }
}
