/*
 * On a click EffectiveClickListener accepts, applies flip type 3 on the widget first, then reports
 * type 3 with the view to the menu listener, if one is set.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class FlipType3ClickListener extends EffectiveClickListener {
    final BookMenuWidget widget;

    FlipType3ClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClickEffective(View v) {
        widget.applyFlipType(3);
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onFlipTypeChange(v, 3);
        }
    }
}
