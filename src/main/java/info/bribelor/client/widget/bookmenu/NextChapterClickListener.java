/*
 * Forwards a next-chapter tap from the reader menu to the widget's item listener through
 * onNextChapterClick; with no listener set, the tap is dropped.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

/**
 * 下一章点击监听类
 */

final class NextChapterClickListener extends EffectiveClickListener {

    final BookMenuWidget widget;

    NextChapterClickListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClickEffective(View v) {
        if(widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onNextChapterClick(v);
        }
    }
}
