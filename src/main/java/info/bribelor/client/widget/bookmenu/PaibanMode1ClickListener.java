/*
 * On an accepted click, applies layout type 1 through applyLayoutType first, then tells the menu
 * listener, if set, through onPaibanChange with the same type.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class PaibanMode1ClickListener extends EffectiveClickListener {
    final BookMenuWidget widget;

    PaibanMode1ClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClickEffective(View v) {
        widget.applyLayoutType(1);
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onPaibanChange(v, 1);
        }
    }
}
