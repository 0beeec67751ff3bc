/*
 * Shows the list of people who read a book, or an empty state when there are none. The context is
 * kept to look up the empty-state string resource.
 */
package info.bribelor.client.other.bookdetail.presenter.impl;

import android.content.Context;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.bookdetail.presenter.ReadsPresenter;
import info.bribelor.client.other.bookdetail.view.ReadsView;

import java.util.ArrayList;

public final class ReadsPresenterImpl implements ReadsPresenter{
  private ReadsView view;
  private Context context;

  public ReadsPresenterImpl(Context context, ReadsView readsView){
    if (readsView == null){
      throw new RuntimeException(" must implement BookReadsView");
    }
    this.view = readsView;
    this.context = context;
  }
  @Override public void start() {
  }

  @Override public void initReadsList(ArrayList<ContentEntity> readsList) {
    // An empty list shows the no-readers message with a null second argument. A null list reaches
    // size() directly, so callers must pass a list.
    if(readsList.size() == 0){
      view.showEmpty(context.getResources().getString(R.string.im_no_book_reads), null);
    }else {
      view.showReadList(readsList);
    }
  }
}
