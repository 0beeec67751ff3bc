/*
 * One callback; unlike the sibling view interfaces, this one does not extend ReaderView.
 */
package info.bribelor.client.personaldata.view;

public interface ResultView {
    void toResultView();
}
