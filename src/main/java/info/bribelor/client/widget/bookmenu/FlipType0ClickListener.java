/*
 * On a click EffectiveClickListener accepts, applies flip type 0 on the widget first, then reports
 * type 0 with the view to the menu listener, if one is set.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class FlipType0ClickListener extends EffectiveClickListener {
    final BookMenuWidget widget;

    FlipType0ClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClickEffective(View v) {
        widget.applyFlipType(0);
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onFlipTypeChange(v, 0);
        }
    }
}
