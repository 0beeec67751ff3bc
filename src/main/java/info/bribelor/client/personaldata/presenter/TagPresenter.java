/*
 * Tag contract on top of Startable: load tags, and add or delete a single Tag.
 */
package info.bribelor.client.personaldata.presenter;

import com.ixlara.corelibrary.widget.tag.Tag;

import info.bribelor.client.base.Startable;

public interface TagPresenter extends Startable {
	/**
	 * 获取标签数据
	 */
	void loadData();

	void addTagData(Tag addTag);

	void deleteTagData(Tag delTag);
}
