/*
 * Hides the ad frame with GONE so it takes no space, then lets the widget handle the hidden ad and
 * re-apply its download button.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class HideBarClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    HideBarClickListener(BookMenuWidget widget1) {
        widget = widget1;
    }

    @Override
    public final void onClick(View v) {
        widget.ad_frame.setVisibility(View.GONE);
        widget.onAdHidden();
        widget.applyDownLoadBtn();
    }
}
