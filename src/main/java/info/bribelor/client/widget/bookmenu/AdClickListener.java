/*
 * Forwards an ad click to the widget's menu listener with the clicked view and the ad entity's
 * redirect URL; with no listener set, nothing happens.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
    final BookMenuWidget widget;

    AdClickListener(BookMenuWidget widget1) {
        widget = widget1;
    }

    @Override
    public final void onClick(View v) {
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onAdClick(v, widget.adEntity.getRedirect_url());
        }
    }
}
