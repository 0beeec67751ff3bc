package info.bribelor.client.widget.bookmenu;

/** 更换字体
 * 如果是刚开始设置字体或者更换字体，如果字体不存在，需要下载字体。
 * 这个时候，当字体下载开始、下载成功、下载失败的时候会调用
 * 对应的setFontXXX的方法
 */
public interface FontLoadCallback {

	/**
	 * 启动线程，开始下载
	 */
	void setFontStartDownLoad(int type);

	/**
	 * 下载成功
	 */
	void setFontSuccess(int type);

	/**
	 * 下载失败
	 */
	void setFontFailed(int type);

}
