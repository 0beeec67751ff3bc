/*
 * Contract for a presenter that receives the list of people who read a book and shows it, building
 * on the Startable lifecycle.
 */
package info.bribelor.client.other.bookdetail.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

public interface ReadsPresenter extends Startable{
    /**
     * 初始化读过的人
     * @param readsList 读过的人的列表
     */
    public void initReadsList(ArrayList<ContentEntity> readsList);
}
