/*
 * View contract for an article page: render a loaded article and hide its menu.
 */
package info.bribelor.client.sparkarticle.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.SparkInfoEntity;

public interface SparkArticleView extends ReaderView {
  void showView(SparkInfoEntity entity);

  void hideMenu();
}
