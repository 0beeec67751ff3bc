package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

/**
 * No listener is called here; the clicked view goes to changeFont with type 3.
 */
final class PageTurnClickListener3 extends EffectiveClickListener {
    final BookMenuWidget widget;

    PageTurnClickListener3(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClickEffective(View v) {
        widget.changeFont(v, 3);
    }
}
