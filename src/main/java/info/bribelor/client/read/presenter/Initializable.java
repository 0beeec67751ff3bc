/*
 * Extends Startable with one extra operation, initData, which takes no arguments.
 */
package info.bribelor.client.read.presenter;

import info.bribelor.client.base.Startable;

public interface Initializable extends Startable {

    void initData();

}
