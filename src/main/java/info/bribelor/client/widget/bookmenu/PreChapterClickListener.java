/*
 * Forwards a previous-chapter tap from the reader menu to the widget's item listener through
 * onPreChapterClick; with no listener set, the tap is dropped.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

/**
 *
 * 上一章点击监听类
 */

final class PreChapterClickListener extends EffectiveClickListener {

    final BookMenuWidget widget;

    PreChapterClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClickEffective(View v) {
        if(widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onPreChapterClick(v);
        }
    }
}
