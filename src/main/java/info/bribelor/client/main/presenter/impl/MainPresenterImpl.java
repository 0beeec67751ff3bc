/*
 * Switches the main screen between its news, video and read pages by telling the view which
 * toolbar menu and page to show. Both start and result are empty.
 */
package info.bribelor.client.main.presenter.impl;

import android.content.Context;

import info.bribelor.client.main.presenter.MainPresenter;
import info.bribelor.client.main.view.MainView;

public final class MainPresenterImpl implements MainPresenter {

    private MainView view;
    private Context context;

    public MainPresenterImpl(Context context, MainView mainView) {
        // Failing here on a null view lets the page methods call the view without checks.
        if (mainView == null) {
            throw new RuntimeException(" must implement MainView");
        }
        view = mainView;
        this.context = context;
    }

    @Override
    public final void start() {
    }


    @Override
    public final void loadData4News() {
        // Toolbar menu indices 0, 1 and 2 match news, video and read, the same order drawer
        // indices 0–2 use. The menu is set before the page is shown.
        view.showToolbarMenu(0);
        view.showNewsView();
    }

    @Override
    public final void loadData4Video() {
        view.showToolbarMenu(1);
        view.showVideoView();
    }

    @Override
    public final void loadData4Read() {
        view.showToolbarMenu(2);
        view.showReadView();
    }

    @Override
    public final void result(int requestCode, int resultCode) {
    }

}
