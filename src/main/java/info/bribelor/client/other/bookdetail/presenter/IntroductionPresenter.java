/*
 * Contract for a presenter that pushes a book's introduction text into its view.
 */
package info.bribelor.client.other.bookdetail.presenter;

import info.bribelor.client.base.Startable;

public interface IntroductionPresenter extends Startable {
    /**  初始化设置书籍简介数据   */
    public void setIntroductionInfo(String introduction);
}
