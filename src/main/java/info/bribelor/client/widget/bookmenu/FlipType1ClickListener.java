/*
 * On a click EffectiveClickListener accepts, applies flip type 1 on the widget first, then reports
 * type 1 with the view to the menu listener, if one is set.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class FlipType1ClickListener extends EffectiveClickListener {
    final BookMenuWidget widget;

    FlipType1ClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClickEffective(View v) {
        widget.applyFlipType(1);
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onFlipTypeChange(v, 1);
        }
    }
}
