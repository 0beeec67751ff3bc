/*
 * ButterKnife debouncing click listener that passes clicks on one timer option to the popup
 * window's shared onClick handler.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ListenTimeClickFirst extends DebouncingOnClickListener {
    final ListenBookTimePpupWindow$$ViewBinder binder;
    final ListenBookTimePpupWindow window;

    ListenTimeClickFirst(ListenBookTimePpupWindow$$ViewBinder binder, ListenBookTimePpupWindow window) {
        this.binder = binder;
        this.window = window;
    }

    @Override
    public final void doClick(View v) {
        // The window's onClick receives the view, so it can tell this option apart from the other
        // three.
        window.onClick(v);
    }
}
