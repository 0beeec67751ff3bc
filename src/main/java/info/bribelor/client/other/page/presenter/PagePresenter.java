package info.bribelor.client.other.page.presenter;

/**
 * Paged block list of one page. Page numbers start at 1; refresh and first load fetch page 1.
 */
public interface PagePresenter {

    void firstLoad();

    void refreshData();

    void loadmoreData(int page);
}
