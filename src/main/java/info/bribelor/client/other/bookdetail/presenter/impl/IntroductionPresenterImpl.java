/*
 * Hands the book introduction text straight to its view and keeps no other state. A null view is
 * rejected at construction with a RuntimeException.
 */
package info.bribelor.client.other.bookdetail.presenter.impl;

import info.bribelor.client.other.bookdetail.presenter.IntroductionPresenter;
import info.bribelor.client.other.bookdetail.view.IntroductionView;

public final class IntroductionPresenterImpl implements IntroductionPresenter{
  private IntroductionView view;

  public IntroductionPresenterImpl(IntroductionView view){
    if (view == null){
      throw new RuntimeException(" must implement BookDetailView");
    }
    this.view = view;
  }

  @Override public void start() {

  }

  @Override public void setIntroductionInfo(String introduction) {
    view.initIntroductionView(introduction);
  }
}
