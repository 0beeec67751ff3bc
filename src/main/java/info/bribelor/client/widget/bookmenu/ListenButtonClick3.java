/*
 * Passes each click that Butter Knife's DebouncingOnClickListener lets through to the menu's
 * single onClick method with the clicked view; the binder is only stored.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ListenButtonClick3 extends DebouncingOnClickListener {
    final ListenBookMenu menu;
    final ListenBookMenu$$ViewBinder binder;

    ListenButtonClick3(ListenBookMenu$$ViewBinder binder1, ListenBookMenu listenbookmenu) {
        binder = binder1;
        menu = listenbookmenu;
    }

    @Override
    public final void doClick(View view) {
        menu.onClick(view);
    }
}
