package info.bribelor.client.comments.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.comments.bean.NoticeBean$ContentBean;

import java.util.ArrayList;

/**
 * <br/>类描述：通知List接口，presenter层与实现层的接口
 */
public interface NoticeView extends ReaderView {

    /**
     * 第一次显示通知列表
     * @param list
     */
    void showList(ArrayList<NoticeBean$ContentBean> list);

    /**
     * 加载更多，往下滑动
     * @param page_num
     * @param list
     */
    void loadMoreList(int page_num, ArrayList<NoticeBean$ContentBean> list);

    /**
     * 刷新重新选择列表时
     * @param list
     */
    void refreshList(ArrayList<NoticeBean$ContentBean> list);


    /**
     * delete item success
     * @param contentId
     * @param pos
     */
    void deleteItemSuccess(String contentId, int pos);

    /**
     * 显示删除item Dialog
     * @param item -- 消息内容bean
     * @param position -- 删除位置
     */
    void onDeleteItemClick(NoticeBean$ContentBean item, int position);

    /**
     * 列表项item点击事件，跳转至对应页面
     * @param item --- 点击的消息
     */
    void onItemClicked(NoticeBean$ContentBean item);
}
