/*
 * A click handler with an empty action: clicks that EffectiveClickListener lets through do
 * nothing, and the stored widget is never read.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class NoOpClickListener extends EffectiveClickListener {
    final BookMenuWidget widget;

    NoOpClickListener(BookMenuWidget widget1) {
        widget = widget1;
    }

    @Override
    public final void onClickEffective(View v) {
    }
}
