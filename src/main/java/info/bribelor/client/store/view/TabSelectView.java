/*
 * View callbacks that receive two string lists: the selected entries and the unselected ones.
 */
package info.bribelor.client.store.view;

import info.bribelor.client.base.ReaderView;

import java.util.List;

public interface TabSelectView extends ReaderView {
    void showSelectedView(List<String> selectData);
    void showUnSelectedView(List<String> unSelectData);
}
