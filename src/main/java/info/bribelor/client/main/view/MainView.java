/*
 * Lists what the main screen can be told: a toolbar menu per page index, three pages and an ads
 * dialog.
 */
package info.bribelor.client.main.view;

import info.bribelor.client.base.ReaderView;

public interface MainView extends ReaderView {
    void showToolbarMenu(int pageIndex);

    void showReadView();

    void showVideoView();

    void showNewsView();
    void showAdsSpringDialog();
    void dismissAdsSpringDialog();
}
