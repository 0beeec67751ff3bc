/*
 * On a click that EffectiveClickListener lets through, hides the menu first and then tells the
 * menu listener, if set, about the back press, the reverse order of the auto-read handler.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class BackClickListener extends EffectiveClickListener {
    final BookMenuWidget widget;

    BackClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClickEffective(View v) {
        widget.hideMenu();
        if (widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onBackClick(v);
        }
    }
}
