/*
 * Adds no methods, so implementers get only what ReaderView declares.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;

public interface EmptyView extends ReaderView{
}
