/*
 * On a click EffectiveClickListener accepts, applies flip type 2 on the widget first, then reports
 * type 2 with the view to the menu listener, if one is set.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class FlipType2ClickListener extends EffectiveClickListener {
    final BookMenuWidget widget;

    FlipType2ClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClickEffective(View v) {
        widget.applyFlipType(2);
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onFlipTypeChange(v, 2);
        }
    }
}
