/*
 * Tag callbacks: one shows the selected categories, one shows the unselected ones, and two report
 * a single Tag being added or removed.
 */
package info.bribelor.client.personaldata.view;

import com.ixlara.corelibrary.widget.tag.Tag;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.personaldata.model.SelectedCategory;
import info.bribelor.client.personaldata.model.UnselectedCategory;

import java.util.ArrayList;

public interface TagView extends ReaderView {
    void showSelectedTagView(ArrayList<SelectedCategory> list);

    void showNoChoiceTagView(ArrayList<UnselectedCategory> list);

    void addTagState(Tag tag);

    void deleteTagState(Tag tag);
}
