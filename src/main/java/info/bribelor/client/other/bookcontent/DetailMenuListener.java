/*
 * Handles the reading screen's bottom-menu actions for the activity's current book: opening its
 * detail page, sharing it with its name, brief, large cover and share URL, and showing the
 * lock-screen time dialog.
 */
package info.bribelor.client.other.bookcontent;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.ShareHelper;
import info.bribelor.client.widget.dialog.ReadBottomSetListener;

final class DetailMenuListener implements ReadBottomSetListener {
    final BookContentActivity activity;

    DetailMenuListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onBookDetailClick() {
        // Navigator receives a content entity of type 1 that carries the book id.
        ContentEntity entity = new ContentEntity();
        entity.setContent_id(activity.bookDetail.getBook_id());
        entity.setType(1);
        Navigator.navigatorForContentView(activity, 0, 0, 0, entity, null);
    }

    @Override
    public final void onShareClick() {
        ShareHelper share = new ShareHelper(activity, "5", activity.bookDetail.getBook_id());
        share.shareMethods(activity.bookDetail.getBook_name(), activity.bookDetail.getBook_brief(), activity.bookDetail.getBig_coverlogo(), activity.bookDetail.getShare_url(), 5);
    }

    @Override
    public final void onShowLockDialogClick() {
        activity.showLockScreenTimeDialog();
    }
}
