/*
 * View contract adding showView, which receives the loaded gallery entity to display.
 */
package info.bribelor.client.sparkimage.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.SparkInfoEntity;

/**
 * Description:专题-图集的View
 *
 */
public interface SparkImageView extends ReaderView {

    public void showView(SparkInfoEntity entity);
}
