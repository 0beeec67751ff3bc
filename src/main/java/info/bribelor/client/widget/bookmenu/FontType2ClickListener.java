package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

/**
 * No listener is called here; the clicked view goes to changeFont with type 2.
 */
final class FontType2ClickListener extends EffectiveClickListener {
    final BookMenuWidget widget;

    FontType2ClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClickEffective(View v) {
        widget.changeFont(v, 2);
    }
}
