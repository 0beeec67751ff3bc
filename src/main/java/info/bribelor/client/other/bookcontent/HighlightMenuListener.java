/*
 * Handles the text-selection popup for a BookContentActivity: clearing a highlight, copying,
 * recolouring and sharing the selected draw areas. Highlights are stored as HighLightTextEntity
 * rows in the activity's dbHelper and located by book id, chapter id and the global index of the
 * first selected area. After each change to stored highlights, the chapter's list is reloaded
 * through the presenter and passed to the content view before repainting, so what is drawn matches
 * the database. Every handler does nothing when the content view is null.
 */
package info.bribelor.client.other.bookcontent;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.TextDrawArea;

import info.bribelor.client.util.BitmapUtils;
import info.bribelor.client.util.ShareHelper;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.widget.bookmenu.HighLightMenuCallback;

import java.util.Iterator;

final class HighlightMenuListener implements HighLightMenuCallback {
    final BookContentActivity activity;

    HighlightMenuListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    /**
     * Removes the colour from each text area in the selection, then deletes the stored highlight
     * whose start index is the first area's global index. An empty list leaves start_index at 0.
     */
    @Override
    public final void onClearColor(String chapter_id, java.util.List<DrawArea> l, HighLightTextEntity textEntity) {
        if (activity.readContentView != null) {
            int start_index = 0;
            Logger.w("onClearColor");
            for (int i = 0; i < l.size(); i++) {
                DrawArea drawArea = l.get(i);
                // Only the first area sets the deletion key, matching the start_index that
                // onDrawColor stores.
                if (i == 0) {
                    start_index = drawArea.getGlobalIndex();
                }
                if (drawArea instanceof TextDrawArea) {
                    activity.readContentView.clearSelectColor((TextDrawArea) drawArea);
                }
            }
            String sql_delHighlight = SqlBuilder.sqlDelHighLight(activity.bookDetail.getBook_id(), chapter_id, start_index);
            activity.dbHelper.deleteByWhere(HighLightTextEntity.class, sql_delHighlight);
            java.util.List<HighLightTextEntity> list = activity.presenter.getHighLightList(chapter_id);
            activity.readContentView.updateHighLightList(list);
            activity.readContentView.repaint();
            activity.selectedPopupWindow.dismiss();
        }
    }

    /**
     * Copies the selection's text to the clipboard with a fixed confirmation text, then restores
     * the view's state after the popup. currentLine is not used.
     */
    @Override
    public final void onCopy(String chapter_id, String currentLine, java.util.List<DrawArea> l) {
        if (activity.readContentView != null) {
            activity.selectedPopupWindow.dismiss();
            String copyText = BookContentActivity.getSelectedText(l);
            BitmapUtils.copy(activity.activity, copyText, "复制成功");
            activity.readContentView.updateOfPopupDismiss();
        }
    }

    /**
     * Colours the selection and saves it as a highlight. A row passed in, or one matched by text,
     * is updated; otherwise a new row is inserted.
     */
    @Override
    public final void onDrawColor(String chapter_id, java.util.List<DrawArea> l, int color, HighLightTextEntity textEntity) {
        if (activity.readContentView != null) {
            String currentLine = BookContentActivity.getSelectedText(l);
            boolean update = true;
            HighLightTextEntity entity = textEntity;
            // With no entity passed in, a stored row of this book and chapter whose text exactly
            // equals the selection is reused, so colouring the same passage again updates it
            // instead of saving a duplicate. If several rows match, the last one wins.
            if (entity == null) {
                entity = new HighLightTextEntity();
                update = false;
                Logger.w("oldEntity init new ");
                String sql = SqlBuilder.sqlGetHighLight(activity.bookDetail.getBook_id(), chapter_id);
                java.util.List<HighLightTextEntity> all = activity.dbHelper.findAllByWhere(HighLightTextEntity.class, sql);
                Iterator iterator = all.iterator();
                while (iterator.hasNext()) {
                    HighLightTextEntity item = (HighLightTextEntity) iterator.next();
                    if (currentLine.equals(item.getText())) {
                        update = true;
                        entity = item;
                    }
                }
            }
            // The where clause is built before start_index is overwritten below, so an update
            // targets the row at its old start position even when the new selection starts
            // elsewhere.
            String update_where = update ? SqlBuilder.sqlDelHighLight(activity.bookDetail.getBook_id(), chapter_id, entity.getStart_index()) : null;
            entity.setBook_id(activity.bookDetail.getBook_id());
            entity.setChapter_id(chapter_id);
            entity.setColor(color);
            entity.setTimestemp(System.currentTimeMillis());
            entity.setText(BookContentActivity.getSelectedText(l));
            // The first area sets start_index and the last sets end_index. A single area at global
            // index 42 therefore gives 42 for both.
            for (int i = 0; i < l.size(); i++) {
                DrawArea drawArea = l.get(i);
                if (i == 0) {
                    entity.setStart_index(drawArea.getGlobalIndex());
                }
                if (i == (l.size() - 1)) {
                    entity.setEnd_index(drawArea.getGlobalIndex());
                }
                if (drawArea instanceof TextDrawArea) {
                    activity.readContentView.setHighlightColor((TextDrawArea) drawArea, color);
                }
            }
            // The update is keyed on the stored row's book, chapter and start index, not the entity's own id.
            if (update) {
                String sql_update = update_where;
                activity.dbHelper.update(entity, sql_update);
            } else {
                activity.dbHelper.save(entity);
            }
            java.util.List<HighLightTextEntity> highlightlist = activity.presenter.getHighLightList(chapter_id);
            activity.readContentView.updateHighLightList(highlightlist);
            // Unlike the clear, copy and share paths, this path calls clearHandWords and does not
            // dismiss the popup.
            activity.readContentView.clearHandWords();
            activity.readContentView.repaint();
        }
    }

    /**
     * Shares with currentLine and the selected text in the positions where onShareClick passes the
     * book name and brief, together with the book's cover and share URL.
     */
    @Override
    public final void onShare(String chapter_id, String currentLine, java.util.List<DrawArea> l) {
        if (activity.readContentView != null) {
            activity.selectedPopupWindow.dismiss();
            String copyText = BookContentActivity.getSelectedText(l);
            ShareHelper share = new ShareHelper(activity, "5", activity.bookDetail.getBook_id());
            share.shareMethods(currentLine, copyText, activity.bookDetail.getBig_coverlogo(), activity.bookDetail.getShare_url(), 5);
            activity.readContentView.updateOfPopupDismiss();
        }
    }

}
