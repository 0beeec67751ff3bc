package info.bribelor.client.comments.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.comments.bean.MsgBean;

import java.util.ArrayList;

/**
 * <br/>类描述：消息List接口，presenter层与实现层的接口
 */
public interface MsgView extends ReaderView {

    /**
     * 第一次显示我的消息列表
     * @param list
     */
    void showList(ArrayList<MsgBean> list);

    /**
     * 加载更多，往下滑动
     * @param page_num
     * @param list
     */
    void loadMoreList(int page_num, ArrayList<MsgBean> list);

    /**
     * 刷新重新选择列表时
     * @param list
     */
    void refreshList(ArrayList<MsgBean> list);

    /**
     * 删除消息的回调
     * @param item
     * @param position
     */
    void noPromptDel(MsgBean item, int position);

    /**
     * 消息项的删除点击
     * @param item
     * @param position
     */
    void noPrompt(MsgBean item, int position);


}
