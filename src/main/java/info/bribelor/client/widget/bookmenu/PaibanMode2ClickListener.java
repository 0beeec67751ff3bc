/*
 * On an accepted click, applies layout type 2 through applyLayoutType first, then tells the menu
 * listener, if set, through onPaibanChange with the same type.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class PaibanMode2ClickListener extends EffectiveClickListener {
    final BookMenuWidget widget;

    PaibanMode2ClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClickEffective(View v) {
        widget.applyLayoutType(2);
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onPaibanChange(v, 2);
        }
    }
}
