/*
 * Declares the callbacks a reader view gets to show its layout, render a SparkInfoEntity, or hide.
 */
package info.bribelor.client.sparkvideo.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.SparkInfoEntity;

public interface SparkInfoView extends ReaderView {
    void showLayoutView();
    void showView(SparkInfoEntity entity);
    void hideView();
}
